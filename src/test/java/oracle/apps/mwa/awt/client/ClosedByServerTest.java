package oracle.apps.mwa.awt.client;

import static oracle.apps.mwa.awt.client.Session.waitFor;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Ctrl-Z on a menu row ends the session on the server; the client reads the end and
 * says so, and the window still takes the key's release.
 */
public class ClosedByServerTest
{
  @Test
  public void connectionClosedDialog() throws Exception
  {
    Session.start("1151000", true);
    Render render = Render.getInstance();
    // The menu is ready once its first column holds five components.
    waitFor(() -> render.table.isVisible() && render.table.columnPanels[0].getComponentCount() == 5);
    Component row = render.table.columnPanels[0].getComponent(1);
    EventQueue.invokeAndWait(() -> row.dispatchEvent(ctrlZ(row, KeyEvent.KEY_PRESSED)));
    // The server must have received the key before the dialog is expected.
    waitFor(() -> Session.received().endsWith("\u001a"));
    waitFor(() -> Session.dialogText().contains("Connection closed."));
    // The release runs on the event thread after the dialog is up. The 15-second limit fails the
    // test if that thread is stuck instead of handling it.
    FutureTask<Void> release = new FutureTask<>(() -> row.dispatchEvent(ctrlZ(row, KeyEvent.KEY_RELEASED)), null);
    EventQueue.invokeLater(release);
    release.get(15, TimeUnit.SECONDS);
  }

  private static KeyEvent ctrlZ(Component row, int id)
  {
    // Char 26 is the character typed by Ctrl with Z.
    return new KeyEvent(row, id, System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_Z, (char)26);
  }
}
