/*
 * Starts the client with no arguments, finds the Connect window by component name and checks its
 * field validation. It then connects to a server started in this process, and checks that a fresh
 * ConnectionHelper reads back the saved site, host, port and the state of the show checkbox.
 */
package oracle.apps.mwa.awt.client;

import static oracle.apps.mwa.awt.client.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Field;

import mwaserver.MWAServer;

import oracle.apps.mwa.awt.utils.ConnectionHelper;

import org.junit.Test;

/** The Connect window of a start without arguments, and the site it saves. */
public class ConnectWindowTest
{
  private Container window;

  /**
   * A depth-first search by component name that returns the first match, or null.
   */
  private Component find(Container c, String name)
  {
    for (Component child : c.getComponents())
    {
      if (name.equals(child.getName()))
        return child;
      if (child instanceof Container)
      {
        Component found = find((Container)child, name);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  private String connect(String host, String port) throws Exception
  {
    ((TextField)find(window, "host")).setText(host);
    ((TextField)find(window, "port")).setText(port);
    Button connect = (Button)find(window, "connect");
    // Calls the first action listener directly instead of clicking, so the status bar is read
    // after the listener returns.
    connect.getActionListeners()[0].actionPerformed(new ActionEvent(connect, ActionEvent.ACTION_PERFORMED, "Connect"));
    return ((Label)find(window, "StatusBar")).getText();
  }

  @Test
  public void validationThenSavedSite() throws Exception
  {
    // Removing mwa.obj makes the start begin without saved sites, which the default site name
    // checked below needs.
    new File("mwa.obj").delete();
    System.setProperty("Hidesplashscreen", "TRUE");
    StartGUI.main(new String[0]);
    waitFor(() -> {
      for (Frame f : Frame.getFrames())
        if (f.isShowing() && find(f, "ConnectOracleWindow") != null)
          window = f;
      return window != null;
    });
    assertEquals("My Site 1", ((TextField)find(window, "site")).getText());

    assertEquals("Required Field", connect("", "4711"));
    assertEquals("Invalid host", connect("local host", "4711"));
    assertEquals("Invalid port", connect("127.0.0.1", "47a1"));

    int port = MWAServer.start("1151000", true).getLocalPort();
    ((Checkbox)find(window, "show")).setState(true);
    connect("127.0.0.1", port + "");
    // Waits until the menu table shows and the server has taken a connection before the saved site
    // is read back.
    waitFor(() -> Render.getInstance().table.isVisible() && MWAServer.last != null);

    // the next start reads the site back
    Field instance = ConnectionHelper.class.getDeclaredField("mConnectionHelper");
    instance.setAccessible(true);
    instance.set(null, null);
    ConnectionHelper sites = ConnectionHelper.getInstance();
    assertTrue(sites.doNotShowConnections());
    assertEquals("127.0.0.1", sites.getHostName());
    assertEquals(port, sites.getPort());
    Choice choice = sites.populateChoice(new Choice());
    // Item 0 is the new-connection entry, and the saved site is the one selected.
    assertEquals("New Connection...", choice.getItem(0));
    assertEquals("My Site 1", choice.getSelectedItem());
  }
}
