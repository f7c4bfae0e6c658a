/*
 * Hands the layout of a window to the window itself. layoutContainer and invalidateLayout cast the
 * container and call back into it, and the size queries report the current size with no minimum.
 * Children that are added or removed are ignored, so the window must place them itself.
 */
package oracle.apps.mwa.awt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The layout manager of every OracleWindow: the window lays itself out.
 */
public class OracleLayoutManager implements LayoutManager2
{
  public static final String RCS_ID =
    "$Header: OracleLayoutManager.java 120.1.12010000.3 2013/01/30 20:05:45 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.layout");

  /**
   * The target must be of the window type cast here; any other container fails with a
   * ClassCastException.
   */
  public void layoutContainer(Container target)
  {
    ((OracleWindow)target).layoutInternal();
  }

  public void invalidateLayout(Container target)
  {
    ((OracleWindow)target).invalidateLayout(target);
  }

  public Dimension preferredLayoutSize(Container target)
  {
    // The preferred size is whatever size the window already has.
    return target.getSize();
  }

  public Dimension minimumLayoutSize(Container target)
  {
    return new Dimension(0, 0);
  }

  public Dimension maximumLayoutSize(Container target)
  {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void addLayoutComponent(Component comp, Object constraints)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
  }

  public float getLayoutAlignmentX(Container target)
  {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container target)
  {
    return 0.5f;
  }
}
