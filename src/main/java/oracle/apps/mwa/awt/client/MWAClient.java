/*
 * Reads the character-mode telnet stream from the MWA server and turns each screenful into a list
 * of UI beans for Render to draw. The run thread pulls characters through readNextChar, which
 * refills a character buffer from the socket, decoding UTF-8 by hand and copying telnet IAC
 * sequences through raw. A small state machine in run separates plain text from ESC [ control
 * sequences. getSpecialChar classifies each sequence as reverse video, normal video, clear screen,
 * a cursor position or an @{$NAME$ tag. The get*Bean parsers read on through the line to build
 * buttons, lists, choices, text fields and labels from pooled beans, and addBean places them by
 * row into the static m_pagefields. A LockUtil write lock is held while a received batch is parsed
 * and is released, with the UI woken, once the batch is used up.
 */
package oracle.apps.mwa.awt.client;

import com.sun.java.util.collections.ArrayList;

import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.MWAConstants;
import oracle.apps.mwa.awt.beans.BaseBean;
import oracle.apps.mwa.awt.beans.ButtonBean;
import oracle.apps.mwa.awt.beans.ChoiceBean;
import oracle.apps.mwa.awt.beans.HorizontalLineBean;
import oracle.apps.mwa.awt.beans.ListBean;
import oracle.apps.mwa.awt.beans.ReverseTextBean;
import oracle.apps.mwa.awt.beans.TextInputBean;
import oracle.apps.mwa.awt.utils.LockUtil;
import oracle.apps.mwa.awt.utils.LogUtil;
import oracle.apps.mwa.awt.utils.Logger;

/**
 * Runs as the background thread that owns the server connection; the static fields below carry the
 * parsed page and the streams to other classes.
 */
public class MWAClient extends Thread implements MWAConstants
{

    /**
     * Version header registered with VersionInfo when the class is loaded.
     */
    public static final String RCS_ID =
            "$Header: MWAClient.java 120.2.12010000.4 2013/01/30 20:52:15 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.client");

    public static boolean COLOR_MODE = false;
    /**
     * Number of screen rows; the constructor and initParameters replace it from the TelnetHeight
     * property, and addBean treats row m_height as the status bar row.
     */
    public static int m_height = 22;
    /**
     * Beans of the current page in display order; index 0 is screen row 2 because row 1 holds the
     * title.
     */
    public static ArrayList m_pagefields = new ArrayList(m_height);
    public static BufferedWriter m_output;
    public static OutputStream m_output_stream;
    public static BufferedReader m_input;
    public static BufferedInputStream mInputStream;
    /**
     * Title and status bar are fixed beans: addBean copies labels into them and returns the parsed
     * beans to the pool.
     */
    public static ReverseTextBean mTitle = new ReverseTextBean("No Title");
    public static ReverseTextBean mStatusBar = new ReverseTextBean("No Status Message");
    /**
     * Counts characters handled in the current batch; run resets it when the batch is used up.
     */
    public static int curProg = 0;
    /**
     * Static, so the renderer passed to the newest constructor call is the one every instance
     * uses.
     */
    public static Render mRender;
    private String mHost = null;
    private int mPort = -1;
    /**
     * Beans added since the last clearScreen.
     */
    private int m_beanIndex = 0;
    /**
     * Current screen row (m_x) and column (m_y), both 1-based; getSpecialChar sets them from ESC [
     * row;col H and addBean advances m_x.
     */
    private int m_x = 1;
    private int m_y = 1;
    /**
     * Last character read by readNextChar, as char (c) and int (i); i is -1 at end of stream,
     * which c cannot express, so the parsers test i for the end.
     */
    private char c;
    private int i;
    // Column position of the current character on the line; reset to -1
    // after a line break.
    private int columnIndex = 0;
    /**
     * Set after a cursor move to a body row; makes addBean place the next bean at index m_x - 2
     * instead of appending, and is cleared after that one bean.
     */
    boolean setCursor = false;
    private boolean isListPage = false;
    /**
     * Holds IS or MODE, recording whether normal or reverse video was last announced.
     */
    private int mCurrentMode = 0;
    /**
     * True once a button with a label has been parsed on this page; cleared by clearScreen.
     */
    private boolean hasButtons = false;
    private LockUtil lockUtil;
    /**
     * Return codes of getSpecialChar, used together with SETCURSOR from MWAConstants and -1 for a
     * sequence it does not recognise.
     */
    private final int CLEARSCREEN = 1;
    private final int REVERSE = 2;
    private final int NORMAL = 3;
    private final int PARAMETERS = 4;
    private final int SNOOPSTART = 5;
    private final int SNOOPEND = 6;
    private final int MULTITEXT = 7;
    /**
     * Tag names matched between the '$' signs of an ESC [ @{$NAME$ sequence.
     */
    private final String STRING_PARAMS = "PARAMS";
    private final String STRING_SNOOPSTART = "SNOOPSTART";
    private final String STRING_SNOOPEND = "SNOOPEND";
    private final String STRING_LIST = "LIST";
    private final String STRING_MLT = "MLT";
    private final char CHAR_AT = '@';
    private final char CHAR_LCB = '{';
    private final char CHAR_$ = '$';
    private final char CHAR_0 = '0';
    private final char CHAR_2 = '2';
    private final char CHAR_7 = '7';
    private final char CHAR_9 = '9';
    private final char CHAR_m = 'm';
    private final char CHAR_J = 'J';
    private final char CHAR_H = 'H';
    private final char CHAR_SEMICOLON = ';';
    /**
     * MODE and IS also serve as mCurrentMode values, and MODE as the LINEMODE MODE subcommand byte
     * in handleIAC.
     */
    private static final int MODE = 1;
    private static final int IS = 0;

   /**
    * Characters of the current received batch; curChar indexes the next one to hand out, and cSize
    * is the batch length, -1 before the first read and at end of stream.
    */
   char[] cArray = new char[4000];
   int cSize = -1;
   int curChar;
   /**
    * Picks the refill strategy in readNextChar: true reads and decodes a whole block, false reads
    * byte by byte up to the next ESC; clearScreen sets it back to true.
    */
   boolean startUIRead = true;
   
    /**
     * Stores the connection target and renderer, reads the screen height, then opens the socket
     * and wraps its streams in the static reader and writer fields. A missing or non-numeric
     * TelnetHeight makes parseInt throw out of the constructor, while a failed connection is
     * logged and handed to Render.exitApplication.
     */
    public MWAClient(LockUtil lockUtil, Render mRender, String host,
                     int port) throws Exception
    {
        try
        {
            mHost = host;
            mPort = port;
            this.lockUtil = lockUtil;
            this.mRender = mRender;
            Properties mProperties = MWAProperties.getProperties();
            if (LogUtil.isDebugModeEnabled())
            {
                log("Telnet Host: " + host, Logger.LOG_SEVERITY_DEBUG);
                log("Telnet Port: " + port, Logger.LOG_SEVERITY_DEBUG);
            }
            m_height =
                    Integer.parseInt(mProperties.getProperty("TelnetHeight"));
            if (LogUtil.isDebugModeEnabled())
            {
                log("MWA Telnet Window Height (Total No of Lines): " +
                    m_height, Logger.LOG_SEVERITY_DEBUG);
            }
            try
            {
                Socket m_socket = new Socket(host, port);
                String encoding = System.getProperty("file.encoding", "UTF-8");
                if (LogUtil.isDebugModeEnabled())
                {
                    log("Encoding Used = " + encoding, Logger.LOG_SEVERITY_DEBUG);
                }
                encoding = "UTF8";
                // readNextChar reads this buffered byte stream directly; m_input wraps the same
                // stream.
                mInputStream = new BufferedInputStream(m_socket.getInputStream());
                m_input =
                        new BufferedReader(new InputStreamReader(mInputStream, encoding), 
                                           4000);
                m_output_stream = m_socket.getOutputStream();
                m_output =
                        new BufferedWriter(new OutputStreamWriter(m_output_stream, 
                                                                  encoding));
            }
            catch (Exception iox)
            {
                log("Error connecting to MWA Telnet host:" + host + ":" + 
                    port, Logger.LOG_SEVERITY_DEBUG);
                log("Make sure the MWA Telnet Server is up and running on " +
                    host + ":" + port, Logger.LOG_SEVERITY_DEBUG);
                log(iox);
                Render.getInstance().exitApplication(host, port);
            }
        }
        catch (Exception x)
        {
            throw x;
        }
    }

    /**
     * Collects the prompt of a multi-line text field up to '}' or end of stream. The '@' test
     * looks at the last appended character, so the '@' itself is kept before the loop ends; run
     * strips it, so 'Notes@' becomes 'Notes'.
     */
    private String readPromptText() throws Exception
    {
        String retval = "";
        char lastChar = ' ';

        // Read until '@' or '}'
        while (lastChar != CHAR_AT && readNextChar() != '}' && i != -1)
        {
            retval += (lastChar = c);
        }

        return retval;
    }

    /**
     * Reads the raw parameter block after an @{$PARAMS$ tag up to '}' and hands it to
     * MWAProperties, then reloads m_height from the merged properties. It marks GUI mode and
     * telnet negotiation as started even when they were not, logging a warning, and builds the
     * frame shell only if a frame title property is set.
     */
    private void initParameters() throws Exception
    {
        String params = "";
        while (readNextChar() != '}' && i != -1)
        {
            params += c;
        }
        MWAProperties.setClientProperties(params);
        m_height =
                Integer.parseInt(MWAProperties.getProperties().getProperty("TelnetHeight"));
        mRender.m_InitParameters = true;
        if (!Telnet.m_gui || !Telnet.m_started)
        {
            LogUtil.debug("Warning: Got MWA GUI Parameter with no Telnet Negotiation!!!",
                          Logger.LOG_SEVERITY_ERROR);
        }
        Telnet.m_gui = Telnet.m_started = true;
        if (LogUtil.isTraceEnabled())
        {
            debug("MWAProperties.getProperties().getProperty(MWA_GUI_FRAME_TITLE)" +
                  MWAProperties.getProperties().getProperty("MWA_GUI_FRAME_TITLE"));
        }
        if (MWAProperties.getProperties().getProperty("MWA_GUI_FRAME_TITLE") !=
            null)
            mRender.initShell();
        
    }

    /**
     * Called right after ESC [ 7 m; reads the reverse-video text up to the next ESC and returns
     * the bean for it, or null when nothing should be added.
     */
    private BaseBean getReverseLineBean() throws Exception
    {
        String label = "";

        // A '<' directly after the reverse switch starts a button; an immediate ESC means an empty
        // reverse run.
        readNextChar();
        if (c == '<')
            return getButtonBean();
        if (i == ESC)
            return null;
        label += c;
        while (readNextChar() != ESC && i != -1)
        {
            label += c;
        }

        // The three reads consume the sequence after the closing ESC, and only ESC [ 2 J clears
        // the screen; for ESC [ 0 m the && stops at '0', leaving the 'm' for the main loop, which
        // skips it.
        if (readNextChar() == '[' && readNextChar() == CHAR_2 &&
            readNextChar() == CHAR_J)
        {
            clearScreen();
            return null;
        }

        // A blank reverse run is kept as an empty reverse label so addBean can still fill a title,
        // status row or field value.
        if (label.trim().length() == 0)
        {
            if (LogUtil.isTraceEnabled())
            {
                debug("Creating BLANK ReverseTextBean");
            }

            BaseBean bitem = mRender.mBeanPool.getBean("MWA_Reverse");
            bitem.setLabel(label);
            return bitem;
        }
        else if (label.indexOf('<') > 0 && label.indexOf('<') <= 4)
        {
            label = label.substring(label.indexOf("<") + 1);
            label = label.replace('>', ' ');
            BaseBean bitem =
                mRender.mBeanPool.getBean("MWA_List");
            bitem.setLabel(label);
            return bitem;
        }
        else if ("$LIST$".equals(label))
        {
            return null;
        }
        else
        {
            BaseBean bitem =
                mRender.mBeanPool.getBean("MWA_Reverse");
            bitem.setLabel(label);
            return bitem;
        }
    }

    /**
     * Entered from getNormalLineBean when a line starts with a digit 1 to 9; c already holds that
     * digit, and the line is read up to '\r'. Text up to and including the first '<' is dropped,
     * so '2 <Ship>' gives 'Ship '; with no '<', indexOf returns -1 and the whole line is kept. It
     * also flags the page as a list page.
     */
    private ListBean getListBean() throws Exception
    {
        String label = "" + c;
        while (readNextChar() != '\r' && i != -1)
        {
            label += c;
        }

        if (label.trim().length() != 0)
        {
            label = label.substring(label.indexOf("<") + 1);
            label = label.replace('>', ' ');
            isListPage = true;
            ListBean bitem = (ListBean)mRender.mBeanPool.getBean("MWA_List");
            bitem.setLabel(label);
            return bitem;
        }
        return null;
    }

    /**
     * Entered with c == '<' and reads up to '>'. An ESC [ 7 m inside marks the next character as
     * the hot key: that character joins the label and the four characters after it, which close
     * the reverse run, are skipped. Example: '<', ESC[7m, 'D', ESC[0m, 'one>' gives ' Done', and '
     * Done (D)' when the bean reports its hot key enabled.
     */
    private ButtonBean getButtonBean() throws Exception
    {
        String label = "" + c;
        ButtonBean bitem =
            (ButtonBean)mRender.mBeanPool.getBean("MWA_Button");

        while (readNextChar() != '>' && i != -1)
        {
            // An ESC not followed by '[' is dropped together with the character read for this
            // test.
            if (c == ESC && readNextChar() == '[')
            {
                readNextChar();

                if (c == CHAR_7 && readNextChar() == CHAR_m)
                {
                    readNextChar();
                    bitem.setHotKey(c);
                    label += c;
                    readNextChar();
                    readNextChar();
                    readNextChar();
                    readNextChar();
                }
                else if (c == CHAR_0 && readNextChar() == CHAR_m)
                {
                    if (LogUtil.isDebugModeEnabled())
                    {
                        LogUtil.debug("+++ Note: Button text is too big to fit.",
                                      Logger.LOG_SEVERITY_ERROR);
                    }
                    if (LogUtil.isDebugModeEnabled())
                    {
                        LogUtil.debug("+++ Note: Please increase the MWA telnet server\'s screen width specified in the device.ini file at $MWA_TOP/secure directory.",
                                      Logger.LOG_SEVERITY_ERROR);
                    }
                    break;

                }
            }
            else
            {
                label += c;
            }
        }

        // Only a non-blank label yields a button and sets hasButtons.
        if (label.trim().length() != 0)
        {
            label = label.replace('<', ' ');
            label = label.replace('>', ' ');
            if (bitem.isHotKeyEnabled())
            {
                label += " (" + bitem.getHotKey() + ")";
            }
            bitem.setLabel(label);
            hasButtons = true;
            return bitem;
        }
        return null;
    }

    /**
     * Parses a line that starts at column 0 in normal video, with c holding its first character.
     * Lines starting with '<' or a digit go to the button and list parsers. Otherwise the prompt
     * runs up to the first ':', '>', ']' or '[', and that delimiter picks the field kind; a line
     * with none becomes a separator, a plain label or nothing.
     */
    private BaseBean getNormalLineBean() throws Exception
    {
        BaseBean bitem = null;
        String label = "";

        if (i == CR)
            return null;
        if (c == '<')
            return getButtonBean();
        if (i >= '1' && i <= '9')
            return getListBean();
        // Field Support
        if (c == '*')
        {
            label += c;
            readNextChar();
        }
        // A delimiter as the very first character is kept in the prompt instead of ending it, so
        // the loop below looks for the next one.
        if (c == ':' || c == '>' || c == ']' || c == '[')
        {
            label += c;
            readNextChar();
        }
        // Stops on a delimiter, leaving it in c, or at a line end or end of stream.
        while (c != ':' && c != '>' && c != ']' && c != '[' && i != CR &&
               i != LF && i != -1)
        {
            label += c;
            readNextChar();
        }

        if (c == ':' || c == '>' || c == ']' || c == '[')
        {
            // It is the LOV and Choice Field Support
            char type = c;
            String s = "";
            readNextChar();
            boolean isReadOnly = false;
            // A value shown in reverse video belongs to an editable field
            if (i == ESC && readNextChar() == '[' && readNextChar() == CHAR_7 &&
                getSpecialChar() == REVERSE)
            {
                while (readNextChar() != ESC && i != -1)
                {
                    s += c;
                }
                readNextChar(); // ignore '['
                readNextChar(); // ignore '0'
                readNextChar(); // ignore 'm'
            }
            else
            {
                // A plain-video value is the rest of the line as it stands and makes the field
                // read-only; a delimiter followed straight by '\r' leaves the value empty.
                if (i != CR)
                {
                    s += c;
                    while (readNextChar() != '\r' && i != -1)
                    {
                        s += c;
                    }
                }
                isReadOnly = true;
            }

            // A ':' field whose value is {$LIST$...} becomes a choice: the prefix and last
            // character are cut and the rest is split on commas. Example:
            // '{$LIST$A,$SELECTED$B,C}' gives options A, B and C with index 1 selected.
            if (type == ':' && s != null && s.startsWith("{$LIST$"))
            {

                String list = s.substring("{$LIST$".length(), s.length() - 1);
                bitem = mRender.mBeanPool.getBean("MWA_Choice");
                StringTokenizer st = new StringTokenizer(list, ",");
                String options[] = new String[st.countTokens()];
                int optionIndx = 0;
                while (st.hasMoreTokens())
                {
                    String opt = st.nextToken();

                    if (opt.startsWith("$SELECTED$"))
                    {
                        opt = opt.substring("$SELECTED$".length());
                        ((ChoiceBean)bitem).setSelectedOption(optionIndx);
                    }
                    options[optionIndx++] = opt;
                }
                ((ChoiceBean)bitem).setOptions(options);
            }
            else
            {
                bitem =
                        mRender.mBeanPool.getBean("MWA_Text");
                // A $SECRET$ prefix on the prompt marks a password field and is removed from the
                // label.
                if (label.startsWith("$SECRET$"))
                {
                    label = label.substring("$SECRET$".length());
                    ((TextInputBean)bitem).setPassword(true);
                }
                else
                {
                    ((TextInputBean)bitem).setPassword(false);
                }
                if (type == '>')
                {
                    ((TextInputBean)bitem).setType(TextInputBean.TYPE_LOV);
                }
                else if (type == ']')
                {
                    ((TextInputBean)bitem).setType(TextInputBean.TYPE_FLEX);
                }
                else if (type == '[')
                {
                    ((TextInputBean)bitem).setType(TextInputBean.TYPE_DFF);
                    // A '[' field keeps the bracket at the front of its value and stays editable
                    // even for a plain-video value; addBean looks for text of exactly '[' to merge
                    // reverse text that arrives later.
                    s = type + s;
                    isReadOnly = false;
                }
                ((TextInputBean)bitem).setReadOnly(isReadOnly);

                // A blank value is not set on the bean.
                if (s.trim().length() != 0)
                    ((TextInputBean)bitem).setText(s);
            }
        }
        else
        {
            // A line starting with '---' becomes a horizontal line labelled '-'; other text with
            // more than one non-blank character becomes a reverse text label, and anything shorter
            // gives no bean.
            if (label.indexOf("---") == 0)
            {
                bitem =
                        mRender.mBeanPool.getBean("MWA_Line");
                bitem.setLabel("-");
                return bitem;
            }
            else if (label.trim().length() > 1)
            {
                bitem =
                        mRender.mBeanPool.getBean("MWA_Reverse");
                bitem.setLabel(label);
                return bitem;
            }
            return null;
        }

        bitem.setLabel(label);
        return bitem;
    }

    /**
     * Places a parsed bean by the current row m_x. Reverse text at row 1 column 1 only sets the
     * title, and at row m_height column 1 only sets the status bar; both go back to the pool and
     * do not advance the row. Any other bean is appended, or after a cursor move merged at index
     * m_x - 2, and then m_x and m_beanIndex advance.
     */
    private void addBean(BaseBean bitem)
    {
        if (m_x == 1 && m_y == 1 && bitem instanceof ReverseTextBean)
        {
            mTitle.setLabel(bitem.getLabel());
            mRender.mBeanPool.releaseBean("MWA_Reverse", bitem);
        }
        else if (m_x == m_height && m_y == 1 &&
                 bitem instanceof ReverseTextBean)
        {
            mStatusBar.setLabel(bitem.getLabel());
            mRender.mBeanPool.releaseBean("MWA_Reverse", bitem);
            mRender.m_HasStatusMessage = true;

        }
        else
        {
            if (setCursor)
            {
                // Example: a cursor move to row 5 targets index 3; with three or fewer beans on
                // the page the bean is appended instead.
                if (m_pagefields.size() > (m_x - 2))
                {
                    BaseBean existingBean =
                        (BaseBean)m_pagefields.get(m_x - 2);
                    if (existingBean.getClass().getName().equals(bitem.getClass().getName()))
                    {
                        // Same type and label already at that row: the new bean duplicates it and
                        // is returned to the pool.
                        if (existingBean.getLabel().equals(bitem.getLabel()))
                        {
                            releaseBean(bitem);
                        }
                        else
                        {
                            // Same type with a new label: inserted before the existing bean, which
                            // moves to the next index.
                            m_pagefields.add(m_x - 2, bitem);
                        }
                    }
                    else if (existingBean instanceof HorizontalLineBean &&
                             (bitem instanceof ListBean || bitem instanceof ButtonBean))
                    {
                        m_pagefields.remove(m_x - 2);
                        mRender.mBeanPool.releaseBean("MWA_Line",
                                                      existingBean);
                        m_pagefields.add(m_x - 2, bitem);
                        if (LogUtil.isTraceEnabled())
                        {
                            debug("NOTE: ++++++ Replacing HorizontalLineBean " +
                                  existingBean.getLabel() + " with " +
                                  bitem.getLabel() + "++++++++++");
                        }
                    }
                    else if (existingBean instanceof TextInputBean &&
                             bitem instanceof ReverseTextBean && m_y > 2)
                    {
                        if ("[".equals(((TextInputBean)existingBean).getText()))
                        {
                            ((TextInputBean)existingBean).setText("[" +
                                                                  bitem.getLabel());
                        }
                        else
                        {
                            ((TextInputBean)existingBean).setText(bitem.getLabel());
                        }
                        if (LogUtil.isTraceEnabled())
                        {
                            debug("NOTE: ++++++ Setting text " +
                                  bitem.getLabel() + " to " +
                                  existingBean.getLabel() + "++++++++++");
                        }
                        mRender.mBeanPool.releaseBean("MWA_Reverse",
                                                      bitem);
                    }
                    else
                    {
                        m_pagefields.add(m_x - 2, bitem);
                    }
                }
                else
                {
                    m_pagefields.add(bitem);
                }
                // Cursor placement applies to one bean only.
                setCursor = false;
                mRender.m_MoveCursor = true;
            }
            else
            {
                // Row-wise rendering.
                m_pagefields.add(bitem);
            }
            m_x++;
            m_beanIndex++;
        }
    }

    /**
     * Returns a bean to the pool under the key of the first type it matches, in the order tested;
     * a bean matching none of them is not returned.
     */
    private void releaseBean(BaseBean bean)
    {
        if (bean instanceof ButtonBean)
        {
            mRender.mBeanPool.releaseBean("MWA_Button", bean);
        }
        else if (bean instanceof HorizontalLineBean)
        {
            mRender.mBeanPool.releaseBean("MWA_Line", bean);
        }
        else if (bean instanceof ListBean)
        {
            mRender.mBeanPool.releaseBean("MWA_List", bean);
        }
        else if (bean instanceof ChoiceBean)
        {
            mRender.mBeanPool.releaseBean("MWA_Choice", bean);
        }
        else if (bean instanceof ReverseTextBean)
        {
            mRender.mBeanPool.releaseBean("MWA_Reverse", bean);
        }
        else if (bean instanceof TextInputBean)
        {
            mRender.mBeanPool.releaseBean("MWA_Text", bean);
        }
    }

    /**
     * Returns every page bean to the pool and resets the parser to row 1, column 1 with an empty
     * title, a blank status bar and no cursor, button or list flags. Setting startUIRead makes the
     * next refill read a whole block, and m_ClearScreen tells Render the page was wiped.
     */
    private void clearScreen()
    {
        startUIRead = true;
        if (LogUtil.isDebugModeEnabled())
        {
            log("Begin CLEARSCREEN", Logger.LOG_SEVERITY_DEBUG);
        }
        for (int i = 0; i < m_pagefields.size(); i++)
        {
            releaseBean((BaseBean)m_pagefields.get(i));
        }
        m_pagefields.clear();

        m_beanIndex = 0;
        m_x = 1;
        m_y = 1;
        setCursor = false;
        mRender.m_MoveCursor = false;
        hasButtons = false;
        isListPage = false;

        mStatusBar.setLabel(" ");
        mRender.m_HasStatusMessage = false;
        mRender.m_ClearScreen = true;
        mTitle.setLabel("");
        if (LogUtil.isDebugModeEnabled())
        {
            log("End CLEARSCREEN", Logger.LOG_SEVERITY_DEBUG);
        }
    }

    /**
     * Main parse loop of the background thread. It takes the write lock at the first character of
     * a batch and holds it while the batch is parsed. Once curChar reaches cSize it flags
     * rendering, releases the lock and wakes the UI before readNextChar blocks for more data. Any
     * exception is logged and ends the process with status -1.
     */
    @Override
    public void run()
    {
        if (LogUtil.isDebugModeEnabled())
        {
            debug("[" + new java.util.Date() + "] Starting BackGround Thread");
        }
        Thread.currentThread().setName("BG");
        Telnet telnet;
        try
        {
            telnet = new Telnet(this);
            // last_c is the previous character seen by this loop, used to tell '\r\n' from '\n\r';
            // state is 0 for text, 1 after ESC and 2 after ESC [.
            int last_c = -1;
            boolean go_on = true;
            int state = 0;
            int[] prog = new int[1];
            boolean locked = false;
            while (go_on)
            {
                int sc;
                // The batch is used up; this runs before the next read so the UI can draw while
                // the thread waits for data.
                if (curChar == cSize){
                    mRender.m_StartRendering = true;
                    if (LogUtil.isDebugModeEnabled())
                    {
                        log("[" + new java.util.Date() + "] Done MWAClient", Logger.LOG_SEVERITY_DEBUG);
                    }
                    curProg = 0;
                    if (locked == true)
                    {
                        lockUtil.releaseLock();
                    }
                    locked = false;
                      mRender.wakeUI();
                }
                readNextChar();
                if (!locked)
                {
                    lockUtil.getWriteLock();
                }
                locked = true;
                prog[IS] = curProg++;

                // End of stream: the lock is released, the input closed, the UI woken and the loop
                // ends.
                if (i == -1)
                {
                    m_output = null;
                    lockUtil.releaseLock();
                    // closes the socket and its streams
                    mInputStream.close();
                    mRender.wakeUI();
                    go_on = false;
                    if (LogUtil.isDebugModeEnabled())
                    {
                        log("[" + new java.util.Date() +
                            "] Read -1 and hence quiting.", Logger.LOG_SEVERITY_DEBUG);
                    }
                    continue;
                }
                else if (i == '\n' || i == '\r')
                {
                    columnIndex = -1;
                    if (i == '\r' && last_c == '\n')
                    {
                        BaseBean bitem =
                            mRender.mBeanPool.getBean("MWA_Line");
                        bitem.setLabel(" ");
                        addBean(bitem);
                    }
                    // When a bean parser has already read a line's '\r', last_c holds an earlier
                    // character, so this does not advance the row a second time.
                    if (i == '\n' && last_c == '\r')
                    {
                        m_x++;
                        m_y = 1;
                    }
                    last_c = i;
                    continue;
                }
                last_c = i;
                columnIndex++;
                // Telnet command bytes go to the Telnet handler and reset the escape state; a bell
                // only beeps.
                if (i == IAC || i == IAC_JUNK)
                {
                    state = 0;
                    telnet.process_cmd(i);
                }
                else if (i == BEL)
                {
                    Toolkit.getDefaultToolkit().beep();
                    continue;
                }

                // After ESC only '[' continues a sequence; any other character returns to text
                // state and is dropped.
                if (state == 1)
                {
                    if (i == '[')
                    {
                        state = 2;
                        continue;
                    }
                    else
                    {
                        state = 0;
                        continue;
                    }
                }
                else if (state == 2)
                {
                    if (i == ESC)
                    {
                        state = 1;
                        continue;
                    }
                    // getSpecialChar reads on from the character after '['. An unrecognised
                    // sequence (-1) keeps state 2, so the following characters are tried again as
                    // a sequence.
                    sc = getSpecialChar();
                    if (sc != -1)
                    {
                        state = 0;
                    }
                    if (sc == REVERSE)
                    {
                        mCurrentMode = MODE;
                        BaseBean bitem = getReverseLineBean();
                        if (bitem != null)
                        {
                            addBean(bitem);
                        }
                    }
                    else if (sc == MULTITEXT)
                    {
                        String pt = readPromptText();
                        BaseBean multiText =
                            mRender.mBeanPool.getBean("MWA_MultiText");
                        if (multiText != null)
                        {
                            multiText.setLabel(pt.endsWith("@") ? pt.substring(0, pt.length() - 1) : pt);
                            addBean(multiText);
                        }
                    }
                    else if (sc == PARAMETERS)
                    {
                        initParameters();
                    }
                    else if (sc == SNOOPSTART)
                    {
                        mRender.inSnoopMode = true;
                    }
                    else if (sc == SNOOPEND)
                    {
                        mRender.inSnoopMode = false;
                    }
                    else if (sc == NORMAL)
                    {
                        mCurrentMode = IS;
                    }
                    else if (sc == CLEARSCREEN)
                    {
                        clearScreen();
                    }
                    else if (sc == SETCURSOR)
                    {
                        if (LogUtil.isTraceEnabled())
                        {
                            debug("Setting cursor to [" + m_x + "," + m_y + "]");
                        }
                        // A cursor move to row 1, to the status row or to a column below 1 places
                        // nothing; on the status row it only flags a status message. Body rows
                        // pass the position to Render and make addBean insert at that row.
                        if (m_x == 1 || m_x == m_height || m_y < 1)
                        {
                            if (m_x == m_height)
                            {
                                if (hasButtons && !setCursor)
                                {
                                }

                                mRender.m_HasStatusMessage = true;
                            }
                        }
                        else
                        {
                            mRender.x = m_x;
                            mRender.y = m_y;
                            setCursor = true;
                            mRender.m_MoveCursor = true;
                        }

                    }

                    // A sequence handler can stop on the ESC that opens the next sequence;
                    // entering state 1 keeps that ESC from being lost.
                    if (i == ESC)
                    {
                        state = 1;
                    }
                    continue;
                }
                else if (i == ESC)
                {
                    state = 1;
                    continue;
                }
                // Only a printable character at column 0 starts a normal line; the bean parser
                // then reads on through the line itself, and other characters are skipped here.
                if (columnIndex == 0 && c > 31)
                {
                    mCurrentMode = IS;
	    		
                    BaseBean bitem = getNormalLineBean();
                    if (bitem != null)
                    {
                        addBean(bitem);
                    }
                }
            }
        }
        catch (Exception e)
        {
            log(e);
            System.exit(-1);
        }
    }

    /**
     * Advances one character and returns it as an int, -1 at end of stream.
     */
    public int readNextInt()
    {
        readNextChar();
        return i;
    }

    /**
     * Returns the next character of the current batch, refilling cArray from the socket when the
     * batch is used up or nothing has been handed out yet. Both c and i are set, and at end of
     * stream i is -1 and the batch stays empty, so the next call tries to refill again.
     */
    private char readNextChar()
    {        
        if ( curChar == 0 || curChar == cSize){
            try{
                int read1=0;
                curChar =0;
                // Byte-by-byte mode: each byte becomes one char, without UTF-8 decoding, until an
                // ESC byte ends the batch. The array doubles plus one when full, so 4000 becomes
                // 8001, and a closed stream throws and leads to exitApplication.
                if ( !startUIRead ){
                    char a = ' ';
                    cSize = 0;
                    while(a!='\u001B'){
                        read1 = mInputStream.read();
                        if ( read1 == -1 ){
                            throw new IOException("connection closed");
                        }
                        a = (char)read1;
                        if ( cSize >= cArray.length ){
                            char[] grown = new char[cArray.length * 2 + 1];
                            System.arraycopy(cArray, 0, grown, 0, cSize);
                            cArray = grown;
                        }
                        cArray[cSize++] = a;
                    }
                } else{
                    // Block mode: one read of up to 12000 bytes is decoded, and the batch is
                    // whatever arrived in that read.
                    byte[] arr = new byte[12000];
                    int read = mInputStream.read(arr, 0, arr.length);
                    StringBuffer sb = new StringBuffer();
                    ByteArrayInputStream bais = new ByteArrayInputStream(arr, 0, read);
                    while((read1 = bais.read()) != -1)
                    {
                        // Telnet IAC sequences are copied byte for byte by handleIAC, so their
                        // option and data bytes are not merged by the UTF-8 decoding below.
                        if ( read1 == IAC )
                        {
                          sb.append((char)read1);
                          handleIAC(bais, sb);
                        }
                        else
                        {
                          // Decode UTF-8 sequences into a single char
                          int value = read1;
                          int read2;
                          int read3;
                          // The lead byte's high nibble gives the length: 15 for four bytes, 14
                          // for three, 12 or 13 for two; any other byte is kept as its own value,
                          // as is a lead byte whose continuation bytes are not in this block.
                          if ( (read1 >>> 4) == 15 ) 
                          {
                             // four-byte sequence
                             if ( bais.available() > 2 ) 
                             {
                              read2 = bais.read();
                              read3 = bais.read();
                              value = ((read1 << 2 & 28) | (read2 >> 4 & 3)) << 16
                                      | ((read2 << 4 & 240) | (read3 >> 2 & 15)) << 8
                                      | ((read3 << 6 & 192) | (bais.read() & 63));
                             }
                          }
                          else if ( (read1 >>> 4) == 14 )
                          {
                            // three-byte sequence
                            if ( bais.available() > 1 ) 
                            {
                              // Three-byte example: 0xE2 0x82 0xAC gives high byte 0x20 | 0x00 and
                              // low byte 0x80 | 0x2C, so 0x20AC.
                              read2 = bais.read();
                              value = ((read1 << 4 & 240) | (read2 >> 2 & 15)) << 8
                                      | ((read2 << 6 & 192) | (bais.read() & 63));
                            }
                          }
                          else if ( (read1 >>> 4) == 12 ||(read1 >>> 4) == 13 )
                          {
                            // two-byte sequence
                            if ( bais.available() > 0) 
                            {
                              // Two-byte example: 0xC3 0xA9 gives (0 << 8) | 0xC0 | 0x29, so 0xE9.
                              value = (read1 >> 2 & 7) << 8
                                      | ((read1 << 6 & 192) | (bais.read() & 63));
                            }
                          }
                          sb.append(((char)value));
                        }
                    }
                    bais.close();
                    cArray = sb.toString().toCharArray();
                    // A read of -1 is carried on as cSize -1, the end-of-stream mark tested below.
                    cSize = (read == -1) ? -1 : cArray.length;
                }

                if ( cSize == -1 ){
                    if ( LogUtil.isTraceEnabled() ){
                        LogUtil.debug("1111["+new java.util.Date()+"] Read ["+(cSize)+"] characters from the server.",Logger.LOG_SEVERITY_FULL_TRACE);
                    }
                    i = -1;
                    c = (char)i;
                    return c;
                }else if ( cSize >=0 ){
                    	        char[] c = new char[cSize];
                                System.arraycopy(cArray, 0, c, 0, cSize);
                                if ( LogUtil.isTraceEnabled() ){
                                    LogUtil.debug("1112["+new java.util.Date()+"] Read ["+(cSize)+"] characters from the server.",Logger.LOG_SEVERITY_FULL_TRACE);
                                }
                                // The whole batch goes to LogUtil at full-trace severity.
                                LogUtil.debug(new String(c),Logger.LOG_SEVERITY_FULL_TRACE);
                }
            }catch (Exception x) {
                // A failed read logs the error and hands the host and port to
                // Render.exitApplication.
                log(x);
                log("["+new java.util.Date()+"] Error reading from server. Exiting the application.",Logger.LOG_SEVERITY_ERROR);
                Render.getInstance().exitApplication(mHost, mPort);
            }
            
        }
        c=(char)i;
        if ( LogUtil.isTraceEnabled() ){
            LogUtil.debug("["+c+" : "+i+"]",Logger.LOG_SEVERITY_FULL_TRACE);
        }
        
        // The character is taken here, after any refill, and i mirrors it.
        c=cArray[curChar++];
        i = c;        

        return c;
    }

    /**
     * Classifies an escape sequence after ESC [, starting from the current character c and reading
     * on. It returns a tag code for @{$NAME$, REVERSE for '7m', NORMAL for '0m', CLEARSCREEN for
     * '2J', or SETCURSOR for 'row;colH' after setting m_x and m_y. It returns -1 as soon as a
     * character fits none of these.
     */
    int getSpecialChar() throws IOException
    {
        char prev_c=c;
        readNextChar();

        String cmd = "";

        // PARAMETER TAGGING
        if (prev_c == '@' && c == '{')
        {
            readNextChar();
            if (c == '$')
            {
                cmd = "";
                while (readNextChar() != '$' && i != -1)
                {
                    cmd += c;
                }
                if (STRING_MLT.equals(cmd))
                {
                    return MULTITEXT;
                }
                else if (STRING_PARAMS.equals(cmd))
                {
                    return PARAMETERS;
                }
                else if (STRING_SNOOPSTART.equals(cmd))
                {
                    return SNOOPSTART;
                }
                else if (STRING_SNOOPEND.equals(cmd))
                {
                    return SNOOPEND;
                }
            }
        }
        // REVERSE TEXT
        if (prev_c == '7' && c == CHAR_m)
            return REVERSE;
        // NORMAL TEXT
        else if (prev_c == CHAR_0 && c == CHAR_m)
            return NORMAL;
        // CLEAR SCREEN
        else if (prev_c == CHAR_2 && c == CHAR_J)
            return CLEARSCREEN;

        // Cursor example: ESC [ 5 ; 1 H starts with prev_c '5' and c ';', collects '5;1' until
        // 'H', and sets m_x to 5 and m_y to 1.
        cmd = String.valueOf(prev_c) + String.valueOf(c);


        if (c != ';' && (c < '0' || c > '9'))
            return -1;

        // PARSE LINE ITEMS AND SET CURSOR
        while (readNextChar() != CHAR_H)
        {
            if (c != ';' && (c < '0' || c > '9'))
                return -1;
            cmd += c;
        }

        int pos = cmd.indexOf(CHAR_SEMICOLON);
        m_x = Integer.parseInt(cmd.substring(0, pos));
        m_y = Integer.parseInt(cmd.substring(pos + 1));
        return SETCURSOR;
    }

    /**
     * Trace-only helper: the message is logged at full-trace severity only when tracing is
     * enabled.
     */
    private void debug(String message)
    {
        if (LogUtil.isTraceEnabled())
        {
            log(message, Logger.LOG_SEVERITY_FULL_TRACE);
        }
    }

    private void debug(char message)
    {
        debug(message + "");
    }

    private void log(char message)
    {
        log(message + "");
    }

    /**
     * Unlike log(String, int), this form logs only when tracing is on, and always at full-trace
     * severity.
     */
    private void log(String message)
    {
        if (LogUtil.isTraceEnabled())
        {
            log(message, Logger.LOG_SEVERITY_FULL_TRACE);
        }
    }

    /**
     * Every logging form here finally goes through LogUtil and only while logging is enabled.
     */
    private void log(String message, int level)
    {
        if (LogUtil.isLogEnabled())
        {
            LogUtil.debug(message, level);
        }
    }

    private void log(java.lang.Throwable t)
    {
        if (LogUtil.isLogEnabled())
        {
            LogUtil.debug(t);
        }
    }

    /**
     * Consumes one telnet command after an IAC byte, appending every byte it reads to networkData
     * so the whole sequence stays in the batch for the Telnet handler. It returns SE for a
     * subnegotiation end and 0 otherwise; end of stream at any point throws IOException.
     */
    public int handleIAC(InputStream in, StringBuffer networkData) throws IOException
  {
    int read = in.read();
    if (read != -1)
    {
      char command = (char)read;
      networkData.append(command);
      switch (command)
      {
        case SE: // Subnegotiation End
          
          return SE;
          
        // Subnegotiation: the option byte picks the parser; data of any other option stays in the
        // stream and the caller decodes it as ordinary characters.
        case SB: // Subnegotiation
          int ch2 = in.read();
          if (ch2 == -1)
            throw new IOException("connection closed");
          networkData.append((char)ch2);
          switch (ch2)
          {
            case TELOPT_NAWS: // Window size
              
              handleNAWS(in, networkData);
              break;
              
            case TELOPT_TTYPE: // Terminal type
              
              handleTERM(in, networkData);
              break;
              
            // LINEMODE data is copied until an IAC byte, with the byte after a MODE subcommand
            // read in the same pass; the command after that IAC is then handled recursively.
            case TELOPT_LINEMODE:
              char ch;
              do
              {
                int read_new = in.read();
                if (read_new == -1)
                  throw new IOException("connection closed");
                networkData.append((char)read_new);
                ch = (char)read_new; 
                switch (ch)
                {
                  case MODE:
                    read_new = in.read();
                    if (read_new == -1)
                      throw new IOException("connection closed");
                    networkData.append((char)read_new);
                    ch = (char)read_new;
                }
              }
              while (ch != IAC);
              handleIAC(in, networkData);
              break;
          }
          
          break;
          
        // Negotiation verbs carry one option byte, which is copied through; no reply is sent from
        // here.
        case WILL:
        case WONT:
        case DO:
        case DONT:
          
          int req = in.read();
          if (req == -1)
            throw new IOException("connection closed");
          networkData.append((char)req);
          switch (req)
          {
            case TELOPT_NAWS: // Option Window size
            case TELOPT_TTYPE: // TERM
            case TELOPT_ECHO:
            case TELOPT_SGA: // SUPRESS
            case TELOPT_STATUS:
            case 20: // SNDLOCL
              
              break;
          }
          break;
          
        // IAC IAC stands for a data byte equal to IAC.
        case IAC:
          
          return 0;
      }
    }
    else
    {
      throw new IOException("connection closed");
    }
    return 0;
  }
  
  /**
   * Copies a window-size subnegotiation: width and height as 16-bit values, then the IAC and the
   * command that follows it.
   */
  public void handleNAWS(InputStream in, StringBuffer networkData) throws IOException
  {
    int width = read16Int(in, networkData);
    int height = read16Int(in, networkData);
    int expectedIAC = in.read();
    if (expectedIAC == -1)
      throw new IOException("connection closed");
    networkData.append((char)expectedIAC);
    switch (expectedIAC)
    {
      case IAC:
        
        int iac = handleIAC(in, networkData);
        switch (iac)
        {
          case 0:
            
            break;
        }
    }
    
  }
  
  /**
   * Copies a terminal-type subnegotiation; a zero subcommand byte is followed by the terminal
   * name, read up to IAC SE or a line end.
   */
  public void handleTERM(InputStream in, StringBuffer networkData) throws IOException
  {
    int i = in.read();
    if (i == -1)
      throw new IOException("connection closed");
    networkData.append((char)i);
    if (i == 0)
    {
      String term = readIACSETerminatedString(in, networkData);
    }
     
  }
  
  /**
   * Reads a big-endian 16-bit value in which a doubled IAC stands for one data byte equal to IAC;
   * bytes 0x00 0x50 give 80.
   */
  public int read16Int(InputStream in, StringBuffer networkData) throws IOException
  {
    int retval = 0;
    for (int i = 0; i < 2; i++)
    {
      int read = in.read();
      if (read == -1)
        throw new IOException("connection closed");
      networkData.append((char)read);
      if (read == IAC)
      {
        read = in.read();
        if (read == -1)
          throw new IOException("connection closed");
        networkData.append((char)read);
        if (read == IAC)
        {
          retval = retval << 8;
          retval = retval + read;
        }
      }
      else
      {
        retval = retval << 8;
        retval = retval + read;
      }
    }
    return retval;
  }
  
  /**
   * Copies bytes into a string until IAC SE or a CR or LF. An IAC followed by any other command is
   * copied to networkData but left out of the string.
   */
  public String readIACSETerminatedString(InputStream in, StringBuffer networkData) throws IOException
  {
    int currentBufferSize = 32;
    char currentChar;
    
    char[] buffer = new char[40]; 
    
    int bufferIndex = 0; 
    boolean keepLooping = true;
    while (keepLooping)
    {
      int read = in.read();
      if (read == -1)
        throw new IOException("connection closed");
      currentChar = (char)read;
      networkData.append((char)read);
      if (currentChar == IAC)
      {
        int command = handleIAC(in, networkData);
        switch (command)
        {
          case SE:
            keepLooping = false;
            break;
        }
      }
      else if (currentChar == LF || currentChar == CR) // end at \n or \r
        keepLooping = false;
      else
      {
        // The buffer starts at 40 chars and doubles when full, so 40 becomes 80 and then 160.
        if (bufferIndex >= buffer.length)
        {
          char[] grown = new char[buffer.length * 2];
          System.arraycopy(buffer, 0, grown, 0, bufferIndex);
          buffer = grown;
        }
        buffer[bufferIndex ++] = currentChar;
      }
    }
    return new String(buffer, 0, bufferIndex);
  }

}
