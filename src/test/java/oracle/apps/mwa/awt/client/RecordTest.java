/*
 * Starts the client in RECORD mode against a server in this process, picks the first menu row with
 * key 1, and then compares the whole recorded file.
 */
package oracle.apps.mwa.awt.client;

import static oracle.apps.mwa.awt.client.Session.keys;
import static oracle.apps.mwa.awt.client.Session.waitFor;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** RECORD mode writes the keys sent to C:/TEMP/collect.txt. */
public class RecordTest
{
  @Test
  public void keysAreRecorded() throws Exception
  {
    new File("C:/TEMP").mkdirs();
    System.setProperty("MWA_RUNTIME_MODE", "RECORD");
    Session.start("1151000", true);
    Render render = Render.getInstance();
    // The five components are the heading and four menu rows.
    waitFor(() -> render.table.isVisible() && render.table.columnPanels[0].getComponentCount() == 5);
    keys(KeyEvent.VK_1);
    waitFor(() -> render.body.isVisible());
    waitFor(() -> new String(Files.readAllBytes(new File("C:/TEMP/collect.txt").toPath())).equals("1~"));
  }
}
