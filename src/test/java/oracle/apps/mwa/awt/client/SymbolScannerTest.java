/*
 * Loads the default settings and marks the device as a Symbol MC9000, then checks that
 * Render.initParameters gives a SymbolManager that finds no scanner. It then feeds two scan
 * notifications to a ScannerListenerImpl and captures what it writes.
 */
package oracle.apps.mwa.awt.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.util.Properties;

import oracle.apps.mwa.awt.symbol.ScannerListenerImpl;
import oracle.apps.mwa.awt.symbol.SymbolManager;

import org.junit.Test;

import symbol.ScanReadInfo;
import symbol.TextData;

/** The Symbol MC9000 path: no scanner here, and a scan's bytes to the server. */
public class SymbolScannerTest
{
  @Test
  public void mc9000WithoutScannerAndAScan() throws Exception
  {
    Method defaults = StartGUI.class.getDeclaredMethod("initProperties");
    defaults.setAccessible(true);
    defaults.invoke(null);
    Properties props = MWAProperties.getProperties();
    props.put("mwa.gui.DeviceMake", "Symbol");
    props.put("mwa.gui.DeviceModel", "MC9000");
    Render render = Render.getInstance();
    render.initParameters();
    assertFalse(((SymbolManager)render.symbolManager).isScannerAttached());

    ByteArrayOutputStream sent = new ByteArrayOutputStream();
    // Replacing the client's static writer routes the listener's bytes into this buffer.
    MWAClient.m_output = new BufferedWriter(new OutputStreamWriter(sent, "UTF8"));
    ScannerListenerImpl listener = new ScannerListenerImpl(null);
    listener.readNotify(new ScanReadInfo(1, new TextData("ignored")));
    listener.readNotify(new ScanReadInfo(2, new TextData("AS54888")));
    // Only the second notification's data is expected in the output, after one leading control
    // character and ending in CRLF.
    assertEquals("\u001cAS54888\r\n", sent.toString("UTF8"));
  }
}
