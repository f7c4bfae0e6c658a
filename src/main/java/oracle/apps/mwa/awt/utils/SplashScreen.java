/*
 * Loads an image resource found relative to this class and waits until it has finished loading. It
 * then shows the image in a borderless child window centered on the screen. The outer frame only
 * acts as the window's owner and as the component for the media tracker. The constructor only
 * checks the id, so nothing is loaded until splash() is called.
 */
package oracle.apps.mwa.awt.utils;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Shows an image at its full height and width in a frameless window.
 */
public final class SplashScreen extends Frame {
  public static final String RCS_ID =
    "$Header: SplashScreen.java 120.1.12010000.3 2013/01/30 20:25:32 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.event");

  /**
   * Resource path passed to Class.getResource: a leading "/" starts at the classpath root,
   * otherwise the path is relative to this class's package.
   */
  private String fImageId;
  private MediaTracker fMediaTracker;
  private Image fImage;

  /**
   * Rejects a null or whitespace-only id with IllegalArgumentException.
   */
  public SplashScreen(String pImageId) {
    if (pImageId == null || pImageId.trim().length() == 0) {
      throw new IllegalArgumentException("Image Id does not have content.");
    }
    fImageId = pImageId;
  }

  public void splash() throws Exception {
    try {
      initImageAndTracker();
      // Sizes and centers this owner frame from the image's reported size; the frame itself is not
      // made visible in this method.
      setSize(fImage.getWidth(null), fImage.getHeight(null));
      Util.centerWindow(this);
      fMediaTracker.addImage(fImage, 0);
      try {
        // Blocks until the image registered under tracker id 0 finishes or fails loading; an
        // interrupt is only logged and the splash is still shown.
        fMediaTracker.waitForID(0);
      } catch (InterruptedException ignored) {
        System.out.println("Cannot track image load.");
      }

      // The window's constructor makes itself visible, so no reference is kept.
      new SplashWindow(this, fImage);
    } catch (Exception e) {
      throw e;
    }
  }

  private void initImageAndTracker() throws FileNotFoundException {
    fMediaTracker = new MediaTracker(this);
    // Toolkit.getImage below returns at once and loads pixels lazily, which is why splash() waits
    // on the tracker afterwards.
    URL imageUrl = SplashScreen.class.getResource(fImageId);
    if (imageUrl == null) {
      throw new FileNotFoundException("Spash image " + fImageId + " not found.");
    }

    fImage = Toolkit.getDefaultToolkit().getImage(imageUrl);
  }

  private class SplashWindow extends java.awt.Window {
    private Image fImage;

    SplashWindow(Frame pFrame, Image pImg) {
      super(pFrame);
      // Pulls the splash back to the front whenever it is deactivated.
      addWindowListener(new WindowAdapter() {
          public void windowDeactivated(WindowEvent e) {
            if (isVisible()) {
              System.err.println("Window is visible...");
            }
            toFront();
          }
        });

      fImage = pImg;
      setSize(fImage.getWidth(null), fImage.getHeight(null));

      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
      Rectangle r = getBounds();

      // Unlike Util.centerWindow, the size is not clamped: on an 800x600 screen a 1000x400 image
      // lands at (-100, 100).
      setLocation((d.width - r.width) / 2, (d.height - r.height) / 2);
      setVisible(true);
    }

    public void paint(Graphics g) {
      if (fImage != null) {
        g.drawImage(fImage, 0, 0, this);
      }
    }

    /**
     * Old-style AWT focus hook that also raises the window; returning false marks the event as not
     * handled.
     */
    public boolean lostFocus(Event e, Object o) {
      toFront();
      return false;
    }
  }


}
