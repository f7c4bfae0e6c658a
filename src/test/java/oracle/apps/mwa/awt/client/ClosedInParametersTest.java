/*
 * A socket server run inside the test plays the far end, so the connection can be cut at an exact
 * point inside the parameter string.
 */
package oracle.apps.mwa.awt.client;

import static oracle.apps.mwa.awt.client.Session.waitFor;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/** The server ends the connection halfway through its GUI parameters; the client says so. */
public class ClosedInParametersTest
{
  @Test
  public void connectionClosedDialog() throws Exception
  {
    // Port 0 takes any free port, which is passed to the client below; the server listens on the
    // loopback address only.
    ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    Thread serve = new Thread(() -> {
      try (Socket s = server.accept())
      {
        OutputStream out = s.getOutputStream();
        out.write("\u001b[2J\u001b[@{$PARAMS$TelnetHeight=22,mwa.gui.ver".getBytes("UTF8"));
        out.flush();
        // Shutting down only the output lets the client see the end of the stream, while the loop
        // below keeps reading until the client closes.
        s.shutdownOutput();
        InputStream in = s.getInputStream();
        while (in.read() != -1)
          ;
      }
      catch (Exception e)
      {
        // the client has gone
      }
    });
    serve.setDaemon(true);
    serve.start();
    System.setProperty("Hidesplashscreen", "TRUE");
    StartGUI.main(new String[] { "127.0.0.1", server.getLocalPort() + "" });
    waitFor(() -> Session.dialogText().contains("Connection closed."));
  }
}
