/*
 * Reacts to AWT window events, and only window closing has an effect; the other callbacks either
 * do nothing or write debug log lines. A dialog that is closing is disposed, and if the listener
 * was built with exit set, the JVM then ends. When any other window is closing, this listener does
 * not close it; it sends a key code through J2MEKeyListener instead.
 */
package oracle.apps.mwa.awt.event;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.MWAText;
import oracle.apps.mwa.awt.utils.LogUtil;
import oracle.apps.mwa.awt.utils.Logger;

public class J2MEWindowListener implements WindowListener {
  public static final String
    RCS_ID = "$Header: J2MEWindowListener.java 120.1.12010000.4 2013/01/30 20:55:20 devuser noship $";
  public static final boolean
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                     "oracle.apps.mwa.awt.event");

  /**
   * Set once by a constructor and read only in windowClosing; when true, closing a dialog also
   * calls System.exit(0) after the dispose.
   */
  boolean exitApps;

  public J2MEWindowListener(boolean shouldExit) {
      this.exitApps = shouldExit;
  }
  /**
   * The default is no exit, so a closing dialog is only disposed.
   */
  public J2MEWindowListener() {
      this.exitApps = false;
  }
  
  public void windowClosed(WindowEvent e) {
    if (LogUtil.isDebugModeEnabled())
      LogUtil.debug("WL: windowClosed...",Logger.LOG_SEVERITY_DEBUG);
  }

  public void windowDeiconified(WindowEvent e) {
  }

  public void windowIconified(WindowEvent e) {
    if (LogUtil.isDebugModeEnabled())
      LogUtil.debug("WL: windowIconified...",Logger.LOG_SEVERITY_DEBUG);
  }

  public void windowActivated(WindowEvent e) {
    if (LogUtil.isDebugModeEnabled())
      LogUtil.debug("WL: windowActivated...",Logger.LOG_SEVERITY_DEBUG);
  }

  public void windowDeactivated(WindowEvent e) {
    if (LogUtil.isDebugModeEnabled())
      LogUtil.debug("WL: windowDeactivated...",Logger.LOG_SEVERITY_DEBUG);
  }

  public void windowOpened(WindowEvent e) {
  }

  public void windowClosing(WindowEvent e) {
    Window c = e.getWindow();
    if(c instanceof Dialog) {
        if (LogUtil.isDebugModeEnabled())
            LogUtil.debug("WL: Dialog Window is closing.",Logger.LOG_SEVERITY_DEBUG);
        ((Dialog)e.getWindow()).dispose();            
        if(exitApps) {
            System.exit(0);
        }
    } else {
      // Non-dialog windows are not disposed here; the close request is turned into key code 26
      // with a fresh MWAText and goes through the same key path as typed input.
      J2MEKeyListener.sendKey(new MWAText(),26);
    }
  }
}
