/*
 * Finds the first scanner device, enables it with full-ASCII CODE39 decoding, and starts an
 * asynchronous read whose results go to ScannerListenerImpl. It records whether that setup
 * succeeded. The constructor runs init, which runs initScanner, so construction alone attaches the
 * scanner. setCurrentScanableField forwards a component to the listener only when a scanner is
 * attached. endScanning and shutdown cancel pending reads, and shutdown also disposes the device.
 */
package oracle.apps.mwa.awt.symbol;

import java.awt.Component;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.utils.LogUtil;
import oracle.apps.mwa.awt.utils.Logger;

import symbol.Decoder;
import symbol.DecoderCODE39;
import symbol.DecoderParams;
import symbol.Scanner;
import symbol.ScannerDevice;
import symbol.Symbol;

public class SymbolManager 
{
  public static final String RCS_ID = "$Header: SymbolManager.java 120.1.12010000.3 2013/01/30 20:13:01 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.symbol");
  /**
   * Becomes true only after the first read has been issued without an exception.
   */
  private boolean mHasScanner = false;
  public static Scanner scanner;
  private ScannerListenerImpl scannerListenerImpl;
  
  public SymbolManager() 
  {
    init();
  }
  
  public void init() 
  {
    initScanner();  
  }
  
  public void initScanner() 
  {
    try {
      // Reset first so a repeated call that fails reports no scanner.
      mHasScanner = false;
      Symbol.initPackage();
      
      
      ScannerDevice[] devs = Symbol.getScannerDeviceList();
      if (devs == null) 
      {
        if(LogUtil.isLogEnabled())  LogUtil.debug("No physical scanner device available", Logger.LOG_SEVERITY_ERROR);
      }
      else
      {
        try {
            // Only the first listed device is used.
            scanner = new Scanner(devs[0]);
            scanner.enable();
            // Enable full ASCII decoding for CODE39 barcodes
            Decoder dec = new Decoder(Decoder.DECODER_CODE39, "CODE39", scanner);
            DecoderParams decodeParams = dec.getParams();
            ((DecoderCODE39) decodeParams.params).FullAscii = true;
            dec.setParams(decodeParams);
            
            scannerListenerImpl = new ScannerListenerImpl(scanner);
            // The first read passes the configured decoder; later reads issued by the listener
            // pass null.
            scanner.read(dec, null, scannerListenerImpl);
            // Set last, so an exception at any earlier step leaves it false.
            mHasScanner = true;
            
          }
          catch (Exception e) {
           if(LogUtil.isLogEnabled())  LogUtil.debug("Couldn't initialize scanner object: " + e.getMessage(), Logger.LOG_SEVERITY_ERROR);
          }        
      }
      
    }
    catch (Exception e) 
    {
      if(LogUtil.isLogEnabled())  LogUtil.debug("Couldn't initialize scanner object: " + e.getMessage(), Logger.LOG_SEVERITY_ERROR);
    }
   
  }
  
  public void setCurrentScanableField(Component field)
  {
    // Without an attached scanner the listener was never created, so this early return avoids
    // dereferencing it.
    if(!mHasScanner) return;
    scannerListenerImpl.currentField = field;    
  }
  
  public void endScanning()
  {
     scanner.cancelAll();
     scannerListenerImpl.currentField = null;
  }
  public void shutdown()
  {
    scanner.cancelAll();
    scanner.dispose();
  }
  public boolean isScannerAttached()
  {
    return mHasScanner;
  }
}
