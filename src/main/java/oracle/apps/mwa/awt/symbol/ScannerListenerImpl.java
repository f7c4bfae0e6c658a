/*
 * Turns each successful text scan from the Symbol scanner into simulated keyboard input, then
 * queues the next read. The scanner calls readNotify with a result, and text data is forwarded
 * through J2MEKeyListener. It is prefixed with the data stream indicator when needed and followed
 * by ENTER unless it already ends with a line break. Each callback re-arms the scanner with this
 * same listener, so reading continues one scan at a time.
 */
package oracle.apps.mwa.awt.symbol;

import java.awt.Component;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.MWAConstants;
import oracle.apps.mwa.awt.client.MWAProperties;
import oracle.apps.mwa.awt.event.J2MEKeyListener;
import oracle.apps.mwa.awt.utils.LogUtil;
import oracle.apps.mwa.awt.utils.Logger;

import symbol.Constants;
import symbol.ScanReadInfo;
import symbol.Scanner;
import symbol.ScannerListener;
import symbol.TextData;

public class ScannerListenerImpl implements ScannerListener
{
  public static final String RCS_ID = "$Header: ScannerListenerImpl.java 120.1.12010000.3 2013/01/30 20:12:09 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.mwa.awt.symbol");

  protected Component currentField;
  
  private Scanner mScanner;  
  
  public ScannerListenerImpl(Scanner scanner)
  {
    mScanner = scanner;
    if(LogUtil.isDebugModeEnabled())  LogUtil.debug("init ScannerListenerImpl",Logger.LOG_SEVERITY_DEBUG);
  }

  /**
   * Synchronized so that one scan's characters are sent completely before another callback can
   * interleave keys.
   */
  public synchronized void readNotify(ScanReadInfo info) {
    int status = info.getStatus();

    if(LogUtil.isDebugModeEnabled())  LogUtil.debug("in readNotify status="+status,Logger.LOG_SEVERITY_DEBUG);
    
    
    if (status == Constants.READ_SUCCESS && (info.data instanceof TextData)) {
      String scannedData  = ((TextData)info.data).text;
      if(scannedData != null)
      {
        if(LogUtil.isDebugModeEnabled())  LogUtil.debug("Scanned Data:["+scannedData+"]",Logger.LOG_SEVERITY_DEBUG);
        char[] c = scannedData.toCharArray();
        
        // Prefix the data stream indicator unless the scan already starts with it or a carriage return
        if(c[0] != MWAProperties.DATASTREAMINDICATOR && c[0] != '\r')
          J2MEKeyListener.sendKeyInternal(MWAProperties.DATASTREAMINDICATOR);
        
        J2MEKeyListener.sendCharArray(c);
        // Example: "ABC" is sent as indicator, A, B, C, ENTER, while "ABC\r" gets no extra ENTER
        // because its last character is already a line end.
        if (c[c.length-1] != '\n' && c[c.length-1] != '\r')
          J2MEKeyListener.sendKey(MWAConstants.ENTER);
      }
        
    }
    try {
      // Runs whatever the read status was, so a failed or non-text read still re-arms the scanner;
      // any exception here is swallowed and reading then stops.
      mScanner.read(null, this);
    }
    catch (Exception e) {
    }
  }  
  
}
