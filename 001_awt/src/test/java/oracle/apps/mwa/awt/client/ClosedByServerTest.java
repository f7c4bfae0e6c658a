package oracle.apps.mwa.awt.client;

import static oracle.apps.mwa.awt.client.Session.waitFor;

import java.awt.event.WindowEvent;

import org.junit.Test;

/** Closing the window sends Ctrl-Z; the server ends the session and the client says so. */
public class ClosedByServerTest
{
  @Test
  public void connectionClosedDialog() throws Exception
  {
    Session.start("1151000", true);
    Render render = Render.getInstance();
    waitFor(() -> render.table.isVisible() && render.table.columnPanels[0].getComponentCount() == 5);
    render.shell.dispatchEvent(new WindowEvent(render.shell, WindowEvent.WINDOW_CLOSING));
    waitFor(() -> Session.received().endsWith("\u001a"));
    waitFor(() -> Session.dialogText().contains("Connection closed."));
  }
}
