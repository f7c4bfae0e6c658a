/*
 * Turns AWT key presses on the client's MWAText fields, MWAButtons and MWAChoices into a character
 * stream written to MWAClient.m_output, and mirrors it to a record file in record mode. keyPressed
 * is the entry point: it first passes CTRL, SHIFT and ALT combinations to handleCtrlKeys, then
 * tracks barcode-scanner data streams opened by DATASTREAMINDICATOR, then maps Tab, Enter, Escape,
 * arrows, function keys and plain characters. Before most keys the pending edit of the source
 * field goes out through sendSourceTextInternal. Escape and some menu keys set a hot-key state, so
 * the next plain key is forwarded as is. Every write goes through sendKeyInternal, and each send
 * ends with flush.
 */
package oracle.apps.mwa.awt.event;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.MWAButton;
import oracle.apps.mwa.awt.MWAChoice;
import oracle.apps.mwa.awt.MWAConstants;
import oracle.apps.mwa.awt.MWAText;
import oracle.apps.mwa.awt.beans.BaseBean;
import oracle.apps.mwa.awt.beans.TextInputBean;
import oracle.apps.mwa.awt.client.MWAClient;
import oracle.apps.mwa.awt.client.MWAProperties;
import oracle.apps.mwa.awt.client.Render;
import oracle.apps.mwa.awt.layout.OraTableButton;
import oracle.apps.mwa.awt.utils.LogUtil;
import oracle.apps.mwa.awt.utils.Logger;

public class J2MEKeyListener extends KeyAdapter implements MWAConstants
{
    /**
     * Version header registered with VersionInfo when the class loads; RCS_ID_RECORDED keeps the
     * result of that call.
     */
    public static final String RCS_ID =
        "$Header: J2MEKeyListener.java 120.4.12010000.3 2013/01/30 19:59:35 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.mwa.awt.event");
    String string = "";
    private final int STATE_NORMAL = 0;
    /**
     * Hot-key state. STATE_ESC follows Escape, and STATE_F2 follows Ctrl+J under MWA_MENU 10 or a
     * matching menu function key. The next plain key in keyPressed's default branch is sent as a
     * hot key and resets the state to STATE_NORMAL.
     */
    private int state = STATE_NORMAL;
    /**
     * True from the start of a scanner data stream until ENDDATASTREAM, Enter, Tab, Up or Down
     * ends it. While true, Render's read lock is held and typed characters are buffered with
     * sendKeyInternal rather than sent per field.
     */
    boolean scannedValue = false;
    private final int STATE_ESC = 1;
    private final int STATE_F2  = 2;
    /**
     * Set once in the constructor from the MWA_RUNTIME_MODE system property. Since both flags read
     * the same property, at most one of them is true.
     */
    private boolean recordMode = false;
    public boolean autoRunMode = false;
    /**
     * Static, so every listener instance shares one record file. It is non-null only after a
     * record-mode constructor opened it, and each byte sent to the server is also written here.
     */
    private static PrintWriter autoFile = null;
    /**
     * Static flag that stops sendKeyInternal from logging characters while a field with '*' echo
     * is sent. It is set only when debug mode is on, and sendSourceTextInternal clears it after
     * the field's characters.
     */
    private static boolean password = false;

    /**
     * Compares the runtime mode case-insensitively, so "record" and "RECORD" both enable
     * recording. Any other value, or no property, leaves both modes off.
     */
    public J2MEKeyListener(){
        String runmode = System.getProperty("MWA_RUNTIME_MODE");
        if("RECORD".equalsIgnoreCase(runmode)){
            recordMode = true;
        }else{
            recordMode = false;
        }
        if("AUTO".equalsIgnoreCase(runmode)){
            autoRunMode = true;
        }else{
            autoRunMode = false;
        }
        // The file is opened with append false and is truncated each time a record-mode listener
        // is built. An open failure is swallowed and leaves autoFile unchanged, so mirroring stays
        // off if nothing opened it before.
        try{
            if(recordMode){
                autoFile = new PrintWriter(new BufferedWriter(new FileWriter("C:/TEMP/collect.txt",false)),true);
            }
        }catch (Exception e){}
    }

    /**
     * Handles modifier combinations and sends or consumes them. keyPressed calls it first and
     * keeps going afterwards whether or not the event was consumed.
     */
    public void handleCtrlKeys(KeyEvent e) {
        Component comp = e.getComponent();
        // The three masks are distinct bits, so adding them equals OR-ing them. Plain keys leave
        // at once.
        if ((e.getModifiers() & (KeyEvent.SHIFT_MASK + KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK)) == 0) {
            return; // No SHIFT, CTRL or ALT modifier
        }
        // Any combination that includes SHIFT returns here unless the key is Tab. For example,
        // Ctrl+Shift+A is ignored, and Ctrl+Shift+Tab still reaches the CTRL branch below.
        if ((e.getModifiers() & KeyEvent.SHIFT_MASK) != 0 && e.getKeyCode() != KeyEvent.VK_TAB) {
            return; // SHIFT is only handled together with TAB
        }
        // Lock, navigation and modifier keys return without being consumed, so AWT's default
        // handling still applies to them.
        switch (e.getKeyCode()) {
            case KeyEvent.VK_BACK_SPACE:
            case KeyEvent.VK_SHIFT:
            case KeyEvent.VK_CONTROL:
            case KeyEvent.VK_ALT:
            case KeyEvent.VK_PAUSE:
            case KeyEvent.VK_CAPS_LOCK:
            case KeyEvent.VK_END:
            case KeyEvent.VK_HOME:
            case KeyEvent.VK_DELETE:
            case KeyEvent.VK_NUM_LOCK:
            case KeyEvent.VK_SCROLL_LOCK:
            case KeyEvent.VK_PRINTSCREEN:
            case KeyEvent.VK_INSERT:
                return;
            default:
                // CTRL is tested before SHIFT and ALT, so any combination with CTRL takes this
                // branch.
                if ((e.getModifiers() & KeyEvent.CTRL_MASK) != 0) { // CTRL Key has been pressed
                    if (LogUtil.isDebugModeEnabled())
                    LogUtil.printMemoryUsage();                     // Print Current Memory Details
                    // An editable field is cleared locally first and then the clear key is sent.
                    // For a read-only field the key is neither sent nor consumed.
                    if (e.getKeyChar() == MWAProperties.MWA_CLEAR_FIELD && e.getSource() instanceof MWAText) {
                        if (!"readOnly".equals(((MWAText)e.getSource()).getData("type"))) { //Clear the field, don't do if field is read only
                            ((MWAText)comp).setText(""); //Also blindly clear the value from the local copy
                            sendKey(e.getKeyChar());
                            if (LogUtil.isDebugModeEnabled())
                            debug("Sent MWA_CLEAR_FIELD");
                            e.consume();            //Consume the key only for fields,For a button press, CWS would return an error message
                            return;
                        }
                    } else if (e.getKeyChar() == MWAProperties.MWA_LOVSUBMIT && e.getSource() instanceof MWAText) {
                        // Sending with the component first flushes the field's pending text, so
                        // the server sees the current value before the submit key.
                        sendKey(comp, e.getKeyChar());
                        e.consume();            //Consume the key only for fields,For a button press, CWS would return an error message
                        return;
                    } else if (e.getKeyChar() <= 31) { //Handle control keys for IE,Netscape..
                        // On an OraTableButton, copy, paste and message-detail are not
                        // special-cased. Those characters fall through and are sent like any other
                        // control key.
                        if (!(comp instanceof OraTableButton)) {
                            if (e.getKeyChar() == CONTROL_C || e.getKeyChar() == CONTROL_V) {
                                // Marking the field dirty after a paste makes the pasted text go
                                // to the server with the next key that sends source text.
                                if (e.getKeyChar() == CONTROL_V && comp instanceof MWAText) {
                                    if (LogUtil.isDebugModeEnabled())
                                    debug("DEBUG KL handleCtrlKeys CONTROL_V: " + e.getKeyChar());
                                    ((MWAText)comp).setDirty(true);
                                }
                                return;  // Do not consume the event otherwise standard Windows Copy, Paste functions will not work
                            } else if (e.getKeyChar() == MWAProperties.MWA_MESSAGE_DETAIL) {
                                Render.getInstance().showMessage();
                                e.consume();
                                return;  // Do not send
                            }
                        }
                        // A scanner may deliver the start indicator as a control character. The
                        // lock is taken here, and keyPressed then sees scannedValue already true,
                        // so it does not take it a second time.
                        if (e.getKeyChar() == MWAProperties.DATASTREAMINDICATOR && !scannedValue) { // begin data stream
                            if (LogUtil.isDebugModeEnabled())
                            debug("Start DATASTREAMINDICATOR: " + e.getKeyChar() + "BEGIN data entered through barcode scanner...");
                            Render.getInstance().lockUtil.getReadLock();
                            scannedValue = true;
                        }
                        // A missing or non-numeric MWA_MENU leaves menu at 0, which matches
                        // neither the Ctrl+J check nor the function-key menus.
                        int menu = 0;
                        try {
                            menu = Integer.parseInt(MWAProperties.getProperties().getProperty("MWA_MENU"));
                        } catch (Exception ex) {}
                        if (LogUtil.isDebugModeEnabled()) {
                            debug("handleCtrlKeys MWA_MENU" + menu);
                            debug("handleCtrlKeys e.getKeyCode()" + e.getKeyCode());
                            debug("handleCtrlKeys state"+state);
                        }
                        // Ctrl+A on an editable field keeps its current text and label in Render's
                        // tempChinese and tempPrompt before the key is sent below.
                        if (e.getKeyCode() == KeyEvent.VK_A && e.getSource() instanceof MWAText &&
                            !isReadOnly(comp) ) {
                            if (LogUtil.isDebugModeEnabled()) debug("KL - 65 ");
                            if ( ((MWAText)e.getSource()).getText() != null)
                                Render.getInstance().tempChinese = ((MWAText)e.getSource()).getText();
                            if (LogUtil.isDebugModeEnabled()) debug("******              KL - getLabel" + getLabel(comp));
                            Render.getInstance().tempPrompt = getLabel(comp);
                            if (LogUtil.isDebugModeEnabled()) debug("KL - tempChinese" + Render.getInstance().tempChinese);
                            if (LogUtil.isDebugModeEnabled()) debug("KL - tempPrompt" + Render.getInstance().tempPrompt);
                        }
                        // Ctrl+J under MWA_MENU 10 enters the STATE_F2 hot-key state, and the
                        // character itself is still sent below.
                        if ((menu == 10) && (e.getKeyCode() == KeyEvent.VK_J)) {
                            state = STATE_F2;
                        }
                        if (LogUtil.isDebugModeEnabled())
                        debug("handleCtrlKeys state"+state);
                        // When not scanning, a field's pending text is sent ahead of the control
                        // character. While scanning, the character is buffered without a flush.
                        // Other components send and flush the character alone.
                        if ((!scannedValue) && (e.getSource() instanceof MWAText)) {
                            sendKey(comp, e.getKeyChar());
                        } else {
                            if (scannedValue) {
                                sendKeyInternal(e.getKeyChar());
                            } else {
                                sendKey(e.getKeyChar());
                            }
                        }
                        e.consume();
                        return;
                    }
                } else if ((e.getModifiers() & KeyEvent.SHIFT_MASK) != 0) { // SHIFT Key has been pressed
                    // Shift+Tab sends the same special key 'A' that Up sends. On an OraTableButton
                    // it is consumed without sending anything.
                    if (e.getKeyCode() == KeyEvent.VK_TAB) {
                        if (!(comp instanceof OraTableButton))
                        sendSpecialKey(comp, 'A');
                        e.consume();
                        return;
                    }
                } else if ((e.getModifiers() & KeyEvent.ALT_MASK) != 0) { // ALT Key has been pressed
                    // Alt+P only shows the GUI parameters and sends nothing to the server.
                    if (e.getKeyCode() == KeyEvent.VK_P) {
                        if (LogUtil.isDebugModeEnabled())
                        LogUtil.debug("keyReleased: " + e.getKeyChar() + "," + e.getKeyCode() + "," + e.getKeyText(e.getKeyCode()));
                        e.consume();
                        Render.getInstance().showGUIParameters();
                        return;
                    }
                }
        }
    }
    
    /**
     * Finds the component in Render.pageFields with equals() and uses the same index into
     * MWAClient.m_pagefields, so the two lists must stay in step. Null slots are skipped. Returns
     * null when the component is absent, or on any exception such as a bean that is not a
     * BaseBean.
     */
    private String getLabel(Component comp){
        try {
            if (LogUtil.isDebugModeEnabled()) debug("in getComponetIndex for:" +comp.toString());
            int j=0;
            while(j<Render.getInstance().pageFields.length)
            {
                Component currComp = Render.getInstance().pageFields[j];
                if(null==currComp)
                {
                    if (LogUtil.isDebugModeEnabled()) debug("currComp is null !!!!! (" + j + ")");
                }
                else if(currComp.equals(comp))
                {
                    return ((BaseBean)MWAClient.m_pagefields.get(j)).getLabel();
                }
                j++;
            }
            if (LogUtil.isDebugModeEnabled()) debug("+++ NOTE: +++ Could not find the component in getComponetIndex for:"+comp.toString());
            return null;
        }
        catch(Exception ex) {ex.printStackTrace(); return null;}
    }

    /**
     * Uses the same parallel-index search as getLabel but casts the bean to TextInputBean. A
     * missing component or any exception, such as a bean of another type, gives false, so the
     * field counts as editable.
     */
    private boolean isReadOnly(Component comp){
        try {
            if (LogUtil.isDebugModeEnabled()) debug("isReadOnly - in getComponetIndex for:" +comp.toString());
            int j=0;
            while(j<Render.getInstance().pageFields.length)
            {
                Component currComp = Render.getInstance().pageFields[j];
                if(null==currComp)
                {
                    if (LogUtil.isDebugModeEnabled()) debug("isReadOnly - currComp is null !!!!! (" + j + ")");
                }
                else if(currComp.equals(comp))
                {
                    if (LogUtil.isDebugModeEnabled()) {
                        debug("isReadOnly - Before MWAClient.m_pagefields.get(j))"+MWAClient.m_pagefields.get(j));
                        if (MWAClient.m_pagefields.get(j) instanceof TextInputBean)
                            debug("isReadOnly - MWAClient.m_pagefields.get(j) is a TextInputBean");
                        else
                            debug("isReadOnly - MWAClient.m_pagefields.get(j) is not a TextInputBean");
                    }
                    return ((TextInputBean)MWAClient.m_pagefields.get(j)).isReadOnly();
                }
                j++;
            }
            if (LogUtil.isDebugModeEnabled()) debug("isReadOnly - +++ NOTE: +++ Could not find the component in getComponetIndex for:"+comp.toString());
            return false;
        }
        catch(Exception ex) {
            if (LogUtil.isDebugModeEnabled()) debug("isReadOnly - exception - returning false" + ex.getMessage());
            ex.printStackTrace(); 
            return false;
        }
    }

    /**
     * Used in snoop mode to reject any key other than Enter or D.
     */
    void beep(KeyEvent e){
        Toolkit.getDefaultToolkit().beep();
        Toolkit.getDefaultToolkit().beep();
        Toolkit.getDefaultToolkit().beep();
    }
    /**
     * Handling order matters: snoop mode first, then modifier combinations, then scanner stream
     * markers, and then per-key mapping. Keys with CTRL, ALT or META stop after the stream-marker
     * step.
     */
    public void keyPressed(KeyEvent e){
        if (LogUtil.isDebugModeEnabled())
        debug("Debug...KeyReleased: Code=" + e.getKeyCode() + "(" + Integer.toHexString(e.getKeyCode()) + "), Char=" + e.getKeyChar() + ", Text=(" + e.getKeyText(e.getKeyCode()) + "), M=" + e.getModifiers());
        // Enter on a button whose action command is "N" is rewritten to the key n. It then reaches
        // the default branch and, in the normal state, goes out through sendKey as 'n'.
        if ((KeyEvent.VK_ENTER == e.getKeyCode()) && e.getComponent() instanceof MWAButton &&
            "N".equals(((MWAButton)e.getComponent()).getActionCommand())) { // Enter on an "N" button is sent as 'n'
            e.setKeyCode(KeyEvent.VK_N);
            e.setKeyChar('n');
        }
        // In snoop mode only Enter or D is accepted and is sent as VK_D. Every key is consumed
        // here, and no other handling runs.
        if (Render.getInstance().inSnoopMode) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_D) {
                sendKey(KeyEvent.VK_D);
            } else beep(e);
            e.consume(); 
            return;
        }
        handleCtrlKeys(e);
        // The end marker sends ENTER with flush(true), clears scannedValue and releases the read
        // lock taken at the start marker. These steps must stay paired, or the lock stays held.
        if (e.getKeyChar() == MWAProperties.DATASTREAMINDICATOR && !scannedValue) { // begin data stream
            if (LogUtil.isDebugModeEnabled())
            debug("Start DATASTREAMINDICATOR: " + e.getKeyChar() + " BEGIN data entered through barcode scanner...");
            Render.getInstance().lockUtil.getReadLock();
            scannedValue = true;
        } else if (e.getKeyChar() == MWAProperties.ENDDATASTREAM && scannedValue) { // end data stream
            if (LogUtil.isDebugModeEnabled())
            debug("End DATASTREAMINDICATOR: " + e.getKeyChar() + " END data entered through barcode scanner...");
            sendKey(ENTER);    // For text field
            scannedValue = false;
            Render.getInstance().lockUtil.releaseLock();
            e.consume();
        }
        // Modifier combinations were already dealt with in handleCtrlKeys. SHIFT is not in this
        // mask, so shifted keys go on to the mapping below.
        if ((e.getModifiers() & (KeyEvent.CTRL_MASK + KeyEvent.META_MASK + KeyEvent.ALT_MASK)) != 0) return;	// Do not handle with Ctrl, Meta or Alt Modifiers
        switch (e.getKeyCode()) {
            case KeyEvent.VK_SHIFT:
            case KeyEvent.VK_CONTROL:
            case KeyEvent.VK_ALT:
            case KeyEvent.VK_PAUSE:
            case KeyEvent.VK_CAPS_LOCK:
            case KeyEvent.VK_END:
            case KeyEvent.VK_HOME:
            case KeyEvent.VK_NUM_LOCK:
            case KeyEvent.VK_SCROLL_LOCK:
            case KeyEvent.VK_PRINTSCREEN:
            case KeyEvent.VK_INSERT: return;
            // Backspace and Delete mark the field dirty so its edited text is sent later. While
            // scanning, a field with text returns here; otherwise the case falls into default and
            // the second switch still runs.
            case KeyEvent.VK_BACK_SPACE:
            case KeyEvent.VK_DELETE:
                Component comp = e.getComponent();
                if (comp instanceof MWAText) { // send the text, as we have deleted the current text
                    ((MWAText)comp).setDirty(true);
                    if (scannedValue && (((MWAText)comp).getText() != null)) {
                        return;
                    }
                }
            default: break;
        }
        Component comp = e.getComponent();
        switch (e.getKeyCode()) {
            // During a scan, Tab ends the stream: the field's whole text goes out raw, with no
            // clear-field prefix, followed by ENTER and release of the lock. Otherwise the pending
            // field text and the Tab key code are sent.
            case KeyEvent.VK_TAB:
                if (scannedValue) {
                    if ( LogUtil.isDebugModeEnabled())
                    debug("No EndDataStream indicator found, user hits TAB key to end barcode scanning ");
                    if (LogUtil.isDebugModeEnabled())
                    debug("END data entered through barcode scanner...");
                    if (e.getSource() instanceof MWAText) {
                        String txt = ((MWAText)e.getSource()).getText();
                        if (txt != null) {
                            if (LogUtil.isDebugModeEnabled())
                            debug("DEBUG KL keyPressed TAB - e.getSource():" + txt + "-length:" + txt.length());
                            sendString(txt);
                        }
                    }
                    sendKey(ENTER);                                              //For server
                    scannedValue = false;
                    Render.getInstance().lockUtil.releaseLock();
                } else if (!(comp instanceof OraTableButton)) {
                    sendKey(comp, e.getKeyCode());
                }
                e.consume(); break;
            case KeyEvent.VK_ENTER:
                // Outside a scan, Enter sends pending text plus ENTER with flush(true).
                // OraTableButtons and buttons with the "ATTACHMENT" action command send nothing.
                if (!scannedValue) { 
                    if (!(comp instanceof OraTableButton)) {
                        if (comp instanceof MWAButton && "ATTACHMENT".equals(((MWAButton)comp).getActionCommand())) {
                            if (LogUtil.isDebugModeEnabled()) {
                                debug("Enter pressed on a Attachment button and hence not sending to server...");
                            }
                            // No data is sent for the attachment button
                        } else {
                            sendKey(comp, ENTER);
                        }
                    }
                } else {
                    // Ends the scan when the key char is ENTER, or always when ENDDATASTREAM
                    // itself is configured as ENTER. Otherwise a bare ENTER is sent, and the
                    // stream and its lock stay open.
                    if (((e.getKeyChar()) == ENTER || MWAProperties.ENDDATASTREAM == ENTER) && scannedValue) {
                        if (LogUtil.isDebugModeEnabled())
                        debug("No EndDataStream indicator found, user hits ENTER to end barcode scanning ");
                        if (LogUtil.isDebugModeEnabled())
                        debug("END data entered through barcode scanner...");
                        if (e.getSource() instanceof MWAText) {
                            String txt = ((MWAText)e.getSource()).getText();
                            if (txt != null) {
                                if (LogUtil.isDebugModeEnabled())
                                debug("DEBUG KL keyPressed ENTER - e.getSource():" + txt + "-length:" + txt.length());
                                sendString(txt);
                            }
                        }
                        sendKey(ENTER);                                              //For server
                        scannedValue = false;
                        Render.getInstance().lockUtil.releaseLock();
                    } else {
                        sendKey(ENTER);
                    }
                }
                e.consume();
                break;
            case KeyEvent.VK_ESCAPE:
                // Entering STATE_ESC makes the next plain key a hot key. The field's pending text
                // is sent before ESC, and sendKey(int) flushes ESC with endOfEntry true.
                state = STATE_ESC;
                sendSourceTextInternal(e.getSource());
                sendKey(e.getKeyCode());
                e.consume();
                break;
            // Page Up and Page Down are neither sent nor consumed.
            case KeyEvent.VK_PAGE_UP:
                if (comp instanceof OraTableButton) {
                }
                break;
            case KeyEvent.VK_PAGE_DOWN:
                if (comp instanceof OraTableButton) {
                }
                break;
            case KeyEvent.VK_LEFT:
                // Moves the choice selection locally and sends nothing. sendSourceTextInternal
                // later sends the net change against m_Initial_Selection.
                if (comp instanceof MWAChoice) { // Ora_Forms choice - Select prev option
                    int index = ((MWAChoice)comp).getSelectedIndex();
                    if (index > 0) {
                        ((MWAChoice)comp).select(index - 1);
                    }
                    e.consume();
                    break;
                } else if (comp instanceof MWAButton) {
                    sendSpecialKey(comp, 'A');
                    e.consume();
                }
                break;
            case KeyEvent.VK_RIGHT:
                if (comp instanceof MWAChoice) { // Ora_Forms choice - Select next
                    int index = ((MWAChoice)comp).getSelectedIndex();
                    // Stops at the last item. For example, with 4 items and index 3 the selection
                    // is unchanged.
                    if (index != (((MWAChoice)comp).getItemCount() - 1)) {
                        ((MWAChoice)comp).select(index + 1);
                    }
                    e.consume();
                    break;
                } else if (comp instanceof MWAButton) {
                    sendSpecialKey(comp, 'B');
                    e.consume();
                }
                break;
            case KeyEvent.VK_UP:
                // During a scan, Up ends the stream the same way Tab does. Otherwise it sends
                // special key 'A' after the field's pending text.
                if (scannedValue) {
                    if (LogUtil.isDebugModeEnabled())
                    debug("No EndDataStream indicator found, user hits UP key to end barcode scanning ");
                    if (LogUtil.isDebugModeEnabled())
                    debug("END data entered through barcode scanner...");
                    if (e.getSource() instanceof MWAText) {
                        String txt = ((MWAText)e.getSource()).getText();
                        if (txt != null) {
                            if (LogUtil.isDebugModeEnabled())
                            debug("DEBUG KL keyPressed UP - e.getSource():" + txt + "-length:" + txt.length());
                            sendString(txt);
                        }
                    }
                    sendKey(ENTER);                                              //For server
                    scannedValue = false;
                    Render.getInstance().lockUtil.releaseLock();
                } else if (!(comp instanceof OraTableButton)) {
                    sendSpecialKey(comp, 'A');
                }
                e.consume();
                break;
            case KeyEvent.VK_DOWN:
                // During a scan, Down ends the stream the same way Tab does. Otherwise it sends
                // special key 'B'.
                if (scannedValue) {
                    if (LogUtil.isDebugModeEnabled())
                    debug("No EndDataStream indicator found, user hits DOWN key to end barcode scanning ");
                    if (LogUtil.isDebugModeEnabled())
                    debug("END data entered through barcode scanner...");
                    if (e.getSource() instanceof MWAText) {
                        String txt = ((MWAText)e.getSource()).getText();
                        if (txt != null) {
                            if (LogUtil.isDebugModeEnabled())
                            debug("DEBUG KL keyPressed DOWN - e.getSource():" + txt + "-length:" + txt.length());
                            sendString(txt);
                        }
                    }
                    sendKey(ENTER);                                              //For server
                    scannedValue = false;
                    Render.getInstance().lockUtil.releaseLock();
                } else if (!(comp instanceof OraTableButton)) {
                    sendSpecialKey(comp, 'B');
                }
                e.consume();
                break;
            case KeyEvent.VK_F1:
            case KeyEvent.VK_F2:
            case KeyEvent.VK_F3:
            case KeyEvent.VK_F4:
            case KeyEvent.VK_F5:
            case KeyEvent.VK_F6:
            case KeyEvent.VK_F7:
            case KeyEvent.VK_F8:
            case KeyEvent.VK_F9:
            case KeyEvent.VK_F10:
            case KeyEvent.VK_F11:
            case KeyEvent.VK_F12:
                int menu = 0;
                try {
                    menu = Integer.parseInt(MWAProperties.getProperties().getProperty("MWA_MENU"));
                } catch (Exception ex) {}
                // MWA_MENU values 28 to 39 pair with F1 to F12 in order. For example, MWA_MENU 30
                // with F3 takes the menu branch, while F4 under the same menu takes the else
                // branch. Function-key events are not consumed.
                if ((menu == 28 && e.getKeyCode() == KeyEvent.VK_F1) ||
                    (menu == 29 && e.getKeyCode() == KeyEvent.VK_F2) ||
                    (menu == 30 && e.getKeyCode() == KeyEvent.VK_F3) ||
                    (menu == 31 && e.getKeyCode() == KeyEvent.VK_F4) ||
                    (menu == 32 && e.getKeyCode() == KeyEvent.VK_F5) ||
                    (menu == 33 && e.getKeyCode() == KeyEvent.VK_F6) ||
                    (menu == 34 && e.getKeyCode() == KeyEvent.VK_F7) ||
                    (menu == 35 && e.getKeyCode() == KeyEvent.VK_F8) ||
                    (menu == 36 && e.getKeyCode() == KeyEvent.VK_F9) ||
                    (menu == 37 && e.getKeyCode() == KeyEvent.VK_F10) ||
                    (menu == 38 && e.getKeyCode() == KeyEvent.VK_F11) ||
                    (menu == 39 && e.getKeyCode() == KeyEvent.VK_F12)) {
                    // In the menu branch the key goes out without the field's pending text and
                    // enters STATE_F2.
                    sendSpecialKey(getFuncKeyValue(e.getKeyCode()));
                    // The menu function key puts the listener into the F2 hot key state
                    state = STATE_F2;
                } else {
                    sendSourceTextInternal(e.getSource());
                    sendSpecialKey(getFuncKeyValue(e.getKeyCode()));
                }
                break;
            default:
                if ((e.getModifiers() & (KeyEvent.CTRL_MASK + KeyEvent.META_MASK + KeyEvent.ALT_MASK)) == 0) {
                    // In the normal state a plain character typed into a field stays local and
                    // only marks it dirty; the text goes to the server later with a navigation or
                    // action key. In a hot-key state the character is sent and consumed, so it
                    // never enters the field.
                    if ((comp instanceof MWAText) && !scannedValue) {
                        if (state == STATE_ESC) {
                            sendKey(e.getKeyChar());
                            if (LogUtil.isDebugModeEnabled()) debug("Sent Hot Key ESC+" + e.getKeyChar());
                            state = STATE_NORMAL;
                            e.consume();
                        } else if (state == STATE_F2) {
                            // Any hot key except y or Y blanks the status bar before it is sent.
                            if (e.getKeyChar() != 'y' && e.getKeyChar() != 'Y')
                            MWAClient.mStatusBar.setLabel(" ");
                            if (LogUtil.isDebugModeEnabled()) debug("Sending Hot Key F2+" + e.getKeyChar());
                            state = STATE_NORMAL;
                            sendKey(e.getKeyChar());
                            e.consume();
                        } else {
                             ((MWAText)comp).setDirty(true);
                        }
                    } else {
                        // For non-field components, or while scanning, every plain key is
                        // consumed. It is sent as a hot key, buffered into the scan, sent for
                        // buttons, or rejected with a beep.
                        if (state == STATE_ESC) {
                            if (LogUtil.isDebugModeEnabled())
                            debug("Sending Hot Key ESC+" + e.getKeyChar());
                            state = STATE_NORMAL;
                            sendSourceTextInternal(e.getSource());
                            sendKey(e.getKeyChar());
                        } else if (state == STATE_F2) {
                            if (e.getKeyChar() != 'y' && e.getKeyChar() != 'Y')
                            MWAClient.mStatusBar.setLabel(" ");
                            if (LogUtil.isDebugModeEnabled())
                            debug("Sending Hot Key F2+" + e.getKeyChar());
                            state = STATE_NORMAL;
                            sendKey(e.getKeyChar());
                        } else if ((comp instanceof MWAText) && scannedValue) {
                            sendKeyInternal(e.getKeyChar());
                        } else if (comp instanceof MWAButton) {
                            sendKey(e.getKeyChar());
                        } else {
                            Toolkit.getDefaultToolkit().beep();
                        }
                        e.consume();
                    }
                } else {
                    if (LogUtil.isDebugModeEnabled()) {
                        debug("NOTE: Unknown Key Code=" + e.getKeyCode() + "(" + Integer.toHexString(e.getKeyCode()) + ") for char=" + e.getKeyChar() + "(" + e.getKeyText(
                                                                                                                                                                               e.getKeyCode()) + "), hence not sending !!!");
                    }
                }
        }
    }


    /**
     * Public form of sendSourceTextInternal that also flushes, with endOfEntry false, so the
     * record file gets a separator.
     */
    public static void sendSourceText(Object src) {
        sendSourceTextInternal(src);
        flush(false);
    }

    /**
     * A null string is ignored; otherwise the characters are sent as typed keys and flushed once
     * at the end.
     */
    public static void sendString(String str) {
        if (str == null) return;
        sendCharArray(str.toCharArray());
    }

    public static void sendCharArray(char[] chars) {
        if (chars == null) return;
        for (int i = 0; i<chars.length; i++) {
            // sendKeyInternal already adds LF after every ENTER, which the comment there gives as
            // carriage return. Skipping an LF that follows CR keeps "\r\n" from being sent with
            // two LFs.
            if (i > 0 && chars[i] == '\n' && chars[i - 1] == '\r') continue;
            sendKeyInternal(chars[i]);
        }
        flush(false);
    }
    /**
     * Writes without flushing, so callers must flush. A dirty field is sent as MWA_CLEAR_FIELD
     * followed by its printable characters, so the server replaces the field value rather than
     * appending to it. A read-only field returns early and stays dirty.
     */
    private static void sendSourceTextInternal(Object src) {
        if (src instanceof MWAText && ((MWAText)src).isDirty()) {
            if ("readOnly".equals(((MWAText)src).getData("type"))) return; //Do not send readOnly fields
            if (LogUtil.isDebugModeEnabled()) {
                // The password flag is set only under debug mode. It hides the per-character log
                // lines that sendKeyInternal would otherwise write.
                if (new Character('*').equals(new Character(((MWAText)src).getEchoChar()))) {
                    password = true;
                    debug("sendSourceText...[**********]");
                } else {
                    debug("sendSourceText...[" + ((MWAText)src).getText() + "]");
                }
            }
            // Characters below 32, such as tab or newline, are dropped, so only printable text
            // reaches the server. The dirty flag is then cleared so the same text is not sent
            // again.
            Render.getInstance().keyPressed = 1;
            char[] chars = ((MWAText)src).getText().toCharArray();
            sendKeyInternal(MWAProperties.MWA_CLEAR_FIELD);
            for (int i = 0; i<chars.length; i++) {
                if (chars[i] < 32) continue; // Skip control characters 0 to 31
                sendKeyInternal(chars[i]);
            }
            if (password) password = false;
            ((MWAText)src).setDirty(false);
        } else if (src instanceof MWAChoice) {
            // The change in a choice is replayed as special keys. For example, initial 2 and
            // selected 5 sends three 'C' keys, and selected 0 sends two 'D' keys; each one
            // flushes.
            int diff = ((MWAChoice)src).getSelectedIndex() - ((MWAChoice)src).m_Initial_Selection;
            if (diff > 0) {
                for (int i = 0; i<diff; i++) {
                    sendSpecialKey('C');   // send a RIGHT key
                }
            } else if (diff < 0) {
                int i = Math.abs(diff);
                    for (; i>0; i--) {
                        sendSpecialKey('D');   // send a LEFT key
                    }
            }
        } else {
            if (LogUtil.isDebugModeEnabled())
            debug("Object is not dirty and hence not sending the source...");
        }
    }

    /**
     * With endOfEntry false a '~' is appended to the record file to separate entries. ENTER, and
     * ESC from sendKey(int), pass true and add no separator. Any failure to flush disposes the
     * shell and exits the process.
     */
    public static void flush(boolean endOfEntry){
        try {
            MWAClient.m_output.flush();
            if(autoFile!=null && !endOfEntry){
                autoFile.write('~');
            }
            if (autoFile != null) autoFile.flush();
            if (LogUtil.isDebugModeEnabled())
            debug("Sent flush...");
        } catch(Exception ex) {
            Render.getInstance().shell.dispose();
            System.exit(0);
        }
    }

    /**
     * Sends the source field's pending text first, so the key applies to the updated value. Only
     * ENTER counts as end of entry here, not ESC.
     */
    public static void sendKey(Object src, int key) {
        sendSourceTextInternal(src);
        sendKeyInternal(key);
        flush(key == ENTER);
    }


    /**
     * Writes one key without flushing. Each ENTER is followed by LF on both the server stream and
     * the record file. A write failure disposes the shell and ends the process.
     */
    public static void sendKeyInternal(int key) {
        try {
            MWAClient.m_output.write(key);
            if (autoFile != null) autoFile.write(key);
            if (LogUtil.isDebugModeEnabled() && !password) {
                debug("[" + ((char)key) + ":" + key + "]");
            }
            if (key == ENTER) {
                MWAClient.m_output.write(LF); // Character '\r'(13) + Character '\n'(10) should be sent for ENTER
                if (autoFile != null) autoFile.write(LF);
                if (LogUtil.isDebugModeEnabled())
                debug("Sending Enter...10");
            }
        } catch (Exception ex) {
            Render.getInstance().shell.dispose();
            System.exit(0);
        }
    }


    /**
     * Sends a single key and flushes. Both ENTER and ESC count as end of entry, so neither one
     * adds a record separator.
     */
    public static void sendKey(int c) {
        sendKeyInternal(c);
        flush(c == ENTER || c == ESC);
        if (LogUtil.isDebugModeEnabled())
        debug("flush...");
    }

    /**
     * Sends the field's pending text before the special key, so the server has the value before
     * moving on.
     */
    public static void sendSpecialKey(Object src, int key) {
        sendSourceTextInternal(src);
        sendSpecialKey(key);
    }

    /**
     * Sends ESC, '[' and the code as one sequence, then flushes. The code's own comments pair 'C'
     * with RIGHT and 'D' with LEFT; here 'A' serves Up and 'B' serves Down.
     */
    public static void sendSpecialKey(int c) {
        sendKeyInternal(ESC);
        sendKeyInternal('[');
        sendKeyInternal(c);
        flush(false);
        if (LogUtil.isDebugModeEnabled())
        debug("Sending Special Key..." + c);
    }

    /**
     * F1 to F4 map to the interface constants and F5 to F12 to fixed codes. Any other key code
     * gives 0.
     */
    public static int getFuncKeyValue(int keyCode){
        int resultKeyCode = 0;
        if(keyCode == KeyEvent.VK_F1){
            resultKeyCode = F1;
        }
        else if(keyCode == KeyEvent.VK_F2){
            resultKeyCode = F2;
        }
        else if(keyCode == KeyEvent.VK_F3){
            resultKeyCode = F3;
        }
        else if(keyCode == KeyEvent.VK_F4){
            resultKeyCode = F4;
        }
        else if(keyCode == KeyEvent.VK_F5){
            resultKeyCode = 84;
        }
        else if(keyCode == KeyEvent.VK_F6){
            resultKeyCode = 85;
        }
        else if(keyCode == KeyEvent.VK_F7){
            resultKeyCode = 86;
        }
        else if(keyCode == KeyEvent.VK_F8){
            resultKeyCode = 87;
        }
        else if(keyCode == KeyEvent.VK_F9){
            resultKeyCode = 88;
        }
        else if(keyCode == KeyEvent.VK_F10){
            resultKeyCode = 89;
        }
        else if(keyCode == KeyEvent.VK_F11){
            resultKeyCode = 90;
        }
        else if(keyCode == KeyEvent.VK_F12){
            resultKeyCode = 91;
        }
        return resultKeyCode;
    }

    /**
     * Adds the "KL: " prefix and logs at debug severity, and only when debug mode is on.
     */
    private static void debug(Object message){
        if (LogUtil.isDebugModeEnabled())
        LogUtil.debug("KL: " + message, Logger.LOG_SEVERITY_DEBUG);
    }

}
