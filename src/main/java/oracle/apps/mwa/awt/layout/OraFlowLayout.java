/*
 * Computes a FlowLayout preferred size that wraps children into rows against the container's
 * current width, so the reported height grows as rows wrap. preferredLayoutSize walks the visible
 * children in index order and sums row widths and the tallest height in each row, while the actual
 * placement is left to FlowLayout.
 */
package oracle.apps.mwa.awt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Flow Layout
 */
 public class OraFlowLayout
   extends FlowLayout
{
  public OraFlowLayout()
  {
    super();
  }

  /**
   * Determine the preferred layout to allow for a component which wraps to
   * its preferred size.
   */
  @Override
  public Dimension preferredLayoutSize (Container target)
  {
    synchronized (target.getTreeLock())
      {
        // Compute preferred width and preferred height.
        Dimension dim = new Dimension(0, 0);
        int nmembers = target.getComponentCount ();
        Insets insets = target.getInsets ();

        // The usable row width is the current width minus the insets and one horizontal gap on
        // each side, so a container of zero size puts every later component on a new row.
        int targetWidth = target.getSize ().width -
          (insets.left + insets.right + getHgap () * 2);
        int startX = 0;
        int startY = insets.top + getVgap ();
        int rowHeight = 0;
        int maxRowWidth = 0;
        for (int i = 0; i < nmembers; i++)
          {
            Component m = target.getComponent (i);
            if (m.isVisible ())
              {
                Dimension d = m.getPreferredSize();
                // As a side effect, each visible child is resized to its own preferred size here.
                m.setSize(d.width, d.height);

		// The first item in a row is accepted even when it is wider than targetWidth, so no row is
		// ever empty.
		if ((startX == 0) || ((startX + d.width) <= targetWidth))
                  {
                    if (startX > 0)
                      startX += getHgap ();
                    startX += d.width;
                    rowHeight = Math.max (rowHeight, d.height);
                  }
                else
                  {
                    // Example: with targetWidth 100, widths 60 and 50 give 60+50 > 100, so the
                    // second component wraps and 60 is recorded as a row width.
                    maxRowWidth = Math.max(maxRowWidth, startX);
                    startX = d.width;
                    startY += (getVgap() + rowHeight);
                    rowHeight = d.height;
                  }
              }
          }
        
        // Adds the last row's height, which the loop never adds.
        startY += (getVgap() + rowHeight);
        dim.width = Math.max(maxRowWidth, startX) + insets.left + insets.right + getHgap () * 2;
        dim.height = startY + insets.bottom;
        return dim;
      }
  }
  /**
   * Both are constants, so the recording call runs when the class is initialized.
   */
  public static final String RCS_ID =
    "$Header: OraFlowLayout.java 120.1.12010000.3 2013/01/30 20:05:45 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.layout");
}
