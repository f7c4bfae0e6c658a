package oracle.apps.mwa.awt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.utils.LogUtil;

/**
 * Grid Layout. The visible children take the cells in the order they were
 * added, left to right, a new row after numColumns cells. Each child's
 * OraGridData gives its spans, its alignment in its cell and whether its
 * column and row take the extra space.
 */
public class OraGridLayout implements LayoutManager2
{
  public static final String RCS_ID =
    "$Header: OraGridLayout.java 120.1.12010000.3 2013/01/30 20:05:45 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.layout");

  public int marginWidth = 5;
  public int marginHeight = 5;
  public int horizontalSpacing = 5;
  private final int verticalSpacing = 5;

  private int numColumns;
  private boolean makeColumnsEqualWidth;
  /**
   * Maps each child to its OraGridData. An entry is dropped when the child is removed or re-added
   * without OraGridData.
   */
  private Hashtable gridData = new Hashtable();

  public OraGridLayout(int numColumns, boolean makeColumnsEqualWidth)
  {
    this.numColumns = numColumns;
    this.makeColumnsEqualWidth = makeColumnsEqualWidth;
  }

  public void addLayoutComponent(Component comp, Object constraints)
  {
    // Any constraint that is not an OraGridData discards stored data, so the child falls back to
    // the defaults.
    if (constraints instanceof OraGridData)
      gridData.put(comp, constraints);
    else
      gridData.remove(comp);
  }

  public void addLayoutComponent(String name, Component comp)
  {
    gridData.remove(comp);
  }

  public void removeLayoutComponent(Component comp)
  {
    gridData.remove(comp);
  }

  /**
   * Creates and stores default data the first time a child has none, so later layouts see the same
   * object.
   */
  private OraGridData getData(Component comp)
  {
    OraGridData data = (OraGridData)gridData.get(comp);
    if (data == null)
    {
      data = new OraGridData();
      gridData.put(comp, data);
    }
    return data;
  }

  /**
   * Places the visible children in the grid. Each entry holds the child,
   * its data, its first row and column and its spans, and its preferred size.
   */
  private Vector placeChildren(Container target)
  {
    Vector cells = new Vector();
    // Rows are allocated only when a child reaches them; a missing row counts as free.
    Vector taken = new Vector();   // boolean[numColumns] per row
    int row = 0, col = 0;
    Component[] children = target.getComponents();
    for (int i = 0; i < children.length; i++)
    {
      if (!children[i].isVisible())
        continue;
      OraGridData data = getData(children[i]);
      // numColumns must be at least 1 for the search below to end. Example: with 3 columns a
      // horizontalSpan of 5 becomes 3.
      int hSpan = Math.max(1, Math.min(data.horizontalSpan, numColumns));
      int vSpan = Math.max(1, data.verticalSpan);
      // find the next free cell wide enough for the child
      while (true)
      {
        // Wraps to the next row when the span does not fit in the columns left in this row.
        if (col + hSpan > numColumns)
        {
          row++;
          col = 0;
        }
        boolean free = true;
        for (int c = col; c < col + hSpan && free; c++)
          free = !isTaken(taken, row, c);
        if (free)
          break;
        // Skips cells that a vertical span from an earlier row already holds.
        col++;
      }
      for (int r = row; r < row + vSpan; r++)
        for (int c = col; c < col + hSpan; c++)
        {
          // A vertical span may reach rows that do not exist yet.
          while (taken.size() <= r)
            taken.addElement(new boolean[numColumns]);
          ((boolean[])taken.elementAt(r))[c] = true;
        }
      // Entry layout: [component, data, {row, col, vSpan, hSpan}, preferred size]. rowCount, sizes
      // and layoutContainer read it by these indexes.
      cells.addElement(new Object[] { children[i], data,
                                      new int[] { row, col, vSpan, hSpan },
                                      children[i].getPreferredSize() });
      // The next child is looked for right after this one on the same row.
      col += hSpan;
    }
    return cells;
  }

  private boolean isTaken(Vector taken, int row, int col)
  {
    return row < taken.size() && ((boolean[])taken.elementAt(row))[col];
  }

  /**
   * Number of rows, including those reached by vertical spans; 0 when no child is visible.
   */
  private int rowCount(Vector cells)
  {
    int rows = 0;
    for (int i = 0; i < cells.size(); i++)
    {
      int[] pos = (int[])((Object[])cells.elementAt(i))[2];
      rows = Math.max(rows, pos[0] + pos[2]);
    }
    return rows;
  }

  /**
   * Sizes of the columns (horizontal) or rows from the preferred sizes of the
   * children; grab[i] tells whether column or row i takes the extra space.
   * Without spanning, only the children that span one cell count: those are
   * the sizes below which a column or row is not shrunk.
   */
  private int[] sizes(Vector cells, int count, boolean horizontal, boolean[] grab, boolean spanning)
  {
    int[] sizes = new int[count];
    int spacing = horizontal ? horizontalSpacing : verticalSpacing;
    // the children that span one cell first, then the others
    for (int pass = 0; pass < (spanning ? 2 : 1); pass++)
    {
      for (int i = 0; i < cells.size(); i++)
      {
        Object[] cell = (Object[])cells.elementAt(i);
        OraGridData data = (OraGridData)cell[1];
        int[] pos = (int[])cell[2];
        int first = horizontal ? pos[1] : pos[0];
        int span = horizontal ? pos[3] : pos[2];
        // Pass 0 takes children spanning one cell and pass 1 the rest. The spanning pass then adds
        // only what the single cells left missing.
        if ((span == 1) != (pass == 0))
          continue;
        Dimension pref = (Dimension)cell[3];
        int want = Math.max(0, horizontal ? pref.width : pref.height);
        boolean grabs = horizontal ? data.grabExcessHorizontalSpace : data.grabExcessVerticalSpace;
        // The spacing inside the span already counts as size the child has.
        int have = (span - 1) * spacing, grabbing = 0;
        for (int k = first; k < first + span; k++)
        {
          have += sizes[k];
          if (grab[k])
            grabbing++;
        }
        // a spanning child's missing width goes to its columns that grab, else to all of them
        for (int k = first, left = span, g = grabbing; want > have && k < first + span; k++)
        {
          if (grabbing > 0 && !grab[k])
            continue;
          // Dividing by the cells still left spreads the remainder. Example: 10 missing over 3
          // columns gives 3, then 7/2 = 3, then 4.
          int add = (want - have) / (grabbing > 0 ? g-- : left--);
          sizes[k] += add;
          have += add;
        }
        // Later children see the updated flags, so a grabbing child makes its last column grab
        // when none of its columns did yet.
        if (grabs && grabbing == 0)
          grab[first + span - 1] = true;
      }
    }
    // Also applied to the minimums, so equal widths stay equal when fit shrinks them.
    if (horizontal && makeColumnsEqualWidth)
    {
      int max = 0;
      for (int k = 0; k < count; k++)
        max = Math.max(max, sizes[k]);
      for (int k = 0; k < count; k++)
        sizes[k] = max;
    }
    return sizes;
  }

  private static int total(int[] sizes, int spacing)
  {
    int sum = 0;
    for (int k = 0; k < sizes.length; k++)
      sum += sizes[k];
    // n sizes have n-1 gaps between them; an empty array totals 0.
    return sum + Math.max(0, sizes.length - 1) * spacing;
  }

  /**
   * Fits the sizes to the space there is: extra space goes to the columns or
   * rows that grab it; missing space is taken from each in proportion to what
   * it has above its minimum.
   */
  private static void fit(int[] sizes, int[] minimum, boolean[] grab, int extra)
  {
    if (extra < 0)
    {
      int slack = 0;
      for (int k = 0; k < sizes.length; k++)
        slack += sizes[k] - minimum[k];
      // Never shrinks below the total of the minimums, even if the content then overflows.
      int cut = Math.min(-extra, slack);
      for (int k = sizes.length - 1; k >= 0 && slack > 0; k--)
      {
        // The long product avoids int overflow. Example: cut 6 with 2 and 4 above minimum takes 2,
        // then 4*4/4 = 4.
        int part = (int)((long)cut * (sizes[k] - minimum[k]) / slack);
        slack -= sizes[k] - minimum[k];
        sizes[k] -= part;
        cut -= part;
      }
      // Shrinking ignores the grab flags.
      return;
    }
    int grabbing = 0;
    for (int k = 0; k < sizes.length; k++)
      if (grab[k])
        grabbing++;
    // Extra space goes only to grabbing columns or rows, split like above. With none grabbing it
    // stays unused.
    for (int k = 0; k < sizes.length && grabbing > 0; k++)
    {
      if (!grab[k])
        continue;
      int share = extra / grabbing--;
      sizes[k] += share;
      extra -= share;
    }
  }

  public Dimension preferredLayoutSize(Container target)
  {
    synchronized (target.getTreeLock())
    {
      Vector cells = placeChildren(target);
      int rows = rowCount(cells);
      Insets insets = target.getInsets();
      // Fresh grab arrays each time, because sizes writes into them.
      int width = total(sizes(cells, numColumns, true, new boolean[numColumns], true), horizontalSpacing);
      int height = total(sizes(cells, rows, false, new boolean[rows], true), verticalSpacing);
      return new Dimension(width + 2 * marginWidth + insets.left + insets.right,
                           height + 2 * marginHeight + insets.top + insets.bottom);
    }
  }

  public Dimension minimumLayoutSize(Container target)
  {
    // The grid reports no size smaller than its preferred size.
    return preferredLayoutSize(target);
  }

  public Dimension maximumLayoutSize(Container target)
  {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public void layoutContainer(Container target)
  {
    synchronized (target.getTreeLock())
    {
      Vector cells = placeChildren(target);
      int rows = rowCount(cells);
      Insets insets = target.getInsets();
      Dimension size = target.getSize();
      boolean[] grabColumns = new boolean[numColumns];
      boolean[] grabRows = new boolean[rows];
      int[] widths = sizes(cells, numColumns, true, grabColumns, true);
      int[] heights = sizes(cells, rows, false, grabRows, true);
      // The minimums come from single-cell children only, so a spanning child can lose space but a
      // one-cell child cannot.
      fit(widths, sizes(cells, numColumns, true, new boolean[numColumns], false), grabColumns,
          size.width - insets.left - insets.right - 2 * marginWidth - total(widths, horizontalSpacing));
      fit(heights, sizes(cells, rows, false, new boolean[rows], false), grabRows,
          size.height - insets.top - insets.bottom - 2 * marginHeight - total(heights, verticalSpacing));
      if (LogUtil.isTraceEnabled())
        LogUtil.debug("OGL: " + cells.size() + " children in " + rows + " rows, width " + size.width);

      for (int i = 0; i < cells.size(); i++)
      {
        Object[] cell = (Object[])cells.elementAt(i);
        Component comp = (Component)cell[0];
        OraGridData data = (OraGridData)cell[1];
        int[] pos = (int[])cell[2];
        // A child starts after the sizes and spacings of all columns and rows before it.
        int x = insets.left + marginWidth, y = insets.top + marginHeight;
        for (int c = 0; c < pos[1]; c++)
          x += widths[c] + horizontalSpacing;
        for (int r = 0; r < pos[0]; r++)
          y += heights[r] + verticalSpacing;
        // Starting at minus one spacing leaves n-1 spacings inside a span of n.
        int w = -horizontalSpacing, h = -verticalSpacing;
        for (int c = pos[1]; c < pos[1] + pos[3]; c++)
          w += widths[c] + horizontalSpacing;
        for (int r = pos[0]; r < pos[0] + pos[2]; r++)
          h += heights[r] + verticalSpacing;
        Dimension pref = (Dimension)cell[3];
        int[] hx = align(data.horizontalAlignment, x, w, pref.width);
        int[] vy = align(data.verticalAlignment, y, h, pref.height);
        comp.setBounds(hx[0], vy[0], hx[1], vy[1]);
      }
    }
  }

  /** Position and size of a child of the given preferred size in its cell. */
  private static int[] align(int alignment, int start, int cell, int pref)
  {
    // A child is never made larger than its cell, and alignment 4 makes it the whole cell. Unknown
    // alignments act like 1.
    int size = Math.min(pref, cell);
    switch (alignment)
    {
      case 2:
        return new int[] { start + (cell - size) / 2, size };
      case 3:
        return new int[] { start + cell - size, size };
      case 4:
        return new int[] { start, cell };
      default:
        return new int[] { start, size };
    }
  }

  /**
   * Nothing is cached; each call recomputes from placeChildren.
   */
  public void invalidateLayout(Container target)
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
