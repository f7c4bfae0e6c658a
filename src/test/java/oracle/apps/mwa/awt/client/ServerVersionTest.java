package oracle.apps.mwa.awt.client;

import static oracle.apps.mwa.awt.client.Session.waitFor;

import org.junit.Test;

/** A server newer than the client is refused. */
public class ServerVersionTest
{
  @Test
  public void olderClientIsRefused() throws Exception
  {
    // The server reports a version higher than the client's 1151000.
    Session.start("1152000", true);
    waitFor(() -> Session.dialogText().contains("Client version (1151000) is older than the server version (1152000)"));
  }
}
