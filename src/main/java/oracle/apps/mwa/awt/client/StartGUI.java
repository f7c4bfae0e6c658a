/*
 * Starts the GUI client. It optionally shows a splash screen, makes sure the shared MWAProperties
 * table exists, and fills it with built-in defaults when no config file was loaded. It then either
 * calls ConnectUIImpl.getHostNameAndPort or connects straight to a host and port given as the two
 * arguments. Any failure during this start-up prints the stack trace and exits with status -1.
 * Once start-up returns, a global key dispatcher forwards Tab presses to the source component's
 * own key listeners.
 */
package oracle.apps.mwa.awt.client;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Properties;

import javax.swing.DefaultFocusManager;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.utils.LogUtil;
import oracle.apps.mwa.awt.utils.SplashScreen;

public class StartGUI {
    
    public final static String RCS_ID = "$Header: StartGUI.java 120.3.12010000.4 2013/02/14 19:09:31 devuser noship $";   
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.client");        
    
    private static SplashScreen fSplashScreen;

    /**
     * Must run before anything reads the table. The defaults below apply only when
     * clientHaveParameterFile is false, so a loaded file that leaves out a key gets no default for
     * it here. A file that exists but cannot be read makes getProperties throw, and the process
     * exits.
     */
    private static void initProperties()
    {
        Properties guiProperties;
        try {
            guiProperties = MWAProperties.getProperties();
                if (!MWAProperties.clientHaveParameterFile){
                    guiProperties.put("mwa.gui.MaxPrompts", "100");
                    guiProperties.put("mwa.gui.MaxTableComponents", "500");

                    guiProperties.put("mwa.gui.width","300");
                    guiProperties.put("mwa.gui.height","400");
                    guiProperties.put("mwa.gui.showOracleLogo", "TRUE");
                    guiProperties.put("mwa.gui.showLovIcon", "TRUE");
                    guiProperties.put("mwa.gui.FontSize", "12");
                    guiProperties.put("mwa.gui.PromptFontName", "Dialog");
                    guiProperties.put("mwa.gui.InputFontName", "Dialog");
                    guiProperties.put("mwa.gui.BackgroundColor", "#FFFFFF");
                    guiProperties.put("mwa.gui.PageTitleColor", "#336699");
                    guiProperties.put("mwa.gui.TableBackgroundColor", "#F7F7E7");
                    guiProperties.put("mwa.gui.ReadOnlyTextColor", "#000000");
                    guiProperties.put("mwa.gui.RequiredTextBackGroundColor", "#FFFF77");
                    guiProperties.put("mwa.gui.GrayColor", "#CCCCCC");
                    guiProperties.put("mwa.gui.TableBorderColor", "#cccc99");
                    guiProperties.put("mwa.gui.SystemLog", "system.log");
                    guiProperties.put("mwa.gui.EnableLogRotation", "Yes");
                    guiProperties.put("mwa.gui.MaxLogFileSize", "1000");

                    guiProperties.put("TelnetHeight", "22");
                    // Stores the client version as text by concatenating it with an empty string.
                    guiProperties.put("mwa.gui.version", Render.getInstance().CLIENT_VERSION + "");
                    guiProperties.put("mwa.gui.LogEnabled", "FALSE");
                    guiProperties.put("mwa.gui.DeveloperMode", "FALSE");
                    guiProperties.put("mwa.gui.LogLevel", "FATAL");


                    guiProperties.put("MWA_GUI_SHELL_TITLE", "Oracle Mobile");
                    guiProperties.put("MWA_GUI_FRAME_TITLE", "Oracle Mobile");
                    guiProperties.put("FND_MESSAGE_TYPE_ERROR", "Error");
                    guiProperties.put("FND_DIALOG_OK", "Ok");
                    guiProperties.put("MWA_GUI_LOV_TITLE", "List of Values");
                    guiProperties.put("MWA_GUI_MESSAGE_DIALOG_TITLE", "Message");
                    guiProperties.put("MWA_GUI_CONNECTION_CLOSED", "Connection closed.");
                    guiProperties.put("MWA_GUI_NO_SERVER_SUPPORT", "Server does not support GUI. Client will be terminated.");
                    guiProperties.put("MWA_GUI_CLIENT_VER_CONFLICT",
                            "Client version (&CLIENT_VERSION) is older than the server version (&SERVER_VERSION). Please upgrade your GUI client.");

                    guiProperties.put("MWA_HELP", "F1");
                    guiProperties.put("MWA_MENU", "F2");
                    guiProperties.put("MWA_BACK", "F3");
                    guiProperties.put("MWA_FORWARD", "F4");
                    // Key-code defaults, stored as strings. The numeric ones match the starting
                    // values of the static int fields in MWAProperties, for example 11 for
                    // MWA_CLEAR_FIELD and 3 for MWA_PAGE_DOWN.
                    guiProperties.put("MWA_CLEAR_FIELD", "11");
                    guiProperties.put("MWA_LOVSUBMIT", "12");
                    guiProperties.put("MWA_MAIN_MENU", "14");
                    guiProperties.put("MWA_MESSAGE_DETAIL", "2");
                    guiProperties.put("MWA_PAGE_UP", "4");
                    guiProperties.put("MWA_PAGE_DOWN", "3");

                }
            } catch (Exception ex) {
                ex.printStackTrace();
                System.exit(-1);
            }
        }
    /**
     * The flag is set before the splash is created, so hideSplashScreen will try to dispose it. If
     * showing it fails, the process ends.
     */
    private static void showSplashScreen(){
        isSplashScreenShown = true;
        fSplashScreen = new SplashScreen(SPLASH_IMAGE);       
        try
        {
            fSplashScreen.splash();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            System.exit(-1);
        }
    }
    
    public static void hideSplashScreen()
    {
        // Returns at once when no splash is showing, so calling it twice, or after the splash was
        // skipped, does nothing.
        if(!isSplashScreenShown)
            return;
        fSplashScreen.dispose();
        isSplashScreenShown = false;
    }
    
    
    public static void main(String args[]) {
        try {
            String hideSplashScreen =
            System.getProperties().getProperty("Hidesplashscreen");
            // The splash is shown unless the system property Hidesplashscreen equals TRUE in any
            // letter case. A missing property means it is shown.
            if(hideSplashScreen == null || !hideSplashScreen.equalsIgnoreCase("TRUE"))
                showSplashScreen();
            
            initProperties();
            ConnectUIImpl connectUI = new ConnectUIImpl();            
            
            // With no arguments, the host and port come from getHostNameAndPort. With exactly two,
            // args[0] is the host and args[1] must parse as an int port, or NumberFormatException
            // is thrown. Any other count throws IllegalArgumentException.
            if (args == null || args.length == 0) {
                if(LogUtil.isDebugModeEnabled()){
                    LogUtil.debug("Before getHostNameAndPort");
                }
                connectUI.getHostNameAndPort();
                if(LogUtil.isDebugModeEnabled()){
                    LogUtil.debug("After getHostNameAndPort");
                }
            }
            else 
            if (args.length == 2) {
                // set host and port
                connectUI.setHost(args[0]);
                connectUI.setPort(Integer.parseInt(args[1]));
                // we're done
                connectUI.doConnect();
            }
            else {
              throw new IllegalArgumentException("Invalid number of parameters passed");
            }
        }catch(Exception ex){
            ex.printStackTrace();
            System.exit(-1);
        }
        
        // Registered only after the connection step returns without an exception, because every
        // exception path above exits. Tab is normally a focus traversal key that the focus manager
        // consumes before component key listeners see it, so this dispatcher calls keyPressed on
        // each KeyListener of the source itself.
        DefaultFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(
            new KeyEventDispatcher(){
                public boolean dispatchKeyEvent(KeyEvent ke){
                    // Only KEY_PRESSED events that carry the tab character are forwarded; released
                    // and typed events pass through untouched.
                    if(ke.getKeyChar()=='\t' && ke.getID() == KeyEvent.KEY_PRESSED){
                        Object src=ke.getSource();
                        if(src instanceof Component){
                            KeyListener[] kl=((Component)src).getListeners(KeyListener.class);
                            for(int i=0;i<kl.length;i++)kl[i].keyPressed(ke);
                        }
                    }
                    // Returning false lets the focus manager carry on with its usual dispatch of
                    // the same event.
                    return false;
                }
            }
        );
    }
    private static String SPLASH_IMAGE = "splash.gif";
    /**
     * True while a splash is up. It starts false and hideSplashScreen clears it again.
     */
    private static boolean isSplashScreenShown = false;
}
