package oracle.apps.mwa.awt.client;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.util.concurrent.Callable;

import mwaserver.MWAServer;

/** Test helper: the client started as StartGUI starts it, against the stand-in server, and a keyboard. */
class Session
{
  /**
   * Set by start. Calling keys before start has no robot to use.
   */
  static Robot robot;

  /** Starts the stand-in server in this process and the client connected to it. */
  static void start(String version, boolean gui) throws Exception
  {
    System.setProperty("Hidesplashscreen", "TRUE");
    int port = MWAServer.start(version, gui).getLocalPort();
    StartGUI.main(new String[] { "127.0.0.1", port + "" });
    robot = new Robot();
    // A 20 ms pause after each robot event gives the window time to handle it.
    robot.setAutoDelay(20);
  }

  static void waitFor(Callable<Boolean> condition) throws Exception
  {
    // Gives up after 15 seconds, polling every 100 ms.
    long end = System.currentTimeMillis() + 15000;
    while (System.currentTimeMillis() < end)
    {
      try
      {
        // A runtime exception from the condition, such as a component not created yet, counts as
        // not true yet.
        if (condition.call())
          return;
      }
      catch (RuntimeException e)
      {
        // not there yet
      }
      Thread.sleep(100);
    }
    throw new AssertionError("timed out");
  }

  /** Keys typed on the client's window; several codes are pressed together. */
  static void keys(int... codes) throws Exception
  {
    Point p = Render.getInstance().shell.getLocationOnScreen();
    robot.mouseMove(p.x + 150, p.y + 5);
    for (int i = 0; i < codes.length; i++)
      robot.keyPress(codes[i]);
    for (int i = codes.length - 1; i >= 0; i--)
      robot.keyRelease(codes[i]);
    robot.waitForIdle();
    Thread.sleep(300);
  }

  static String received()
  {
    // MWAServer.last is null until the server has accepted a client. Inside waitFor, the resulting
    // exception only means try again.
    return MWAServer.last.received();
  }

  /** The text of a dialog the client shows, its labels joined. */
  static String dialogText()
  {
    StringBuilder b = new StringBuilder();
    // Only showing dialogs count, and labels are joined with spaces, so callers check with
    // contains.
    for (Window w : Window.getWindows())
      if (w instanceof Dialog && w.isShowing())
        collect(w, b);
    return b.toString();
  }

  private static void collect(Component c, StringBuilder b)
  {
    if (c instanceof Label)
      b.append(((Label)c).getText()).append(' ');
    if (c instanceof java.awt.Container)
      for (Component child : ((java.awt.Container)c).getComponents())
        collect(child, b);
  }
}
