/*
 * Checks how the GUI client's start handles its arguments and its settings file. The two error
 * tests launch StartGUI in a child JVM and read its exit code and merged output. The settings test
 * runs in this JVM instead: it writes a file, points the system properties at it, and calls the
 * private initProperties through reflection. It then checks that the file's values reach BeanPool
 * and the window size.
 */
package oracle.apps.mwa.awt.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.nio.file.Files;

import oracle.apps.mwa.awt.beans.BeanPool;

import org.junit.Test;

/** The arguments and the settings file a start reads. */
public class StartArgumentsTest
{
  /**
   * Builds the command java -DHidesplashscreen=TRUE -cp followed by this test's class path, so
   * four slots come before args. Stderr is merged into stdout so one stream holds every message,
   * and waitFor blocks until the child ends so exitValue can be read.
   */
  private Process start(String... args) throws Exception
  {
    String[] command = new String[args.length + 4];
    command[0] = System.getProperty("java.home") + "/bin/java";
    command[1] = "-DHidesplashscreen=TRUE";
    command[2] = "-cp";
    command[3] = System.getProperty("java.class.path");
    System.arraycopy(args, 0, command, 4, args.length);
    Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
    p.waitFor();
    return p;
  }

  @Test
  public void wrongNumberOfArgumentsExitsWithTheError() throws Exception
  {
    // Only one program argument follows the class name, which the start rejects with a nonzero
    // exit.
    Process p = start("oracle.apps.mwa.awt.client.StartGUI", "127.0.0.1");
    assertNotEquals(0, p.exitValue());
    assertTrue(new String(p.getInputStream().readAllBytes()).contains("Invalid number of parameters passed"));
  }

  @Test
  public void missingSettingsFileEndsTheStart() throws Exception
  {
    // The -D options come before the class name, so they become system properties of the child
    // JVM, not program arguments; the missing file's name must appear in the output.
    Process p = start("-Doracle.apps.mwa=/nonexistent", "-Dmwa.cfg=none.cfg", "oracle.apps.mwa.awt.client.StartGUI");
    assertNotEquals(0, p.exitValue());
    assertTrue(new String(p.getInputStream().readAllBytes()).contains("none.cfg"));
  }

  @Test
  public void settingsFileReplacesTheDefaults() throws Exception
  {
    File dir = Files.createTempDirectory("mwa").toFile();
    // The file goes in a secure folder under the directory that oracle.apps.mwa names, with
    // mwa.cfg giving its name.
    new File(dir, "secure").mkdir();
    FileWriter w = new FileWriter(new File(dir, "secure/test.cfg"));
    // a key before the first comment line
    w.write("mwa.gui.FontSize=15\n# window\nmwa.gui.width=250\nmwa.gui.height=5000\nmwa.gui.BackgroundColor=#102030\n"
            + "mwa.gui.MaxPrompts=10\nmwa.gui.MaxTableComponents=10\n");
    w.close();
    System.setProperty("oracle.apps.mwa", dir.getPath());
    System.setProperty("mwa.cfg", "test.cfg");
    // initProperties is private and static, hence setAccessible and a null target for invoke.
    Method initProperties = StartGUI.class.getDeclaredMethod("initProperties");
    initProperties.setAccessible(true);
    initProperties.invoke(null);

    // The file does not set this key, and it is expected to be null.
    assertEquals(null, MWAProperties.getProperties().getProperty("mwa.gui.showLovIcon"));
    BeanPool.initParameters();
    // The mask drops the alpha byte, so only the red, green and blue values are compared.
    assertEquals(0x102030, BeanPool.mBGColor.getRGB() & 0xffffff);
    assertEquals(15, BeanPool.fieldFont.getSize());
    Frame f = new Frame();
    Render.getInstance().initWindowSize(f);
    assertEquals(250, f.getWidth());
    // The file asked for a height of 5000 but the frame is expected to be the screen height; the
    // width of 250 is kept as given.
    assertEquals(Toolkit.getDefaultToolkit().getScreenSize().height, f.getHeight());
  }
}
