/*
 * Holds every row received for a list in the static lovData and shows one page of it.
 * setColumnHeader builds one column panel per heading plus a leading row-number panel, addRow
 * stores rows and shows those of the first page, and showRows rebuilds the shown rows after the
 * window indexes change or a new page arrives. setSelectedRow highlights one shown row and moves
 * currentCurPos with it. setColumnHeader must run before rows are added, because addCells writes
 * into columnPanels.
 */
package oracle.apps.mwa.awt.layout;

import com.sun.java.util.collections.ArrayList;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.beans.BeanPool;
import oracle.apps.mwa.awt.client.MWAClient;
import oracle.apps.mwa.awt.event.TableMouseHandler;
import oracle.apps.mwa.awt.utils.LogUtil;
import oracle.apps.mwa.awt.utils.Logger;

/**
 * The table that shows menus and LOV pages. Every row received for the LOV
 * is kept in lovData; the table shows the window startRowIndex..endRowIndex
 * (1-based indexes into lovData) of at most TelnetHeight-2 rows. A row is an
 * OraTableButton in columnPanels[0], numbered 1.. as shown, and a Label per
 * column; component 0 of each column panel is its heading.
 */
public class OraTable extends Panel
{
  public static final String RCS_ID =
    "$Header: OraTable.java 120.1.12010000.3 2013/01/30 20:05:45 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.layout");

  /**
   * These counters are static, so all instances share them; setColumnHeader resets them when a new
   * list starts, and showRows clamps the window and the cursor to the rows held.
   */
  public static int startRowIndex = 1;
  public static int endRowIndex = 0;
  public static int currentCurPos = 1;
  public static int totalRowCount = 0;
  public static int pageNumber = 1;
  public static ArrayList lovData = new ArrayList();
  /**
   * The row count before a further page was asked for; showRows treats lovData growing beyond it
   * as the page having arrived. This class only ever resets it to 0.
   */
  public static int lovDataSize = 0;
  /**
   * Chooses how showRows moves the window when a page arrives: this flag moves it down one row,
   * and the next one jumps it to the first new row. showRows clears both.
   */
  public static boolean incrementIndexVariable = false;
  public static boolean incrementCtrlIndexVariable = false;

  public Panel[] columnPanels = new Panel[0];
  /**
   * When true, setColumnHeader keeps the current list if the column count matches, and addRow only
   * stores rows.
   */
  public boolean sameLOVPage = false;
  public boolean m_WaitForServer = false;
  public boolean m_DoneWithLovPage = false;

  private KeyListener scrollKeyListener;
  private TableMouseHandler mouseHandler;
  /**
   * The component index, within each column panel, of the highlighted row; 0 means none, since
   * index 0 is the heading.
   */
  private int selectedRow = 0;

  public OraTable()
  {
    // A one-column grid until setColumnHeader replaces the layout with one sized to the headings.
    super(new OraGridLayout(1, false));
    mouseHandler = new TableMouseHandler(this);
  }

  private static int pageSize()
  {
    // The number of rows that fit on a page; for example, a height of 20 gives 18 rows.
    return MWAClient.m_height - 2;
  }

  /**
   * Sets the headings. A new list starts unless the rows to come are the
   * next page of the same LOV.
   */
  public void setColumnHeader(String[] cols)
  {
    // The +1 counts the row-number column, so two headings match a table of three column panels.
    if (sameLOVPage && columnPanels.length == cols.length + 1)
      return;
    lovData = new ArrayList();
    lovDataSize = 0;
    totalRowCount = 0;
    startRowIndex = 1;
    endRowIndex = 0;
    currentCurPos = 1;
    pageNumber = 1;
    selectedRow = 0;
    m_WaitForServer = false;
    incrementIndexVariable = false;
    incrementCtrlIndexVariable = false;

    removeAll();
    OraGridLayout lout = new OraGridLayout(cols.length + 1, false);
    lout.marginWidth = 0;
    lout.marginHeight = 0;
    lout.horizontalSpacing = 1;
    setLayout(lout);
    columnPanels = new Panel[cols.length + 1];
    for (int i = 0; i < columnPanels.length; i++)
    {
      // One column of any number of cells, with a 1-pixel gap between them; the panel's border
      // colour shows through this gap, and through the 1-pixel spacing between panels, as grid
      // lines.
      columnPanels[i] = new Panel(new GridLayout(0, 1, 0, 1));
      columnPanels[i].setBackground(BeanPool.mTableBorderColor);
      Label heading = new Label(i == 0 ? "" : cols[i - 1]);
      heading.setFont(BeanPool.headerFont);
      columnPanels[i].add(heading);
      OraGridData gdata = new OraGridData();
      // Each column panel sits at the top of its grid cell instead of the default centre.
      gdata.verticalAlignment = 1;
      if (i == columnPanels.length - 1)
      {
        // Only the last column fills its cell and grabs extra width, so a wider table widens that
        // column alone.
        gdata.horizontalAlignment = 4;
        gdata.grabExcessHorizontalSpace = true;
      }
      add(columnPanels[i], gdata);
    }
    if (LogUtil.isTraceEnabled())
      LogUtil.debug("OraTable: new list of " + cols.length + " columns");
  }

  /**
   * Adds a row received. The rows of the first page show as they arrive; a
   * later page is shown by showRows.
   */
  public void addRow(String[] row)
  {
    lovData.add(row);
    totalRowCount = lovData.size();
    // Rows beyond the first page, or rows of a later page of the same list, are only stored; with
    // 18 rows per page, the 19th row waits for showRows.
    if (!sameLOVPage && totalRowCount <= pageSize())
    {
      // The shown number and the lovData index are the same here, because the first page starts at
      // row 1.
      addCells(row, totalRowCount, totalRowCount);
      endRowIndex = totalRowCount;
    }
  }

  private void addCells(String[] row, int number, int index)
  {
    OraTableButton button = new OraTableButton(number + "", index + "");
    addCell(0, button);
    // One label per heading: missing or null values show as empty, and values beyond the headings
    // are dropped.
    for (int i = 0; i + 1 < columnPanels.length; i++)
    {
      Label cell = new Label(i >= row.length || row[i] == null ? "" : row[i].trim());
      cell.setName(number + "");
      addCell(i + 1, cell);
    }
  }

  private void addCell(int column, Label cell)
  {
    cell.setFont(column == 0 ? BeanPool.headerFont : BeanPool.dataFont);
    cell.setBackground(BeanPool.mTableBGColor);
    cell.addMouseListener(mouseHandler);
    // Cells added before setScrollKeyListener get the listener from that method, so either order
    // of calls leaves every data cell listening.
    if (scrollKeyListener != null)
      cell.addKeyListener(scrollKeyListener);
    columnPanels[column].add(cell);
  }

  /**
   * Marks the row at the given 1-based position among the rows shown and
   * gives it the focus. Returns its component index in columnPanels[0].
   */
  public int setSelectedRow(int position)
  {
    int rows = columnPanels.length == 0 ? 0 : columnPanels[0].getComponentCount() - 1;
    if (rows <= 0)
      return 0;
    // Clamps the position into the shown rows: with 18 shown, 0 becomes 1 and 25 becomes 18.
    position = Math.max(1, Math.min(position, rows));
    // The old row is repainted only while it still exists; showRows resets selectedRow after
    // rebuilding.
    if (selectedRow > 0 && selectedRow <= rows)
      paintRow(selectedRow, BeanPool.mTableBGColor, Color.black);
    paintRow(position, BeanPool.mTitleColor, BeanPool.mBGColor);
    selectedRow = position;
    // Converts the position to a lovData index: with the window starting at 19, position 3 is row
    // 21.
    currentCurPos = startRowIndex + position - 1;
    columnPanels[0].getComponent(position).requestFocus();
    return position;
  }

  private void paintRow(int position, Color background, Color foreground)
  {
    for (int i = 0; i < columnPanels.length; i++)
    {
      // The position doubles as a component index, because each panel's component 0 is its
      // heading.
      Component cell = columnPanels[i].getComponent(position);
      cell.setBackground(background);
      cell.setForeground(foreground);
    }
  }

  /**
   * Redraws the rows shown after the window moved or a page asked for
   * arrived. Returns the 0-based position of currentCurPos among them.
   */
  public int showRows()
  {
    totalRowCount = lovData.size();
    // A page counts as arrived only while waiting for the server, and only when lovData grew
    // beyond the count taken before the request.
    if (m_WaitForServer && totalRowCount > lovDataSize)
    {
      pageNumber++;
      if (incrementIndexVariable)
      {
        startRowIndex++;
        currentCurPos = lovDataSize + 1;
      }
      else if (incrementCtrlIndexVariable)
      {
        startRowIndex = lovDataSize + 1;
        currentCurPos = startRowIndex;
      }
    }
    incrementIndexVariable = false;
    incrementCtrlIndexVariable = false;
    // Keeps a full page where possible: with 40 rows and 18 per page, a start of 30 becomes 23;
    // with 10 rows, the start becomes 1.
    startRowIndex = Math.max(1, Math.min(startRowIndex, totalRowCount - pageSize() + 1));
    endRowIndex = Math.min(totalRowCount, startRowIndex + pageSize() - 1);
    // The cursor is pulled into the window, so it stays on a shown row.
    currentCurPos = Math.max(startRowIndex, Math.min(currentCurPos, endRowIndex));

    for (int i = 0; i < columnPanels.length; i++)
      while (columnPanels[i].getComponentCount() > 1)
        columnPanels[i].remove(1);
    for (int index = startRowIndex; index <= endRowIndex; index++)
      addCells((String[])lovData.get(index - 1), index - startRowIndex + 1, index);
    // The rebuilt rows carry no highlight, so no row is selected until setSelectedRow runs.
    selectedRow = 0;
    // The labels were added to panels that are already shown, so validate is needed to give them
    // sizes and positions.
    validate();
    if (LogUtil.isDebugModeEnabled())
      LogUtil.debug("OraTable: rows " + startRowIndex + ".." + endRowIndex + " of " + totalRowCount
                    + ", page " + pageNumber + ", at " + currentCurPos, Logger.LOG_SEVERITY_DEBUG);
    // For example, a cursor at 21 in a window starting at 19 gives 2.
    return currentCurPos - startRowIndex;
  }

  public void setScrollKeyListener(KeyListener kl)
  {
    scrollKeyListener = kl;
    // Index 0 is skipped, so headings get no key listener.
    for (int i = 0; i < columnPanels.length; i++)
      for (int j = 1; j < columnPanels[i].getComponentCount(); j++)
        columnPanels[i].getComponent(j).addKeyListener(kl);
  }

  public void initParameters()
  {
    setBackground(BeanPool.mTableBorderColor);
    for (int i = 0; i < columnPanels.length; i++)
    {
      columnPanels[i].setBackground(BeanPool.mTableBorderColor);
      Component[] cells = columnPanels[i].getComponents();
      for (int j = 0; j < cells.length; j++)
      {
        // Headings and the row-number column take the header font and other cells the data font;
        // the selected row and the headings keep their background.
        cells[j].setFont(j == 0 || i == 0 ? BeanPool.headerFont : BeanPool.dataFont);
        if (j > 0 && j != selectedRow)
          cells[j].setBackground(BeanPool.mTableBGColor);
      }
    }
  }
}
