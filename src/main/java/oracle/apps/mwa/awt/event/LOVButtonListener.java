/*
 * Turns a mouse click on an MWAImage into a key sent through J2MEKeyListener. The key depends on
 * the image's "type" data. Only mouseClicked does anything; the other mouse callbacks are empty.
 */
package oracle.apps.mwa.awt.event;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.MWAConstants;
import oracle.apps.mwa.awt.MWAImage;
import oracle.apps.mwa.awt.client.MWAProperties;
import oracle.apps.mwa.awt.client.Render;
import oracle.apps.mwa.awt.utils.LogUtil;
import oracle.apps.mwa.awt.utils.Logger;

public class LOVButtonListener implements MouseListener, MWAConstants {
    public static final String
    RCS_ID = "$Header: LOVButtonListener.java 120.1.12010000.3 2013/01/30 21:10:50 devuser noship $";
  public static final boolean
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                     "oracle.apps.mwa.awt.event");

    public LOVButtonListener() {
    }
    public void mouseClicked(MouseEvent e) {
        // The event source must be an MWAImage; any other source throws ClassCastException here,
        // before the try block in sendKey is reached.
        MWAImage img = (MWAImage)e.getSource();
        String type = (String)img.getData("type");
        sendKey(type);
    }
    public void mouseEntered(MouseEvent e) {
    }
    public void mouseExited(MouseEvent e) {
    }
    public void mousePressed(MouseEvent e) {
    }
    public void mouseReleased(MouseEvent e) {
    }
    private void sendKey(String type) {
        try {
            // Calling equals on the literal means a null or missing type goes to the else branch
            // instead of throwing.
            if("dffImg".equals(type)) {
                if (LogUtil.isDebugModeEnabled())
                  debug("Sent CTRL-F ...");
                  J2MEKeyListener.sendKey(MWAProperties.MWA_FLEX_POPUP);
            } else {
                if (LogUtil.isDebugModeEnabled())
                  debug("Sent CTRL-L ...");
                  // The LOV submit key goes to Render's previousCursorComponent rather than to the
                  // clicked image.
                  J2MEKeyListener.sendKey(Render.getInstance().previousCursorComponent,MWAProperties.MWA_LOVSUBMIT);
            }
         } catch(Exception e) {LogUtil.debug(e);}
    }    
    

  private static void debug(Object o) {
      LogUtil.debug("LOVButtonListener: " + o,Logger.LOG_SEVERITY_DEBUG);
  }  
}
