package oracle.apps.mwa.awt.client;

import static oracle.apps.mwa.awt.client.Session.keys;
import static oracle.apps.mwa.awt.client.Session.received;
import static oracle.apps.mwa.awt.client.Session.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Label;
import java.awt.event.KeyEvent;

import mwaserver.MWAServer;

import oracle.apps.mwa.awt.MWAButton;
import oracle.apps.mwa.awt.MWAText;
import oracle.apps.mwa.awt.beans.BeanPool;
import oracle.apps.mwa.awt.layout.OraTable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** A session with the stand-in server: the keys typed and the pages drawn. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SessionTest
{
  static final Render render = Render.getInstance();

  @BeforeClass
  public static void connect() throws Exception
  {
    Session.start("1151000", true);
    waitFor(() -> render.table.isVisible() && render.table.columnPanels[0].getComponentCount() == 5);
  }

  @Test
  public void a_telnetAndTheMenu() throws Exception
  {
    assertTrue(received().startsWith("\u00ff\u00fb\u0028"));   // WILL GUI
    waitFor(() -> "VT100".equals(MWAServer.last.terminalType()));   // the menu may be drawn before the server reads it
    assertEquals("Oracle Mobile (stand-in)", render.shell.getTitle());
    assertEquals("Receipt", ((Label)render.table.columnPanels[1].getComponent(1)).getText());
  }

  @Test
  public void b_formElements() throws Exception
  {
    keys(KeyEvent.VK_1);
    waitFor(() -> render.body.isVisible() && render.pageFields.length == 13);
    String[] types = new String[13];
    for (int i = 0; i < types.length; i++)
      types[i] = BeanPool.getType(render.pageFields[i]);
    assertArrayEquals(new String[] { "txt", "txtReq", "pwtxt", "readOnly", "lov", "lov", "lov", "choice",
                                     "line", "bLine", "cPmt", "btn", "btn" }, types);
    assertEquals('*', ((MWAText)render.pageFields[2]).getEchoChar());
    assertEquals("M1", ((MWAText)render.pageFields[3]).getText());
    assertEquals("Done (D)", ((MWAButton)render.pageFields[11]).getLabel());
    assertEquals("Cancel", ((MWAButton)render.pageFields[12]).getLabel());
  }

  @Test
  public void c_keysBackAndRequiredField() throws Exception
  {
    keys(KeyEvent.VK_B);
    keys(KeyEvent.VK_O);
    keys(KeyEvent.VK_TAB);
    waitFor(() -> received().endsWith("\u000bbo\t"));
    keys(KeyEvent.VK_ENTER);
    waitFor(() -> "Required Field".equals(MWAClient.mStatusBar.getLabel()));
  }

  @Test
  public void d_lovPagingAndChoice() throws Exception
  {
    keys(KeyEvent.VK_7);
    keys(KeyEvent.VK_ENTER);
    keys(KeyEvent.VK_DOWN);
    keys(KeyEvent.VK_CONTROL, KeyEvent.VK_L);
    waitFor(() -> render.table.isVisible() && OraTable.totalRowCount == 20);
    keys(KeyEvent.VK_END);
    keys(KeyEvent.VK_DOWN);
    waitFor(() -> OraTable.pageNumber == 2 && OraTable.totalRowCount == 40);
    assertTrue(received().endsWith("\u0003"));
    assertEquals(2, OraTable.startRowIndex);
    keys(KeyEvent.VK_5);
    waitFor(() -> render.body.isVisible() && "A106".equals(((MWAText)render.pageFields[4]).getText()));
    assertTrue(received().endsWith("\u00046"));
  }
}
