package oracle.apps.mwa.awt.client;

import static oracle.apps.mwa.awt.client.Session.waitFor;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/** AUTO mode replays a recorded file against the server, screen by screen. */
public class ReplayTest
{
  @Test
  public void recordedKeysAreReplayed() throws Exception
  {
    new File("C:/TEMP").mkdirs();
    FileWriter w = new FileWriter("C:/TEMP/collect.txt");
    // the last line has no end mark
    w.write("1~\u000bbob\t");
    w.close();
    System.setProperty("MWA_RUNTIME_MODE", "AUTO");
    Session.start("1151000", true);
    waitFor(() -> Session.received().endsWith("1\u000bbob\t"));
    waitFor(() -> Render.getInstance().body.isVisible());
  }
}
