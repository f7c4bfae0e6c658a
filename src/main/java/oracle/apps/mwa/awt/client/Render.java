/*
 * Runs the client's GUI thread: it builds a frame from settings read through MWAProperties, then
 * sleeps on a monitor. Each time it is woken it renders the page beans held in
 * MWAClient.m_pagefields, moves the cursor and updates the status bar. Other threads ask for work
 * by setting the volatile flags (m_InitParameters, m_StartRendering, m_MoveCursor,
 * m_HasStatusMessage) and calling wakeUI, and the drawing runs while holding the write lock of
 * lockUtil. drawScreen turns each bean into an AWT component through addBean, which reuses the
 * controls already in the body panel while a page repeats the same sequence of types and otherwise
 * takes new ones from the BeanPool. Modal dialogs show messages, fatal errors, GUI parameters and
 * attached images, and the error dialogs end the process when dismissed.
 */
package oracle.apps.mwa.awt.client;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.MWAButton;
import oracle.apps.mwa.awt.MWAChoice;
import oracle.apps.mwa.awt.MWAConstants;
import oracle.apps.mwa.awt.MWAImage;
import oracle.apps.mwa.awt.MWALabel;
import oracle.apps.mwa.awt.MWAMultiText;
import oracle.apps.mwa.awt.MWAPanel;
import oracle.apps.mwa.awt.MWASeperator;
import oracle.apps.mwa.awt.MWAText;
import oracle.apps.mwa.awt.beans.BaseBean;
import oracle.apps.mwa.awt.beans.BeanPool;
import oracle.apps.mwa.awt.beans.ButtonBean;
import oracle.apps.mwa.awt.beans.ChoiceBean;
import oracle.apps.mwa.awt.beans.HorizontalLineBean;
import oracle.apps.mwa.awt.beans.ListBean;
import oracle.apps.mwa.awt.beans.MultiTextBean;
import oracle.apps.mwa.awt.beans.ReverseTextBean;
import oracle.apps.mwa.awt.beans.TextInputBean;
import oracle.apps.mwa.awt.event.J2MEKeyListener;
import oracle.apps.mwa.awt.event.J2MEWindowListener;
import oracle.apps.mwa.awt.event.RePlay;
import oracle.apps.mwa.awt.layout.OraGridData;
import oracle.apps.mwa.awt.layout.OraGridLayout;
import oracle.apps.mwa.awt.layout.OraTable;
import oracle.apps.mwa.awt.layout.OracleWindow;
import oracle.apps.mwa.awt.utils.LockUtil;
import oracle.apps.mwa.awt.utils.LogUtil;
import oracle.apps.mwa.awt.utils.Logger;
import oracle.apps.mwa.awt.utils.Timer;
import oracle.apps.mwa.awt.utils.Util;

/**
 * A single instance is obtained through getInstance and started as a thread. run builds the window
 * and then stays inside startUI until the connection is found closed or an exception ends it.
 */
public class Render extends Thread implements MWAConstants
{
    public static final String RCS_ID = "$Header: Render.java 120.2.12010000.6 2013/01/30 19:46:32 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.client");

  /**
   * Top-level content window that holds the body panel and the LOV table. It is created in run, so
   * it is still null during the first initParameters call.
   */
  public OracleWindow          AppWindow;
  public Frame                   shell;
  /**
   * Grid panel with mNoOfColumns columns that holds the page controls; reuseControl reads its
   * child components in order.
   */
  public MWAPanel              body;
  /**
   * Table for list-of-values pages. addBean fills it from ListBean rows, and drawScreen uses its
   * visibility to decide whether the body or the table is shown.
   */
  public OraTable              table = null;

  /**
   * Set together with m_StartRendering to ask for a full redraw. drawScreen only draws when both
   * are set, and a new clear request that arrives during drawing stops the remaining beans.
   */
  public volatile boolean m_ClearScreen = false;
    /**
     * Work flags read by startUI on its next pass: m_InitParameters reloads settings, m_MoveCursor
     * moves focus after a draw, m_HasStatusMessage updates the status bar and m_StartRendering
     * draws the page.
     */
    protected volatile boolean m_InitParameters = false;
    protected volatile boolean m_MoveCursor = false;
    protected volatile boolean m_HasStatusMessage = false;
    protected volatile boolean m_StartRendering = false;
  /**
   * x is the cursor position that moveCursor turns into a pageFields index as x - 2.
   */
  protected volatile int x, y;
  /**
   * Column count of the body grid layout created in run.
   */
  public final int mNoOfColumns = 3;
  /**
   * Component produced by addBean for each page bean, at the same index as in
   * MWAClient.m_pagefields. Entries are null for LOV rows, for unknown bean types and for beans
   * skipped when the screen is cleared in the middle of a render.
   */
  public Component[] pageFields;
    /**
     * run holds the write lock while it builds the window, and startUI holds it while it draws.
     */
    public LockUtil lockUtil;
    /**
     * Created by reflection only for one configured device make and model, otherwise null. Its
     * methods are called by name (setCurrentScanableField, shutdown).
     */
    public Object symbolManager;
  public boolean inSnoopMode = false;
  /**
   * Window size from mwa.gui.width and mwa.gui.height, clamped to the screen size.
   */
  public int mSHELL_WIDTH, mSHELL_HEIGHT;
    /**
     * drawScreen sets these to the first page field, and moveCursor to the field the cursor moves
     * to.
     */
    public Component previousCursorComponent;
    public int previousCursorComponentIndex = 1;
    /**
     * Highest server GUI version this client accepts. initParameters shows the version conflict
     * dialog when mwa.gui.version is greater, and that message puts this value in place of
     * &CLIENT_VERSION.
     */
    public final int CLIENT_VERSION = 1151000;
  public HashMap lovData1 = new HashMap();
  /**
   * Loaded from class resources only while the logo property is TRUE.
   */
  protected Image corpBrandImg = null,  mSCImage = null;
  /**
   * Set once addBean creates a control that can take focus. drawScreen clears it for each page
   * and, if it is still false afterwards, gives focus to the body panel. While it is false, a
   * button or multi-line text requests focus as the first navigable item.
   */
  private boolean hasNavigableItem = false;
  /**
   * Shell bounds after sizing; used to size AppWindow and the GUI parameters window.
   */
  protected Rectangle orgShellRect;
    private boolean mShowLogo = false;
    private Render mRenderInstance;
    /**
     * Error codes for closeApplication; each one selects the message shown in the fatal error
     * dialog.
     */
    private final int CLOSE_VERSION_MISMATCH = 0;
    private final int CLOSE_NO_GUI_SERVER = 1;
    private final int CLOSE_SOCKET_CLOSED = 2;
    private final int CLOSE_EXCEPTION = 9;
    /**
     * Prefix that marks a password message in the status bar. showMessage strips its 10 characters
     * and sends ENTER when the dialog closes.
     */
    private final String PASSWORD = "$PASSWORD$";
    /**
     * Holds both window settings and the localized strings used for titles and buttons. It is null
     * until initParameters or initWindowSize has run, and every dialog reads it.
     */
    private Properties p;
    public String mHost;
    public int mPort = -1;
    /**
     * Keeps initParameters from running more than once; set it to false to force a reload.
     */
    boolean mInitialized = false;
    /**
     * The shell is centered only on the first initParameters call.
     */
    boolean mPlaceCentered = true;
    /**
     * Remaining text that getNextWord is splitting while getFormattedLabel runs.
     */
    String gLabel;
    /**
     * Set by getNextWord when a word ended at a newline; getFormattedLabel consumes it when it
     * stores a line.
     */
    private boolean space = false;
    /**
     * Separates LOV column titles and cell values.
     */
    private static final char LOV_COLUMN_SEPARATOR = '|';
    public BeanPool mBeanPool;
    /**
     * Button bar of the current run of consecutive ButtonBeans; any other bean type and drawScreen
     * reset it.
     */
    private MWAPanel buttonBar;
    /**
     * Monitor on which startUI sleeps and on which wakeUI notifies. startUI replaces it with a new
     * object before its loop starts.
     */
    private Object mutex = new Object();
    /**
     * Width in characters of each LOV column, taken from the untrimmed title tokens; used to slice
     * each fixed-width row string.
     */
    private int[] mLovColumnPoints;
    /**
     * Attached to the body panel only on pages that have no navigable item.
     */
    private J2MEKeyListener keyListener;
  // index to the controls
    private int mCurCrlIndex;
  /**
   * Position of the next button in buttonBar that reuseButton can hand out.
   */
  private int mCurBtnIndex;
    /**
     * Body children captured on the first reuseControl call of a page; null until then.
     */
    private Component[] mBodyControls;
    private Component[] mButtonControls;
    /**
     * True while the page being drawn can still reuse the existing body controls in order. It is
     * cleared at the first type mismatch or when the old controls run out.
     */
    private boolean mSamePage;
    /**
     * Set at the end of setup in run; wakeUI ignores calls made before then.
     */
    private boolean ready = false;
    /**
     * Last button set up as an attachment link; showImage returns focus to it.
     */
    private Component previousButton;
    /**
     * Instance returned by getInstance, created on the first call.
     */
    private static Render mRender;
    /**
     * Locale collator used to compare prompt texts, so a prompt is only updated when its text
     * differs.
     */
    private Collator mCollator;
    /**
     * Pending value and prompt read by drawScreen. A text field whose label equals tempPrompt
     * receives tempChinese, and then both are cleared.
     */
    public String tempChinese;
    public String tempPrompt;
    /**
     * Number of startUI passes left before a pending ENTER is sent; 0 means none is pending.
     */
    public int sendEnter = 0;
    public int keyPressed=0;
    /**
     * pageFields index that startUI compares with the focused component before it sends a pending
     * ENTER; starts at -1.
     */
    public int prevIndex=-1;

    /**
     * Private, so instances come only from getInstance.
     */
    private Render()
    {
      lockUtil = new LockUtil();
    }

  /**
   * Creates the single instance on the first call and returns that same instance afterwards.
   */
  public static Render getInstance()
  {
    if(mRender == null)
    {
      mRender = new Render();
    }
    return mRender;
  }

    public LockUtil getLockUtil()
    {
        return lockUtil;
    }

    /**
     * Loads settings and sizes the shell, and returns at once when already initialized. It reads
     * the server version and window size from properties, clamps the size to the screen, prepares
     * BeanPool, the optional logo images and the device helper, and refreshes body, table and
     * AppWindow when they already exist. A missing image resource throws FileNotFoundException. A
     * missing or non-numeric version or size property makes parseInt throw.
     */
    protected void initParameters() throws Exception
  {
    if(mInitialized)
      return;

      // The shell is kept across reloads; only the first call creates it.
      if(shell == null)
      {
          shell = new Frame();
      }

    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension d = toolkit.getScreenSize();

    LogUtil.initParameters();
      if(LogUtil.isDebugModeEnabled())
      {
        LogUtil.debug("+++ Note: Device's primary monitor size (Width,Height)=(" + d.width +
                        "," + d.height + ")");
      }

        // check for version info

    try
    {
        p = MWAProperties.getProperties();

      // Compared as a number with CLIENT_VERSION; any larger server value leads to the version
      // conflict dialog below.
      int serverVer = Integer.parseInt(p.getProperty("mwa.gui.version"));

        if(LogUtil.isDebugModeEnabled())
      {
          LogUtil.debug("Server Version: (" + serverVer + ")", Logger.LOG_SEVERITY_DEBUG);
      }

      if(serverVer > CLIENT_VERSION)
      {
          closeApplication(CLOSE_VERSION_MISMATCH);
      }

      // get win size parms from properties
          mSHELL_HEIGHT = Integer.parseInt(p.getProperty("mwa.gui.height"));
          mSHELL_WIDTH = Integer.parseInt(p.getProperty("mwa.gui.width"));

      if(LogUtil.isDebugModeEnabled())
          {
              LogUtil.debug("Defined Window Size: Width(" + mSHELL_WIDTH + "), Height(" + mSHELL_HEIGHT + ")", Logger.LOG_SEVERITY_DEBUG);
          }

          // Correct win size if it goes beyond the screen
          if(mSHELL_WIDTH > d.width)
          {
              // Example: a configured width of 800 on a screen 640 pixels wide becomes 640. The
              // height is clamped the same way.
              mSHELL_WIDTH = d.width;
          }

          if(mSHELL_HEIGHT > d.height)
          {
              mSHELL_HEIGHT = d.height;
          }

      if(LogUtil.isDebugModeEnabled())
          {
              LogUtil.debug("New Window Size: Width(" + mSHELL_WIDTH + "), Height(" + mSHELL_HEIGHT + ")", Logger.LOG_SEVERITY_DEBUG);
          }

          shell.setSize(mSHELL_WIDTH, mSHELL_HEIGHT);
          // set shell background color
          shell.setBackground(BeanPool.mBGColor);
          // set the Default font
      shell.setFont(BeanPool.fieldFont);

          // Centering happens only once, so later reloads leave the window position unchanged.
          if(mPlaceCentered)
          {
              Util.centerWindow(shell);
              mPlaceCentered = false;
          }

          // These saved bounds size AppWindow in run and the GUI parameters window.
          orgShellRect = shell.getBounds();
      }
    catch(Exception p)
    {
        throw p;
    }


    /**
     * Initialise Bean Pool
     */
    BeanPool.initParameters();

    // initialise external images
      if("TRUE".equalsIgnoreCase(p.getProperty("mwa.gui.showOracleLogo")))
      {
          mShowLogo = true;
      }
      else
      {
          mShowLogo = false;
      }

      // Images are loaded only once. When the logo is turned off and AppWindow exists,
      // corpBrandImg is set to null below, so the window shows no brand image.
      if(mShowLogo && corpBrandImg == null)
      {
      URL imgurl = Render.class.getResource("C_Brand.gif");

      if(imgurl == null)
        throw new FileNotFoundException("C_Brand.gif");

      corpBrandImg = toolkit.getImage(imgurl);
      }
      else
      {
          if(LogUtil.isDebugModeEnabled())
          {
              LogUtil.debug("Corporate Logo is defined not to display", Logger.LOG_SEVERITY_DEBUG);
          }
      }

      if(mShowLogo && mSCImage == null)
      {
      URL imgurl = Render.class.getResource("S_c_Logo.gif");

      if(imgurl == null)
        throw new FileNotFoundException("S_c_Logo.gif");

      mSCImage = toolkit.getImage(imgurl);
      }

      // Body, table and AppWindow exist only after run has built them, so these refreshes only
      // take effect on reloads.
      if(body != null)
          body.setBackground(BeanPool.mBGColor);

      if(table != null)
          table.initParameters();

      if(AppWindow != null)
      {
          if(mShowLogo == false)
          {
              corpBrandImg = null;
          }

          AppWindow.setCorporateBranding(corpBrandImg);
          AppWindow.initParameters();
      }

      // Initialize Symbol manager if the devices is "SYMBOL/MC9000"
      String deviceMake = p.getProperty("mwa.gui.DeviceMake");
        String deviceModel = p.getProperty("mwa.gui.DeviceModel");

      // A missing make or model defaults to PC, so the helper below is not loaded for devices
      // without these settings.
      if(deviceMake == null)
          deviceMake = "PC";

      if(deviceModel == null)
          deviceModel = "PC";

        // Make and model are matched without regard to case. The helper class is referenced only
        // by name, through reflection.
        if("SYMBOL".equals(deviceMake.toUpperCase()) && "MC9000".equals(deviceModel.toUpperCase()))
      {
            try
            {
                symbolManager =
                        Class.forName("oracle.apps.mwa.awt.symbol.SymbolManager").newInstance();
      }
            catch(Exception e)
            {
            throw e;
            }
      }

    shell.validate();

      // Set last, so a failure earlier in the method leaves the next call to repeat the whole
      // setup.
      mInitialized = true;
  }

  /**
   * Needs p and shell from initParameters. It makes the empty frame visible before run adds
   * AppWindow to it.
   */
  public void initShell()
  {
    shell.setTitle(p.getProperty("MWA_GUI_FRAME_TITLE"));
    shell.addWindowListener(new J2MEWindowListener());
    shell.setVisible(true);
    shell.setResizable(true);
  }

  /**
   * Thread body. Under the write lock it runs initParameters, shows the frame, builds AppWindow
   * with the body panel and table, binds a BeanPool to the body and shows the shell. It then
   * releases the lock and enters startUI, which loops for the life of the client. Any exception is
   * logged and shown in the fatal error dialog.
   */
  public void run()
  {
    try
    {
      lockUtil.getWriteLock();
      if(LogUtil.isTraceEnabled())
        debug("Starting GUI Thread...");
      Thread.currentThread().setName("GUI");
      // Runs before AppWindow exists, so this first call skips the AppWindow refresh inside
      // initParameters.
      initParameters();
      keyListener = new J2MEKeyListener();

      initShell();

      if(LogUtil.isTraceEnabled())
        debug("Instantiating AppWindow...");

      AppWindow = new OracleWindow();
      AppWindow.setName("OracleWindow");
      AppWindow.setSize(orgShellRect.width, orgShellRect.height);

      // COLOR_MODE uses fixed colors in place of the configured background.
      if (MWAClient.COLOR_MODE)
        AppWindow.setBackground(BeanPool.createColorFromHex("#000000"));
      else
        AppWindow.setBackground(BeanPool.mBGColor);

      body = new MWAPanel();
      body.setName("Body");

      OraGridLayout lout = new OraGridLayout(mNoOfColumns, false);
      body.setLayout(lout);

      if (MWAClient.COLOR_MODE)
        body.setBackground(BeanPool.createColorFromHex("#9999ff"));
      else
        body.setBackground(BeanPool.mBGColor);

      table = new OraTable();

      if(mShowLogo)
      {
        setCorporateBranding();
      }

      AppWindow.setBodyPanel(body);
      AppWindow.setTablePanel(table);

      shell.add(AppWindow);
      // addBean takes new page controls from this pool, which is bound to the body panel.
      mBeanPool = new BeanPool(body);
      setTitle(p.getProperty("MWA_GUI_FRAME_TITLE"));
      setStatusMessage("Initializing...");
      shell.invalidate();
        Util.centerWindow(shell);
      shell.show();
      shell.toFront();
      setStatusMessage("");
      // From this point wakeUI no longer ignores notifications.
      ready = true;

      if(LogUtil.isTraceEnabled())
      {
        debug("Done starting the GUI Thread");
      }

      // Released before startUI, which takes the write lock again for each render.
      lockUtil.releaseLock();
      mRenderInstance = this;

      if(LogUtil.isTraceEnabled())
        debug("Before calling startUI...");

      // Collator instance to use for the string comparison for locale specific
      mCollator = Collator.getInstance();

        startUI();
    }
    catch(Exception ex)
    {
      LogUtil.debug(ex);
        closeApplication(ex);
    }

  }


  ///////////////////////////////////////////////////////////////////////
  // ALL THE SETTER METHODS WILL TAKE CARE OF SETTING UI ELEMENTS TO
  // THE VALUES PASSED
  ///////////////////////////////////////////////////////////////////////


    //banner
  private void setCorporateBranding() throws Exception
  {
    AppWindow.setCorporateBranding(corpBrandImg);
  }

    private void setTitle(ReverseTextBean rvnt) throws Exception
  {
    setTitle(rvnt.getLabel());
  }

  // ---------------------------------------------------------------- setTitle
    private void setTitle(String text) throws Exception
  {
    AppWindow.setTitle(text);
  }

  /**
   * Shows the current status bar text in a modal dialog with a read-only text area and an OK
   * button. SMS and password messages are unwrapped first, and closing their dialog also sends
   * ENTER through J2MEKeyListener. Focus then returns to the component that owned it when the
   * dialog opened.
   */
  public void showMessage()
  {

      String theText = MWAClient.mStatusBar.getLabel();
      final Component currentComponent = shell.getFocusOwner();
      // 0 = plain message, 1 = password message, 2 = SMS message
      final int msgType[] = new int[1];
      msgType[0] = 0;

      if(theText.startsWith("{SMS@"))
      {
          // strip the leading "{SMS@" and the two trailing characters
          theText = theText.substring(5, theText.length() - 2);
          msgType[0] = 2;
      }
      // Checked after the SMS prefix is removed, so an SMS whose text starts with the password
      // prefix is treated as a password message.
      if(theText.startsWith(PASSWORD))
      {
          // 10 is the length of PASSWORD, so only the text after the prefix is shown.
          theText = theText.substring(10);
          msgType[0] = 1;
      }
      // A blank message opens no dialog.
      if(theText == null || theText.trim().length() == 0)
          return;

    final Dialog imageShell = new Dialog(shell,
                                         p.getProperty("MWA_GUI_MESSAGE_DIALOG_TITLE"),
                                         true);
    imageShell.setBackground(BeanPool.mBGColor);
    // The dialog takes the main shell's bounds.
    imageShell.setBounds(shell.getBounds());
    imageShell.addWindowListener(new J2MEWindowListener());

    OraGridLayout lout = new OraGridLayout(1, false);
    lout.marginWidth = 0;

    Panel mImgPanel = new Panel(lout);
    mImgPanel.setBackground(BeanPool.mBGColor);
      mImgPanel.setFont(BeanPool.fieldFont);

    final Button ok = new Button(p.getProperty("FND_DIALOG_OK"));
    ok.setBackground(BeanPool.mTableBGColor);

    final TextArea tArea = new TextArea(null, 5, 20, TextArea.SCROLLBARS_VERTICAL_ONLY);
    tArea.setFont(BeanPool.dataFont);
    tArea.setText(theText);

    // Releasing Enter or F3 on OK closes the dialog.
    ok.addKeyListener(new KeyAdapter()
    {
         public void keyReleased(KeyEvent e)
        {
            if  ((e.getKeyCode() == KeyEvent.VK_ENTER) ||
                (e.getKeyCode() == KeyEvent.VK_F3))
                {
                    // password and SMS messages pass an Enter on to the server
                    if(msgType[0] == 1 || msgType[0] == 2)
                    {
                        J2MEKeyListener.sendKey(ENTER);
                    }
                    imageShell.dispose();
                    currentComponent.requestFocus();
                }

        }});

        // Clicking OK, or activating it in any other way, has the same effect as Enter.
        ok.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent _e)
            {
                if(msgType[0] == 1 || msgType[0] == 2)
                {
                    J2MEKeyListener.sendKey(ENTER);
                }
                imageShell.dispose();
                currentComponent.requestFocus();
            }
        });

        // Tab in the text area moves focus to OK; closing is handled on key release.
        tArea.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_TAB)
                {
                    ok.requestFocus();
                }
            }

        // Enter and F1 to F4 close the dialog, and the event is consumed so that later listeners
        // do not process it.
        public void keyReleased(KeyEvent e)
        {
                switch (e.getKeyCode())
                {
                    case KeyEvent.VK_ENTER:
                    case KeyEvent.VK_F1:
                    case KeyEvent.VK_F2:
                    case KeyEvent.VK_F3:
                    case KeyEvent.VK_F4:
                            if(msgType[0] == 1 || msgType[0] == 2)
                    {
                            J2MEKeyListener.sendKey(ENTER);
                    }
                            e.consume();
                        imageShell.dispose();
                        currentComponent.requestFocus();
                    break;
                        // Editing, modifier and lock keys are ignored.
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
                }
            // Ctrl/Meta/Alt + A selects the whole text
            if((e.getModifiers() & (KeyEvent.CTRL_MASK + KeyEvent.META_MASK + KeyEvent.ALT_MASK)) != 0)
            {
                 if (e.getKeyChar() == 1 && ((TextArea)e.getComponent()).getText() != null)
                 {
                            ((TextArea)e.getComponent()).setSelectionStart(0);
                            ((TextArea)e.getComponent()).setSelectionEnd(((TextArea)e.getComponent()).getText().length());
                 }
                    return;
            }
        }
        });
    // The text area takes the spare space of the dialog, while OK keeps its own size.
    OraGridData gdo = new OraGridData();
    gdo.horizontalAlignment = 4;
    gdo.verticalAlignment = 4;
    gdo.grabExcessHorizontalSpace = true;
    gdo.grabExcessVerticalSpace = true;
    gdo.horizontalSpan = 1;
    mImgPanel.add(tArea,gdo);

    gdo = new OraGridData();
    gdo.horizontalAlignment = 1;
    gdo.grabExcessHorizontalSpace = false;
    gdo.grabExcessVerticalSpace = false;
    gdo.horizontalSpan = 1;
    mImgPanel.add(ok,gdo);

    tArea.setEditable(false);
    tArea.setBackground(BeanPool.mBGColor);

    ok.requestFocus();
    imageShell.add(mImgPanel);
    imageShell.show();
    ok.requestFocus();

  }

  /**
   * Shows the exception text in the fatal error dialog.
   */
  public void closeApplication(Exception ex)
  {
    closeApplication(CLOSE_EXCEPTION, ex);
  }

  public void closeApplication(int errType)
  {
    closeApplication(errType, null);
  }

  /**
   * Builds a modal error dialog whose OK button, on a key release or an action, shuts down the
   * device helper if there is one, disposes the shell and exits with status -1. The message
   * depends on errType and is wrapped to the body width minus 10 pixels, with one Label per line.
   */
  private void closeApplication(int errType, Exception ex)
  {
      final Dialog imageShell = new Dialog(shell,
                                         p.getProperty("FND_MESSAGE_TYPE_ERROR"),
                                         true);
    imageShell.setBackground(BeanPool.mBGColor);
    imageShell.setBounds(shell.getBounds());

    OracleWindow appWindow = new OracleWindow(0, 0);

    OraGridLayout lout = new OraGridLayout(1, false);
    lout.marginWidth = 5;

    Panel mImgPanel = new Panel(lout);
    mImgPanel.setBackground(BeanPool.mBGColor);
    mImgPanel.setFont(BeanPool.headerFont);

    appWindow.setBodyPanel(mImgPanel);

    appWindow.setTitle(p.getProperty("FND_MESSAGE_TYPE_ERROR"));
    appWindow.setCorporateBranding(corpBrandImg);

    Button ok = new Button(p.getProperty("FND_DIALOG_OK"));
    // Releasing any key on OK exits, not only Enter.
    ok.addKeyListener(new KeyAdapter()
    {
        public void keyReleased(KeyEvent _e)
        {
            try
            {
                if(symbolManager != null)
                {
                    // Called by reflection because the helper is held as Object; failures are only
                    // printed, so the exit still happens.
                    symbolManager.getClass().getMethod("shutdown", null).invoke(symbolManager, null);
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            shell.dispose();
                System.exit(-1);
            }
    });

    ok.addActionListener(new ActionListener()
    {
            public void actionPerformed(ActionEvent _e)
            {
                try
                {
                    if(symbolManager != null)
                    {
                        symbolManager.getClass().getMethod("shutdown", null).invoke(symbolManager, null);
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                shell.dispose();
                System.exit(-1);
            }
    });

    mImgPanel.add(ok);
    Label lbl = new Label();
    lbl.setFont(BeanPool.headerFont);

    if(errType == CLOSE_SOCKET_CLOSED)
    {
      lbl.setText(p.getProperty("MWA_GUI_CONNECTION_CLOSED"));
    }
    else if(errType == CLOSE_NO_GUI_SERVER)
    {
      lbl.setText(p.getProperty("MWA_GUI_NO_SERVER_SUPPORT"));
    }
    else if(errType == CLOSE_VERSION_MISMATCH)
    {
      // Reads the version again and falls back to UNKNOWN when reading the properties fails.
      String sver = "";
      try
      {
          sver = MWAProperties.getProperties().getProperty("mwa.gui.version");
      }
      catch(Exception e)
      {
          sver = "UNKNOWN";
      }

      String lblText = p.getProperty("MWA_GUI_CLIENT_VER_CONFLICT");
      // Fills the &CLIENT_VERSION and &SERVER_VERSION placeholders of the localized message.
      lblText = Util.replace(lblText, "&CLIENT_VERSION", CLIENT_VERSION + "", false);
      lblText = Util.replace(lblText, "&SERVER_VERSION", sver + "", false);

      lbl.setText(lblText);
    }
    else if(errType == CLOSE_EXCEPTION)
    {
      // Within this class only closeApplication(Exception) passes CLOSE_EXCEPTION, so ex is set
      // whenever this branch runs.
      lbl.setText(ex.toString());
    }

    // the body panel does not exist yet when closing during initialisation
    int bodyWidth = (body != null) ? body.getSize().width : shell.getSize().width;
    // Example: a body 240 pixels wide allows lines of up to 230 pixels, and a word that would
    // reach that width starts a new Label.
    String[] lines = getFormattedLabel(lbl.getFontMetrics(BeanPool.headerFont),
                                       lbl.getText(),
                                       bodyWidth - 10);
    for(int i = 0; i <lines.length ; i++)
    {
      // The first line reuses the Label created above; each further line gets a new one.
      if(i > 0)
        lbl = new Label();

      lbl.setText(lines[i]);
      mImgPanel.add(lbl);
    }

    imageShell.add(appWindow);
    imageShell.show();
    ok.requestFocus();
  }

  /**
   * Fallback dialog that shows the host and port when a connection fails. Errors from
   * initParameters are ignored, so the dialog can still be built from whatever settings did load.
   * Closing the window exits with status 0, and OK exits with -1.
   */
  public void exitApplication(String host, int port)
  {
      try
      {
          initParameters();
      }
      catch(Exception ex)
      {
      }

    final Dialog imageShell = new Dialog(shell,
                                         "Connect Failed !!",
                                         true);
    imageShell.setBackground(BeanPool.mBGColor);
    // Three rows: host, port and the panel holding OK.
    GridLayout lout = new GridLayout(3, 1);
    Panel mImgPanel = new Panel(lout);
    mImgPanel.setBackground(BeanPool.mBGColor);
    mImgPanel.setFont(BeanPool.dataFont);

    Panel okPanel = new Panel();

    Button ok = new Button("  Ok  ");
    imageShell.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        imageShell.dispose();
        System.exit(0);
      }
    });
    ok.addKeyListener(new KeyAdapter()
    {
      public void keyReleased(KeyEvent _e)
      {
        imageShell.dispose();
          System.exit(-1);
      }
    });

    ok.addActionListener(new ActionListener()
    {
        public void actionPerformed(ActionEvent _e)
        {
            imageShell.dispose();
            System.exit(-1);
        }
    });
    Label lbl = new Label();
    lbl.setText("Host : "+host);
    mImgPanel.add(lbl);
    lbl = new Label();
    lbl.setText("Port : "+port);
    mImgPanel.add(lbl);
    okPanel.add(ok);
    mImgPanel.add(okPanel);
    imageShell.add(mImgPanel);
    // Sized to its contents, while the other dialogs copy the shell bounds.
    imageShell.pack();
    Util.centerWindow(imageShell);
    imageShell.show();
    ok.requestFocus();
  }


  /**
   * Applies the configured, screen-clamped size, background and font to any window and records its
   * bounds in orgShellRect. It also loads p. Unlike initParameters, it does no version check and
   * does not change mInitialized or the BeanPool setup. Errors are logged and rethrown.
   */
  protected void initWindowSize(Window win) throws Exception
  {
    // get size of the physical screen
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension d = toolkit.getScreenSize();

    LogUtil.initParameters();
    if(LogUtil.isTraceEnabled())
        LogUtil.debug("+++ Note: Device's primary monitor size (Width,Height)=(" + d.width +
                        "," + d.height + ")", Logger.LOG_SEVERITY_FULL_TRACE);
    try
    {
        p = MWAProperties.getProperties();
        // get win size parms from properties
          mSHELL_HEIGHT = Integer.parseInt(p.getProperty("mwa.gui.height"));
          mSHELL_WIDTH = Integer.parseInt(p.getProperty("mwa.gui.width"));

      if(LogUtil.isTraceEnabled())
          LogUtil.debug("Defined Window Size: Width(" + mSHELL_WIDTH + "), Height(" + mSHELL_HEIGHT + ")", Logger.LOG_SEVERITY_FULL_TRACE);

          // Correct win size if it goes beyond the screen
          if(mSHELL_WIDTH > d.width)
          {
              mSHELL_WIDTH = d.width;
          }

          if(mSHELL_HEIGHT > d.height)
          {
              mSHELL_HEIGHT = d.height;
          }

      if(LogUtil.isTraceEnabled())
          LogUtil.debug("New Window Size: Width(" + mSHELL_WIDTH + "), Height(" + mSHELL_HEIGHT + ")" , Logger.LOG_SEVERITY_FULL_TRACE);

          win.setSize(mSHELL_WIDTH, mSHELL_HEIGHT);
          // set window background color
          win.setBackground(BeanPool.mBGColor);
          // set the Default font
      win.setFont(BeanPool.fieldFont);

        orgShellRect = win.getBounds();
    }
    catch(Exception ex)
    {
      if(LogUtil.isLogEnabled())
        LogUtil.debug(ex);
      throw ex;
    }
  }


    /**
     * Modal editor for all properties, where each property name gets a label and a text field
     * named after the key. Submit copies every text field back by name and forces initParameters
     * to run again. Cancel only closes the dialog.
     */
    public void showGUIParameters()
    {
        final Dialog imageShell = new Dialog(shell,
                                             "GUI Parameters",
                                             true);
        imageShell.setBackground(BeanPool.mBGColor);
        imageShell.setBounds(shell.getBounds());
        imageShell.addWindowListener(new J2MEWindowListener());

    OracleWindow appWindow = new OracleWindow();

        appWindow.setName("OracleWindow");
        appWindow.setSize(orgShellRect.width, orgShellRect.height);

    if (MWAClient.COLOR_MODE)
        appWindow.setBackground(BeanPool.createColorFromHex("#000000"));
    else
        appWindow.setBackground(BeanPool.mBGColor);


        final MWAPanel paramPanel = new MWAPanel();
        paramPanel.setName("Body");

        OraGridLayout lout = new OraGridLayout(2, false);

        paramPanel.setLayout(lout);

    if (MWAClient.COLOR_MODE)
        paramPanel.setBackground(BeanPool.createColorFromHex("#9999ff"));
    else
        paramPanel.setBackground(BeanPool.mBGColor);

        paramPanel.setFont(BeanPool.dataFont);


        try
        {
            Properties prop = MWAProperties.getProperties();

            // Replaces the configured size with the shell's current size, so the fields show the
            // live window size.
            prop.put("mwa.gui.width", shell.getSize().width + "");
            prop.put("mwa.gui.height", shell.getSize().height + "");

            Enumeration names = prop.propertyNames();

        Label plbl;
        TextField ptf;

            // Rows follow the order of the Properties enumeration, which is not defined.
            while(names.hasMoreElements())
            {
                String key = (String)names.nextElement();
                String value = prop.getProperty(key);

                plbl = new Label(key);
            plbl.setFont(BeanPool.fieldFont);

            ptf = new TextField();
                ptf.setFont(BeanPool.dataFont);
            ptf.setText(value);
            // The key is stored as the field name so that Submit can write the value back.
            ptf.setName(key);

                paramPanel.add(plbl, BeanPool.getOraGridData("pmt"));
                paramPanel.add(ptf, BeanPool.getOraGridData("lovReq"));
            }

            MWAPanel bbut = new MWAPanel();
        bbut.setFont(BeanPool.fieldFont);

            bbut.setLayout(new OraGridLayout(3, false));
            bbut.setName("btnBar");
            bbut.setBackground(BeanPool.mBGColor);
            bbut.setData("type", "btnBar");

            paramPanel.add(bbut, BeanPool.getOraGridData("btnBar"));

            // attach seperator to the button panel
            MWASeperator ms = new MWASeperator(0, 0);
            ms.setData("type", "line");
            bbut.add(ms, BeanPool.getOraGridData("line"));

            Button but = new Button("Submit");
            but.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent _e)
            {
                    try
                    {
                        Properties prop = MWAProperties.getProperties();

                        // Only direct TextField children are copied; labels and the button panel
                        // are skipped.
                        Component[] compns = paramPanel.getComponents();
                        for(int i = 0; i < compns.length; i++)
                        {
                            if(compns[i] instanceof TextField)
                            {
                                prop.put(compns[i].getName(), ((TextField)compns[i]).getText());
                            }
                        }

                        // Clearing the flag makes initParameters reload instead of returning at
                        // once.
                        mInitialized = false;
                        initParameters();
                        imageShell.dispose();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
            }
            });

            Button cancel = new Button("Cancel");
            cancel.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent _e)
                {
                    imageShell.dispose();
                }
            });

            bbut.add(but, BeanPool.getOraGridData("btn"));
            bbut.add(cancel, BeanPool.getOraGridData("btn"));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        appWindow.setCorporateBranding(corpBrandImg);
        appWindow.setTablePanel(paramPanel);
        appWindow.setTitle("GUI Parameters");
        appWindow.setStatusMessage("GUI Parameter Details");

        imageShell.add(appWindow);
        imageShell.show();
    }


    /**
     * Opens a modal dialog that shows the image at the given URL inside a scroll pane. Releasing
     * any key closes it and returns focus to previousButton. If the URL cannot be parsed, the
     * error is logged and the image component receives null.
     */
    private void showImage(String name)
  {
    final Dialog imageShell = new Dialog(shell,
                                         name,
                                         true);

    KeyAdapter kl = new KeyAdapter()
    {
      public void keyReleased(KeyEvent _e)
      {
        imageShell.dispose();
        if(previousButton != null)
          previousButton.requestFocus();
      }
    };

    imageShell.addKeyListener(kl);
    imageShell.setBackground(BeanPool.mBGColor);
    imageShell.setBounds(shell.getBounds());
    imageShell.addWindowListener(new J2MEWindowListener());
    Image img = null;
    try
    {
      img = Toolkit.getDefaultToolkit().getImage(new URL(name));
    }
    catch(Exception e)
    {
      LogUtil.debug(e);
    }
    MWAImage rdImg = new MWAImage();
    rdImg.setImage(img);
    rdImg.addKeyListener(kl);
    rdImg.setBackground(BeanPool.mBGColor);

    ScrollPane scroll = new ScrollPane();
    scroll.setBounds(shell.getBounds());
    scroll.setBackground(BeanPool.mBGColor);
    scroll.add(rdImg);

    imageShell.add(scroll);
    imageShell.show();
    rdImg.requestFocus();
  }
  ///////////////////////////////////////////////////////////////////////
  // end of the SET API
  ///////////////////////////////////////////////////////////////////////

  private void setStatusMessage(ReverseTextBean rvnt)
  {
    setStatusMessage(rvnt.getLabel());
  }

  /**
   * While the status bar text starts with the SMS prefix, showMessage opens its dialog and the
   * text argument is not used.
   */
  private void setStatusMessage(String text)
  {
      if(MWAClient.mStatusBar.getLabel().startsWith("{SMS@"))
          showMessage();
      else
          AppWindow.setStatusMessage(text);
  }

  private void addColumnsToTable(OraTable table, String[] cols)
  {
      table.setColumnHeader(cols);
  }

  private void addDataToTable(OraTable table, String[] data)
  {
      table.addRow(data);

  }

  /**
   * Returns the next existing button of buttonBar to reuse, or null when the bar is missing or
   * hidden or all its buttons are already in use. The first call for a bar hides all of its
   * buttons, and each later call shows one more. Example: a bar with 3 buttons and a page with 2
   * ButtonBeans shows the first two and leaves the third hidden.
   */
  private Component reuseButton()
  {
      // A missing or hidden bar yields null, so addBean asks the BeanPool for a button instead.
      if((buttonBar == null) || !buttonBar.isVisible())
      {
          return null;
      }

    if(mButtonControls == null)
    {
          mButtonControls = buttonBar.getComponents();
          mCurBtnIndex = 0;

          for(int i = 0; i < mButtonControls.length; i++)
          {
              mButtonControls[i].setVisible(false);
          }
      }

      if((mButtonControls == null) ||
          ((mButtonControls.length == 0) || (mButtonControls.length <= mCurBtnIndex)))
      {
          return null;
      }
    else
      {
          Component button = mButtonControls[mCurBtnIndex];
          button.setVisible(true);
          button.invalidate();
    mCurBtnIndex++;
          return button;
      }
  }

  /**
   * Returns the next body component when the page still matches the previous one and that
   * component's type equals type, then advances mCurCrlIndex. On the first mismatch the components
   * from that position on are freed to the BeanPool and reuse stops for the rest of the page.
   * Example: a body holding pmt, txt, pmt and a page asking for pmt then lov reuses the first
   * prompt, then frees txt and the last pmt.
   */
  private Component reuseControl(String type)
  {
  if(!mSamePage)
      {
      return null;
      }
    // The body children are captured once per page; drawScreen resets this to null.
    if(mBodyControls == null)
    {
      mBodyControls = body.getComponents();
      mCurCrlIndex = 0;
    }

      if((mBodyControls != null) &&
          (mBodyControls.length != 0) &&
          (mBodyControls.length > mCurCrlIndex))
      {
        Component comp = mBodyControls[mCurCrlIndex];
        String typ = BeanPool.getType(comp);

      if(type.equals(typ))
      {
      mCurCrlIndex++;
      return comp;
      }
      else
      {
        if(LogUtil.isTraceEnabled())
          debug("reuseControl: COULD NOT REUSE...!!! " + typ +
       " with "+ " type " + type);
        mSamePage = false;
        clearBody(mBodyControls, mCurCrlIndex);
        mBodyControls = null;
        mCurCrlIndex = 0;
        return null;
      }
      }
    else
      {
        // Running out of old controls also ends reuse, and nothing needs to be freed.
        mSamePage = false;
      return null;
      }
  }

  /////////////////////
  // STRING HELPER
  //////////////////
  // Used to wrap the long lables into multiple labels
  private String[] getFormattedLabel(FontMetrics metrics, String text, int width)
  {
      // Wraps text into lines whose pixel width, measured with metrics, stays below width. Each
      // word is appended after a space while the width of the line so far, plus the word and one
      // space, is under width; otherwise the line is stored and the word starts the next one.
      // Example: words of 40 pixels, a 5-pixel space and width 100 turn "a b c" into "a b" and
      // "c".
      String bTemp = "";
      String[] bRet = new String[1];
      bRet[0] = "";

      Vector bLines = new Vector();

      if(text == null)
      {
          return bRet;
      }
      else
      {
          // Shared with getNextWord, which takes it apart word by word.
          gLabel = text;
      }

      String temp = getNextWord();
      while(gLabel.length() > 0)
      {
          bTemp = getNextWord();
          if(metrics.stringWidth(temp) + metrics.stringWidth(bTemp) + metrics.stringWidth(" ") < width)
          {
              if(temp.equals(""))
                  temp = bTemp;
              else
                  temp += " " + bTemp;
          }
          else
          {
              // Words are never split, so a single word wider than width still forms a line of its
              // own.
              bLines.addElement(temp);
              temp = bTemp;
              // A newline read earlier sets space, and a separate entry holding a newline is
              // stored after the line being flushed.
              if(space)
              {
                  bLines.addElement("\n");
                  space = false;
          }
      }

      }

      // Blank leftovers are dropped, so text that is empty or only spaces yields an empty array
      // and callers add no line.
      if(!temp.trim().equals(""))
      {
          bLines.addElement(temp);
          if(space)
          {
              bLines.addElement("\n");
              space = false;
      }
      }

      bRet = new String[bLines.size()];
      bLines.copyInto(bRet);

      return bRet;
  }

  /**
   * Cuts the next word from gLabel at the first space or newline and removes it together with that
   * separator. Without a separator, the whole rest is returned and gLabel becomes empty.
   * Consecutive spaces give empty words, and a newline also sets space.
   */
  private String getNextWord()
  {
      String uc = "";

      for(int i = 0; i < gLabel.length(); i++)
      {
          if(gLabel.charAt(i) == '\n')
          {
              space = true;
              uc = gLabel.substring(0, i);
              gLabel = gLabel.substring(i + 1);
              return uc;
          }
          if(gLabel.charAt(i) == ' ')
          {
              uc = gLabel.substring(0, i);
              gLabel = gLabel.substring(i + 1);
              return uc;
          }
      }

      uc = gLabel;
      gLabel = "";
      return uc;
  }

  //////////////////////////
  // ADD NEW COMPONENT TO
  // COMPONENT STACK
  //////////////////////////
    public Component addBean(BaseBean __BeanObject) throws Exception
  {
        // Only consecutive buttons share a button bar
        if(!(__BeanObject instanceof ButtonBean))
        {
            buttonBar = null;
            mButtonControls = null;
        }

        // Turns one page bean into its control, reusing the matching body control when possible.
        // It returns the component that stands for the bean in pageFields: the last wrapped line
        // for centred text, the input field rather than its prompt, the choice, the line, the
        // button, or null for LOV rows and unknown types.
        if(__BeanObject instanceof ReverseTextBean)
        {
        Component rvnt = reuseControl("cPmt");
            if(rvnt == null)
            {
                rvnt = mBeanPool.getCenterPrompt();
            }

            // Wrapped to the full body width; each line after the first takes another centred
            // prompt, reused or new.
            String[] lines = getFormattedLabel(rvnt.getFontMetrics(BeanPool.headerFont),
                                               __BeanObject.getLabel(),
                                               body.getSize().width);

            for(int i = 0; i < lines.length; i++)
            {
                if(i > 0)
                {
                    rvnt = reuseControl("cPmt");
                    if(rvnt == null)
                    {
                        rvnt = mBeanPool.getCenterPrompt();
                    }
                }
                ((MWALabel)rvnt).setText(lines[i]);
                rvnt.setName(lines[i]);

                rvnt.invalidate();
                // Each label is stretched to the body width and keeps its own height.
                rvnt.setSize(body.getSize().width, rvnt.getSize().height);
            }
            // Only the last line's label is returned. When there are no lines, the first prompt
            // keeps its old text.
            return rvnt;
        }
        // LOV used to render here
        else if(__BeanObject instanceof ListBean)
      {
        ListBean lb = (ListBean)__BeanObject;

          // the first row of an LOV page creates the table columns
        if(!table.isVisible())
          {
          // The first LOV row of a page switches the window to the table and builds its columns;
          // later rows only add data.
          AppWindow.setBodyVisible(false);
          AppWindow.setTableVisible(true);
          AppWindow.setTitleVisible(false);

          if(LogUtil.isTraceEnabled())
                  debug("Before creating OraTable");

                //Title Columns
          String title = MWAClient.mTitle.getLabel();

                // column titles are separated by '|'
                char delim = LOV_COLUMN_SEPARATOR; // this is the char to use to tokenize

                // Example: title "Item  |Desc" gives tokens "Item  " and "Desc", so column widths
                // 6 and 4 and headers "Item" and "Desc". StringTokenizer skips empty tokens, so
                // two adjacent separators give one column fewer.
                StringTokenizer st = new StringTokenizer(title, delim + "");

                int cnt = st.countTokens();
                String[] titleColms = new String[cnt];

                mLovColumnPoints = new int[cnt];

                String colmTitle = null;

                int i = 0;
                while(st.hasMoreTokens())
                {

                    colmTitle = st.nextToken();

                      if(LogUtil.isTraceEnabled())
                        debug("LOV Column title=(" + colmTitle + "), Length=" + colmTitle.length());

                    // The untrimmed token length is the fixed width of this column in every row
                    // string.
                    mLovColumnPoints[i] = colmTitle.length();

            titleColms[i++] = colmTitle.trim();
                  }

                // With more than one column, the window title becomes the LOV title property.
                if(i > 1) // more than one column
                {
                    setTitle(p.getProperty("MWA_GUI_LOV_TITLE"));
                }

                  if(LogUtil.isTraceEnabled())
                    debug("Before addColumnsToTable OraTable");

                addColumnsToTable(table, titleColms);

                if(LogUtil.isTraceEnabled())
                    debug("After addColumnsToTable OraTable");

              hasNavigableItem = true;
        }

          String str = lb.getLabel();

          // Relies on mLovColumnPoints from the first row of the current LOV page.
          int colSize = mLovColumnPoints.length;
          String[] row = new String[colSize];

          int index = 0; // current index

          //*** LOV values can be null in some of the columns, which breaks
          // the fixed-width split. Hence pad spaces equal to each null column's length

          // Take care of null values for the First column
          if(str.charAt(0) == LOV_COLUMN_SEPARATOR)
          {
              debug("First column for this record has NULL Value.  So prepending space strings...");
              // Example: with widths 6 and 4, the row "|Desk" becomes "      |Desk", so the first
              // column reads six spaces.
              for(int i = 0; i < mLovColumnPoints[0]; i++)
              {
                  str = " " + str;
      }

              debug("Row Data after prepending space strings=" + str);
          }

          // Take care of null values for the Last column
          int cnt = str.length() - 1;
          int lastColm = mLovColumnPoints.length - 1;

          // Example: with widths 6 and 4, the row "A1    |" becomes "A1    |    ", so the last
          // column reads four spaces.
          if(str.charAt(cnt) == LOV_COLUMN_SEPARATOR)
          {
              debug("Last column for this record has NULL Value.  So appending space strings...");
              for(int i = 0; i < mLovColumnPoints[lastColm]; i++)
              {
                  str = str + " ";
      }

              debug("Row Data after appending space strings=" + str);
          }
          String value;

          // Each column takes its width in characters, the loop's extra index++ skips the
          // separator that follows, and the last column takes the rest. Example: widths 6 and 4
          // with row "A1    |Desk" give column 0 "A1    ", move index to 6 and then 7, and give
          // column 1 "Desk". Cell values are not trimmed.
          for(int i = 0; i < colSize; i++, index++)
          {
              if(i == colSize - 1)
              {
                  value = str.substring(index);
            }
            else
              {
                value = str.substring(index, index + mLovColumnPoints[i]);
              }

              index = index + mLovColumnPoints[i];

              row[i] = value;
          }

          Timer timer = null;
        if(LogUtil.isTraceEnabled())
          {
          timer = new Timer();
        timer.start();
        }
          addDataToTable(table, row);
          if(LogUtil.isTraceEnabled())
          {
            timer.end();
            timer.printDuration();
            timer.reset();
          }
          // LOV rows have no control of their own, so their pageFields entry is null.
          return null;
      }
    else if(__BeanObject instanceof TextInputBean)
      {
          TextInputBean tib = (TextInputBean)__BeanObject;

          String labelText = tib.getLabel();

          // The prompt comes before the field in the body, matching the order reuseControl expects
          // on a repeated page.
          Component prompt = reuseControl("pmt");

          if(prompt == null)
          {
              prompt = mBeanPool.getPrompt();
          }

          // set the text for the prompt
          if(mCollator.compare(((MWALabel)prompt).getText(), labelText) != 0)
          {
                ((MWALabel)prompt).setText(labelText);
                // Only a changed prompt is invalidated for layout.
                prompt.invalidate();
          }

          if(tib.isReadOnly())
          {
              Component rTxt = reuseControl("readOnly");
      if(rTxt == null)
          {
              rTxt = mBeanPool.getReadOnlyTextField();
      }

              ((MWAText)rTxt).setText(tib.getText());
              // Read-only fields return without setting hasNavigableItem, so they do not count as
              // focusable.
              return rTxt;
          }

          Component txt = null;

          // A field is also masked when its label equals the PASSWORD_PROMPT property, ignoring
          // case, even if the bean is not marked as a password.
          if(tib.isPassword() ||
              labelText.equalsIgnoreCase(p.getProperty("PASSWORD_PROMPT")))
          {
              txt = reuseControl("pwtxt");
              if(txt == null)
              {
                  txt = mBeanPool.getPasswordTextField();
              }
          }
          else
          {
              // depending on the type of the text input fields
              // select the appropriate text box
            if(tib.getType() == TextInputBean.TYPE_TEXT)
              {
                  // Required and optional fields are separate reuse types, so switching from one
                  // to the other ends reuse for the page.
                  if(tib.isRequired())
                  {
                      txt = reuseControl("txtReq");
                  }
                  else
                  {
                      txt = reuseControl("txt");
                  }

                  if(txt == null)
                  {
                      txt = mBeanPool.getTextField(tib.isRequired());
                  }
          }
            else if(tib.getType() == TextInputBean.TYPE_LOV ||
                tib.getType() == TextInputBean.TYPE_FLEX ||
                tib.getType() == TextInputBean.TYPE_DFF)
          {
                  if(tib.isRequired())
          {
                      txt = reuseControl("lovReq");
                  }
                  else
                  {
                      txt = reuseControl("lov");
      }

                  if(txt == null)
                  {
                      txt = mBeanPool.getLOV(tib.isRequired());
              }

                  // With LOV icons enabled, an image control follows the field in the body. It is
                  // stored in prompt, which is not returned, so the field still stands for the
                  // bean.
                  if(BeanPool.mShowLOVIcon)
                  {
                      if(tib.getType() == TextInputBean.TYPE_DFF)
                      {
                          prompt = reuseControl("dffImg");
                          if(prompt == null)
                          {
                              prompt = mBeanPool.getImage("dffImg");
                              prompt.invalidate();
                          }
                      }
                      else
                      {
                          prompt = reuseControl("lovImg");
                          if(prompt == null)
                          {
                              prompt = mBeanPool.getImage("lovImg");
                              prompt.repaint();
                          }
                      }
                  }
              }
          }

          ((MWAText)txt).setText(tib.getText());

          hasNavigableItem = true;
          return txt;
      }
    else if(__BeanObject instanceof HorizontalLineBean)
      {
          Component line;

          // Lines are dropped on LOV pages.
          if(table.isVisible())
          {
              return null;
          }
          // A label of "-" draws a separator; any other label gives a blank line.
          if("-".equals(__BeanObject.getLabel()))
          {
              line = reuseControl("line");
              if(line == null)
              {
                  line = mBeanPool.getSeperator();
              }
          }
          else
          {
      line = reuseControl("bLine");
              if(line == null)
              {
                  line = mBeanPool.getBlankLine();
              }
          }
          return line;
      }
    else if(__BeanObject instanceof ButtonBean)
    {
      ButtonBean butn = (ButtonBean)__BeanObject;

          // The first button of a run takes a bar and an empty prompt; later buttons of the run go
          // into the same bar.
          if(buttonBar == null)
          {
              buttonBar = (MWAPanel)reuseControl("btnBar");
              if(buttonBar == null)
              {
                  buttonBar = mBeanPool.getButtonBar();
              }

              Component label = reuseControl("pmt");
              if(label == null)
              {
                  label = mBeanPool.getPrompt();
              }
              ((MWALabel)label).setText("");
          }
      // Reuses a button already in the bar when possible; otherwise asks the BeanPool for one for
      // this bar.
      MWAButton bb = (MWAButton)reuseButton();
      if(bb == null)
      {
        bb = mBeanPool.getButton(buttonBar);
      }

      if(LogUtil.isTraceEnabled())
          LogUtil.debug("Render : ButtonBar count == " + buttonBar.getComponentCount());

      // The first navigable item of the page takes focus when it is a button.
      if(!hasNavigableItem)
      {
        hasNavigableItem = true;
        bb.requestFocus();
      }

      String label = butn.getLabel();
          boolean isURL = false;
          // Every button must carry an ArrayList under "listeners"; it records the listeners added
          // here.
          ArrayList listeners = (ArrayList)bb.getData("listeners");
          int listenerSize = listeners.size();

          // reused buttons keep the action listeners of the previous page,
          // so they are removed before new ones are added
          for(int i = 0; i < listenerSize; i++)
          {
              Object o = listeners.get(i);
              if(o instanceof ActionListener)
              {
                  bb.removeActionListener((ActionListener)o);
                  listeners.remove(o);
              }
          }

          // An attachment label has four fields separated by '|': the second is shown as the label
          // and the fourth is the image address passed to showImage. Example: "URL|Photo|x|u"
          // shows "Photo" and opens u. Any other number of fields returns null.
          if(label.indexOf("URL") == 0)
          {
              isURL = true;

              StringTokenizer st = new StringTokenizer(label, "|");
              if(st.countTokens() != 4)
              {
                  return null;
              }

              st.nextToken();
              label = st.nextToken();
              st.nextToken();
              // Final so the listener below can capture it.
              final String url = st.nextToken();
              bb.setActionCommand("ATTACHMENT");
              previousButton = bb;

              ActionListener al = new ActionListener()
              {
                  public void actionPerformed(ActionEvent _e)
            {
                      showImage(url);
                  }
              };

              bb.addActionListener(al);
              listeners.add(al);
              bb.setCursor(noCursor);
          }

          bb.setLabel(label);
          bb.setName(label);

          if(!isURL)
          {
              // Hot keys at or above the character '0' become the action command, so '1' gives
              // "1"; lower values give "NONE".
              if(butn.getHotKey() >= '0')
              {
              bb.setActionCommand(butn.getHotKey() + "");
                  bb.setCursor(CURSOR_HAND);
      }
      else
      {
                  bb.setActionCommand("NONE");
                  bb.setCursor(noCursor);
                }
            }
          bb.setData("listeners", listeners);
          bb.invalidate();
          hasNavigableItem = true;

          return bb;
      }
    else if(__BeanObject instanceof ChoiceBean) // display a list of selection in choice box
      {
      ChoiceBean chb = (ChoiceBean)__BeanObject;

      String labelText = chb.getLabel();

          Component prompt = reuseControl("pmt");
          if(prompt == null)
          {
              prompt = mBeanPool.getPrompt();
          }
          if(mCollator.compare(((MWALabel)prompt).getText(), labelText) != 0)
          {
                ((MWALabel)prompt).setText(labelText);
                prompt.invalidate();
          }

      // A reused choice keeps the options it already holds; options are only added to a new
      // choice.
      MWAChoice ch = (MWAChoice)reuseControl("choice");
      if(ch == null)
          {
              ch = mBeanPool.getChoice();
        String[] str = chb.getOptions();
              for(int i = 0; i < str.length; i++)
        {
                  ch.add(str[i]);
              }
          }
          ch.select(chb.getSelectedOption());
          ch.m_Initial_Selection = chb.getSelectedOption();

          hasNavigableItem = true;
      return ch;
      }
    else if(__BeanObject instanceof MultiTextBean)
    {
        MultiTextBean mli = (MultiTextBean)__BeanObject;

        String data =  mli.getLabel();
        MWAMultiText mlt = (MWAMultiText)reuseControl("multitxt");
        if(mlt == null)
        {
            mlt = mBeanPool.getMultiText();
        }
        mlt.setText(data);
        // A multi-line text takes focus only when nothing navigable came before it on the page.
        if(!hasNavigableItem)
        {
            mlt.requestFocus();
            hasNavigableItem = true;
        }
        return mlt;
    }
    // Unknown bean types add nothing and leave a null entry in pageFields.
    return null;
  }


    // WAITING loop for GUI stuff
    ////////////////////////////
  public void startUI()
  {
      // Event loop of the GUI thread. Each pass handles the pending work named by the flags in
      // order: reload parameters, draw the page, move the cursor and update the status bar. It
      // then deals with a pending ENTER and waits on mutex until wakeUI. It returns after the
      // socket-closed dialog when MWAClient.m_output is null. locked records whether the write
      // lock is held.
      int locked = 0;
    try
    {

        if(LogUtil.isTraceEnabled())
            debug("Inside... startUI...");

      int start = 0;

      // Replaced before the loop; wakeUI notifies whichever object the field holds at that time.
      mutex = new Object();

        String mode = System.getProperty("MWA_RUNTIME_MODE");

        RePlay oThread = null;

        // In AUTO runtime mode a RePlay thread is created. It is started after the first page with
        // fields is drawn and is woken after each render.
        if("AUTO".equalsIgnoreCase(mode))
        {
            oThread = new RePlay();
        }

        boolean screenSwitched = false;

        while(true)
        {
            shell.setCursor(noCursor);
        synchronized(mutex)
        {
                shell.setCursor(noCursor);
                // A null output stream means the connection is gone, so the loop ends here.
                if(MWAClient.m_output == null)
                {
                    closeApplication(CLOSE_SOCKET_CLOSED);
                    return;
                }

                // If any rendering activity has to happen get the lock
        if(m_StartRendering || m_MoveCursor || m_HasStatusMessage)
        {
                    if(LogUtil.isDebugModeEnabled())
                    {
                        debug("Ignoring setting cursor to busyCursor ...", Logger.LOG_SEVERITY_DEBUG);
                    }
                    // The write lock is only taken when there is drawing, cursor or status work; a
                    // reload on its own runs without it.
                    lockUtil.getWriteLock();
                    locked = 1;
        }

                // 1. Activities with less processing time
                if(m_InitParameters)
                {
                    mInitialized = false;
                    initParameters();
                    LogUtil.printParameters();
                    m_InitParameters = false;
                }

                // 2. Draw the Body with Heavy weight components
        if(m_StartRendering && (MWAClient.m_pagefields.size() > 0))
        {
                    // When Telnet reports a started session without GUI mode during a clear-screen
                    // render, the dialog for missing server support is shown.
                    if((Telnet.m_gui == false) && (Telnet.m_started == true) && (m_ClearScreen == true))
          {
                closeApplication(CLOSE_NO_GUI_SERVER);
            }
                    // start records that a draw happened in this pass, so a cursor request without
                    // a draw waits for a later pass.
                    start = 1;
          drawScreen();  // This should be the lengthiest job...
        }

                // 3. Move the cursor once the screen has been drawn
                if(start == 1 && m_MoveCursor)
                {
                    start = 0;
                    // On a repeated LOV page drawScreen has already placed the cursor.
                    if(!(table.sameLOVPage == true))
                    {
                        moveCursor();
                        shell.setCursor(noCursor);
                        if(LogUtil.isDebugModeEnabled())
                        {
                            debug("Set cursor to noCursor...", Logger.LOG_SEVERITY_DEBUG);
                        }
                    }
                }

                if(m_HasStatusMessage)
                {
                    setStatusMessage();
                }

                // Release lock with moveCursor and anything else interesting
                if(locked != 0)
                {
                    shell.setCursor(normalCursor);
                    lockUtil.releaseLock();
                    locked = 0;
                    MWAClient.curProg = 0;
                    if(!screenSwitched && (oThread != null) && (MWAClient.m_pagefields.size() > 0))
                    {
                        screenSwitched = true;
                        oThread.start();
                    }
                    if(oThread != null)
                    {
                        oThread.wakeUI();
                    }
                }

                Component currentComponent = shell.getFocusOwner();
                if(currentComponent != null)
                {
                    if(LogUtil.isTraceEnabled())
                        debug("Render - currentComponent:" + currentComponent.getName());
                }

                if(LogUtil.isTraceEnabled())
                    debug("Render - sendEnter:" + sendEnter + "-cursor position:" + x);
                // Pending ENTER, checked once per pass. A status bar reading "Required Field"
                // drops it. Otherwise, when focus is back on the component at prevIndex, ENTER is
                // sent at once. Otherwise sendEnter counts down by one per pass, and at 1 ENTER is
                // sent only if a button has focus. Example: sendEnter 3 with focus elsewhere takes
                // two passes to reach 1, and the third pass either sends or drops the ENTER.
                if(MWAClient.mStatusBar != null && MWAClient.mStatusBar.getLabel().equals("Required Field")&&  sendEnter >= 1)
                {
                    if(LogUtil.isTraceEnabled())
                        debug("Render - mandatory field should be filled up");
                    sendEnter = 0;
                    prevIndex=0;
                }
                else if (sendEnter >= 1 && currentComponent != null && prevIndex > -1 && getComponentIndex(currentComponent) == prevIndex)
                {
                    if(LogUtil.isTraceEnabled())
                        debug("Render - Already reached the original button. Hence sending MWA_SUBMIT here");
                    sendEnter = 0;
                    prevIndex=0;
                    J2MEKeyListener.sendKey(ENTER);
                }
                else if ( sendEnter>1 )
                {
                    sendEnter--;
                }
                else if ( sendEnter==1 )
                {
                        sendEnter = 0;

                        if ( currentComponent instanceof MWAButton )
                        {
                                prevIndex = 0;
                                if(LogUtil.isTraceEnabled())
                                    debug("Render - Sending ENTER event now");
                                J2MEKeyListener.sendKey(ENTER);
                        }
                        else
                        {
                                if(LogUtil.isTraceEnabled())
                                    debug("Render - Ignoring the previous ENTER event ");
                        }
                }

                // *** Enter the Hibernate State ***
                mutex.wait();
            }
    }
  }
    catch(Exception ex)
  {
            ex.printStackTrace();
            // locked tells whether the write lock was held when the failure happened.
            if(locked != 0)
            {
                lockUtil.releaseLock();
            }
            closeApplication(ex);
    }
  }

  /**
   * Wakes startUI for another pass; ignored until run has finished setup.
   */
  public void wakeUI()
  {
    if(!ready)
      return;

    synchronized(mutex)
    {
      mutex.notifyAll();
    }
  }
  // reset the status message only if there was a change to the previous
  // status.
    private void setStatusMessage()
  {

    if(m_HasStatusMessage)
    {
        setStatusMessage(MWAClient.mStatusBar.getLabel());
        if(LogUtil.isTraceEnabled())
        {
            debug("Setting Message Bar: " + MWAClient.mStatusBar.getLabel());
    }
    }

    // Cleared even when nothing was pending, so each request is handled in a single pass.
    m_HasStatusMessage = false;
  }

  /**
   * Returns every component from index to the end of the array to the BeanPool; a null array does
   * nothing. Example: 5 components and index 3 free the last two.
   */
  public void clearBody(Component[] components, int index)
  {
    if(components != null)
    {
      Component comp;
      for(int i = index; i < components.length; i++)
      {
        comp = components[i];
        mBeanPool.freeComponent(comp);
      }
    }
  }

  /**
   * Renders MWAClient.m_pagefields into pageFields when both m_ClearScreen and m_StartRendering
   * are set; otherwise it only clears m_StartRendering. It resets reuse state, sets the title and
   * converts each bean through addBean. It then switches between body and table, frees leftover
   * reused controls, sets focus handling and the status message, shows the shell and hides the
   * splash screen. Any exception closes the client's input and output streams before it is
   * rethrown.
   */
  public void drawScreen() throws Exception
  {
      if(LogUtil.isDebugModeEnabled())
        debug("in drawScreen() ....", Logger.LOG_SEVERITY_DEBUG);
    try
    {
      if(m_ClearScreen && m_StartRendering)
      {
        // Both flags are cleared before drawing, so a clear request that arrives during the loop
        // sets m_ClearScreen again and stops the remaining beans.
        m_StartRendering = false;
       m_ClearScreen = false;

      Timer timer = null;
        if(LogUtil.isTraceEnabled())
      {
            timer = new Timer();
        timer.start();
      }

      // The new page is assumed to reuse the existing body controls until reuseControl finds a
      // mismatch.
      mSamePage = true;
      mCurCrlIndex = 0;
      mBodyControls = null;
      mCurBtnIndex = 0;
      mButtonControls = null;
      buttonBar = null;

        AppWindow.setTableVisible(false);
        AppWindow.setTitleVisible(true);

        // to decide if to move to the first component on the page.
        hasNavigableItem = false;

        // set the title
        setTitle(MWAClient.mTitle);

        // A page whose single field is a text input that is not an LOV gets a blank centred line
        // appended to m_pagefields itself.
        if(MWAClient.m_pagefields.size() == 1)
        {
            Object baseBean = MWAClient.m_pagefields.get(0);
            if(baseBean instanceof TextInputBean)
            {
                if(((TextInputBean)baseBean).getType() != TextInputBean.TYPE_LOV)
                {
                    MWAClient.m_pagefields.add(new ReverseTextBean(""));
            }
            }
        }

        int size = MWAClient.m_pagefields.size();
        // Sized before the loop, so skipped beans leave null entries.
        pageFields = new Component[size];

        if(LogUtil.isDebugModeEnabled())
        {
            debug("Total page fields=" + size, Logger.LOG_SEVERITY_DEBUG);
        }

        for(int i = 0; i < size; i++)
        {
            if(m_ClearScreen) // screen got cleared while rendering; skip the remaining beans
      {
              if(LogUtil.isDebugModeEnabled())
                    debug("Oops Screen got clearing in the middle of rendering !!! ++++++++++++++++ !!! ++++++++++++",Logger.LOG_SEVERITY_ERROR);
      }
            else
            {
            if(LogUtil.isTraceEnabled())
            {
              debug("(" + i + "/" + MWAClient.m_pagefields.size() + ") Bean: " +
                    ((BaseBean)MWAClient.m_pagefields.get(i)).getLabel() + ", " +
                    ((BaseBean)MWAClient.m_pagefields.get(i)).getClass().getName());
                }
              BaseBean bean = (BaseBean)MWAClient.m_pagefields.get(i);

                // On the page titled "Field Detail Page", a multi-line text bean takes a non-empty
                // tempChinese as its text and label. The value is not cleared here.
                if(tempChinese!=null && (((BaseBean)MWAClient.m_pagefields.get(i)).getClass().getName()).equals("oracle.apps.mwa.awt.beans.MultiTextBean") && (MWAClient.mTitle.getLabel()).equals("Field Detail Page"))
                {
                    if(!tempChinese.equals("") && tempChinese!=null)
                    {
                        ((MultiTextBean)bean).setText(tempChinese);
                        ((MultiTextBean)bean).setLabel(tempChinese);
                    }
                    if(LogUtil.isDebugModeEnabled())
                        debug("Render - tempChinese="+tempChinese);
                    if(LogUtil.isDebugModeEnabled())
                        debug("Multi text's label ="+((BaseBean)MWAClient.m_pagefields.get(i)).getLabel());
                }
                if(LogUtil.isDebugModeEnabled())
                    debug("Title is " +MWAClient.mTitle.getLabel());

                if(LogUtil.isDebugModeEnabled())
                    debug("bean.getLabel="+bean.getLabel());
                if(LogUtil.isDebugModeEnabled())
                    debug("tempPrompt="+tempPrompt);

                // A text field whose label equals tempPrompt takes tempChinese as its value, and
                // both are then cleared, so this replacement happens only once.
                if(tempChinese!=null && tempPrompt !=null && bean.getLabel().equals(tempPrompt) && bean instanceof TextInputBean && !tempChinese.equals("") && !tempPrompt.equals(""))
                {
                    ((TextInputBean)bean).setText(tempChinese);
                    if(LogUtil.isDebugModeEnabled())
                        debug("Setting bean's value to tempChinese="+tempChinese);
                    tempChinese=null;
                    tempPrompt=null;
                }
          pageFields[i] = addBean(bean);
      }
      }

      // perform sanity before you make the visibility of table
      if(table.sameLOVPage)
      {
        // On a repeated LOV page the table shows its rows, and the cursor is placed using the
        // value showRows returns.
        int r = table.showRows();
        AppWindow.moveCursor(null, r);
        table.m_WaitForServer = false;
      }

        // LOV pages hide the body; other pages show it and reset the table's LOV page flags.
        if(table.isVisible())
      {
            AppWindow.setBodyVisible(false);
      }
      else
      {
            AppWindow.setBodyVisible(true);
            table.sameLOVPage = false;
            table.m_DoneWithLovPage = false;
      }

      // Controls left over from a longer previous page go back to the BeanPool; mCurCrlIndex marks
      // the first one left unused.
      if(mSamePage && body.isVisible())
      {
              if(LogUtil.isDebugModeEnabled())
                debug("Reusing same page. Clearing off all the extra fields...", Logger.LOG_SEVERITY_DEBUG);

          clearBody(mBodyControls, mCurCrlIndex);
      }

        previousCursorComponentIndex = 0;
      // startUI only draws when m_pagefields is not empty, so index 0 exists in that path.
      previousCursorComponent = pageFields[previousCursorComponentIndex];

      // With nothing to focus, the body takes focus and the key listener. Removing the listener
      // before adding it keeps it registered at most once.
      if(!hasNavigableItem)
      {
          body.removeKeyListener(keyListener);
        body.addKeyListener(keyListener);

        if(LogUtil.isDebugModeEnabled())
            debug("!!! No navigable items in this page and hence setting body's loc to (0,0)",Logger.LOG_SEVERITY_DEBUG);
        body.setLocation(0, 0);
        body.requestFocus();
      }
      else
      {
          body.removeKeyListener(keyListener);
        }

      setStatusMessage();

      if(LogUtil.isDebugModeEnabled())
        debug("After redraw", Logger.LOG_SEVERITY_DEBUG);

      AppWindow.validate();

          shell.show();

      if(LogUtil.isTraceEnabled())
      {
        timer.end();
        timer.printDuration();
        timer.reset();
      }
      StartGUI.hideSplashScreen();
    }
      else
      {
          m_StartRendering = false;
          if(LogUtil.isLogEnabled())
        debug("In drawScreen... But doing nothing !!! ++++++++ !!! +++++++++",Logger.LOG_SEVERITY_ERROR);
    }
  }catch(Exception exec)
    {
      // The streams are closed on failure, ignoring errors from the close itself, before the
      // exception is passed on to startUI.
      try
      {
        MWAClient.m_input.close();
        MWAClient.m_output.close();
      }
      catch(Exception ex)
      {
      }
      throw exec;
    }
    catch(Throwable t)
    {
      throw t;
  }
}

  /**
   * Moves focus to the page field at x - 2 and records it as previousCursorComponent; for example,
   * x of 4 selects pageFields[2]. An index at or past the end returns without moving. When the
   * device helper exists it is told the new field by reflection, and its errors are only logged.
   */
  public void moveCursor()
  {
      // Cleared first, so the request is used up even when the index is out of range.
      m_MoveCursor = false;
      int index = x - 2;

      if(pageFields.length <= index)
      {
          return;
      }

      if(LogUtil.isDebugModeEnabled())
        debug("Start moveCursor to " + index,Logger.LOG_SEVERITY_DEBUG);

      if(index >= pageFields.length)
      {
          index = 0;
      }

      previousCursorComponentIndex = index;
      previousCursorComponent = pageFields[index];

      if(symbolManager != null)
      {
          try
          {
              Class[] params = new Class[] { Component.class };
              Method meth = symbolManager.getClass().getMethod("setCurrentScanableField", params);
              Object[] args = new Object[] { pageFields[index] };
              meth.invoke(symbolManager, args);
          }
          catch(Exception e)
          {
              if(LogUtil.isLogEnabled())
          LogUtil.debug(e);
      }
      }


      AppWindow.moveCursor(pageFields, index);

      if(LogUtil.isDebugModeEnabled())
        debug("End moveCursor to " + index,Logger.LOG_SEVERITY_DEBUG);
  }


  private void debug(String info, int level)
  {
    LogUtil.debug(info, level);
  }

  private void debug(String info)
  {
      debug(info, Logger.LOG_SEVERITY_DEBUG);
  }


  /**
   * Trace helper that logs the sizes of the shell, AppWindow and body, plus the table when it is
   * visible.
   */
  private void printControlSizes()
  {
    printControlSize("Shell", shell);
    printControlSize("AppWindow", AppWindow);
    printControlSize("body", body);
    if(table.isVisible())
      printControlSize("table", table);
  }

  private void printControlSize(String name, Component comp)
  {
      Dimension dim = comp.getSize();
      Rectangle r = comp.getBounds();

      if(LogUtil.isTraceEnabled())
      {
          debug("Size of " + name + " is (" + dim.width + "," + dim.height + ") Bounds=(" +
                r.x + "," + r.y + "," + r.width + "," + r.height + ")");
  }
  }

 // Return a reference to the OracleWindow at this point of
 // time.
  public OracleWindow getOracleWindow()
  {
    return AppWindow;
  }

    /**
     * Returns the index in pageFields of the component equal to comp, or -1 when none matches or
     * the search throws; null entries are skipped. startUI compares the result with prevIndex.
     */
    private int getComponentIndex(Component comp)
    {
        Component currComp;

        try
        {
            if(LogUtil.isTraceEnabled())
            debug("Render - in getComponentIndex for:" + comp.toString());

            for(int i = 0; i < pageFields.length; i++)
        {
                currComp = pageFields[i];
                if(currComp == null)
                {
                if(LogUtil.isTraceEnabled())
                    debug("currComp is null !!!!! (" + i + ")");
                }
                else
                {
                    if(currComp.equals(comp))
                    {
                        return i;
                    }
                }
            }

            if(LogUtil.isTraceEnabled())
            debug("+++ NOTE: +++ Could not find the component in getComponentIndex for:" + comp.toString());
            return -1;
        }
        catch(Exception exc)
        {
            exc.printStackTrace();
            return -1;
        }
    }

}
