package oracle.apps.mwa.awt.client;

import static oracle.apps.mwa.awt.client.Session.waitFor;

import org.junit.Test;

/** A server that negotiates telnet but never offers the GUI. */
public class NoGuiServerTest
{
  @Test
  public void clientIsTerminated() throws Exception
  {
    // The server is started without the GUI, and the client must end with this dialog.
    Session.start("1151000", false);
    waitFor(() -> Session.dialogText().contains("Server does not support GUI. Client will be terminated."));
  }
}
