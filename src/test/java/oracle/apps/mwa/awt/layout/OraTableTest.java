package oracle.apps.mwa.awt.layout;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;

import oracle.apps.mwa.awt.client.MWAClient;
import oracle.apps.mwa.awt.client.Render;

import org.junit.Before;
import org.junit.Test;

/**
 * An OraTable filled as Render fills it, scrolled and paged by the keys
 * OracleWindow's ScrollKeyListener handles; the bytes go where the client
 * sends them to the server.
 */
public class OraTableTest
{
  private ByteArrayOutputStream sent;
  private OracleWindow window;
  private OraTable table;

  @Before
  public void setUp() throws Exception
  {
    sent = new ByteArrayOutputStream();
    MWAClient.m_output = new BufferedWriter(new OutputStreamWriter(sent, "UTF8"));
    Frame frame = new Frame();
    window = new OracleWindow();
    table = new OraTable();
    Render.getInstance().table = table;
    window.setBodyPanel(new java.awt.Panel());
    window.setTablePanel(table);
    frame.add(window);
    frame.setSize(300, 400);
    frame.addNotify();
    window.setBodyVisible(false);
    window.setTableVisible(true);
    page(1, 20);          // the first page of an LOV
    window.moveCursor(null, 0);
  }

  /** Rows first..last arriving from the server, as Render.addBean and drawScreen add them. */
  private void page(int first, int last)
  {
    table.setColumnHeader(new String[] { "Item", "Description" });
    for (int i = first; i <= last; i++)
      table.addRow(new String[] { "A" + (100 + i), "Part " + i });
    if (table.sameLOVPage)
    {
      window.moveCursor(null, table.showRows());
      table.m_WaitForServer = false;
    }
  }

  private Component focused()
  {
    return table.columnPanels[0].getComponent(OraTable.currentCurPos - OraTable.startRowIndex + 1);
  }

  /** The key as the row that has the focus hands it to its key listeners. */
  private void press(int code)
  {
    KeyEvent ke = new KeyEvent(focused(), KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
    for (KeyListener kl : focused().getKeyListeners())
      kl.keyPressed(ke);
  }

  private void type(char c)
  {
    KeyEvent ke = new KeyEvent(focused(), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0 + c - '0', c);
    for (KeyListener kl : focused().getKeyListeners())
      kl.keyReleased(ke);
  }

  private String sent() throws Exception
  {
    return sent.toString("UTF8");
  }

  @Test
  public void downPastTheRowsReceivedAsksForTheNextPage() throws Exception
  {
    assertEquals(20, table.columnPanels[0].getComponentCount() - 1);
    press(KeyEvent.VK_DOWN);
    assertEquals(2, OraTable.currentCurPos);
    for (int i = 2; i < 20; i++)
      press(KeyEvent.VK_DOWN);
    assertEquals(20, OraTable.currentCurPos);
    press(KeyEvent.VK_DOWN);
    assertEquals("\u0003", sent());
    page(21, 40);
    // the rows received are kept and the window moved by one row
    assertEquals(40, OraTable.totalRowCount);
    assertEquals(2, OraTable.pageNumber);
    assertEquals(2, OraTable.startRowIndex);
    assertEquals(21, OraTable.endRowIndex);
    assertEquals("21", focused().getName());
    assertEquals("20", ((OraTableButton)focused()).getText());
    press(KeyEvent.VK_UP);
    assertEquals(20, OraTable.currentCurPos);
  }

  @Test
  public void choosingARowOfAnEarlierPageSendsPageUpsFirst() throws Exception
  {
    press(KeyEvent.VK_PAGE_DOWN);
    page(21, 40);
    assertEquals(21, OraTable.startRowIndex);
    assertEquals(21, OraTable.currentCurPos);
    press(KeyEvent.VK_PAGE_UP);
    assertEquals(1, OraTable.startRowIndex);
    assertEquals(20, OraTable.endRowIndex);
    sent.reset();
    type('5');
    assertEquals("\u00045", sent());
    assertEquals(false, table.sameLOVPage);
  }

  @Test
  public void lastPageOfOneRowThenNoMore() throws Exception
  {
    press(KeyEvent.VK_PAGE_DOWN);
    page(21, 21);
    // a full window that ends on the one new row, the cursor on it
    assertEquals(2, OraTable.startRowIndex);
    assertEquals(21, OraTable.endRowIndex);
    assertEquals(21, OraTable.currentCurPos);
    press(KeyEvent.VK_PAGE_DOWN);
    table.m_WaitForServer = true;    // the server answered with a status line only
    sent.reset();
    press(KeyEvent.VK_DOWN);
    assertEquals("", sent());
    // a new LOV starts a new list
    table.sameLOVPage = false;
    page(1, 3);
    assertEquals(3, OraTable.totalRowCount);
    assertEquals(1, OraTable.pageNumber);
    assertEquals(false, table.m_WaitForServer);
  }

  @Test
  public void aRowWithFewerFieldsKeepsTheColumnsEven() throws Exception
  {
    table.setColumnHeader(new String[] { "Item", "Description" });
    table.addRow(new String[] { "A1" });
    table.addRow(new String[] { "A2", "Part 2" });
    assertEquals(3, table.columnPanels[2].getComponentCount());
    assertEquals("Part 2", ((Label)table.columnPanels[2].getComponent(2)).getText());
  }
}
