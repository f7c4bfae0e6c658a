package oracle.apps.mwa.awt;

import java.awt.Cursor;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface fields are implicitly public, static and final; the primitive and String ones are
 * compile-time constants copied into each class that uses them, so changing a value means
 * recompiling those classes.
 */
public interface MWAConstants
{
    public static final String RCS_ID="$Header: MWAConstants.java 120.1.12010000.3 2013/01/30 18:59:17 devuser noship $";
    /**
     * Not a constant expression, so the version is recorded only when the interface is
     * initialized, which happens on first use of a non-constant field such as this one, the arrays
     * or the cursors. Reading an inlined constant never triggers it.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt" );    

    static final int LF = '\n';
    static final int CR = '\r';
    
    static final int MODE_NORMAL  = 0x00;
    /**
     * Mode values are single bits (0 and 1), so a mode can be tested with a mask.
     */
    static final int MODE_REVERSE = 0x01;
    
    //-----------------------------------------------------------//
    // The models supported and the name alias used.
    //-----------------------------------------------------------//
    
    static final String DEVICE_MAKE_SYMBOL    = "SYMBOL";
    static final String DEVICE_MAKE_INTERMEC  = "INTERMEC";
    
    static final String  DEVICE_MODEL_CK30     = "CK30";
    static final String  DEVICE_MODEL_MC9000   = "MC9000";

    /*
     * Component data keys
     */
    static final String KEY_TYPE       = "type";
    static final String KEY_GRID_DATA  = "gridData";
    static final String KEY_LISTENERS  = "listeners"; 
    
    /*
     * Component Types
     */
    static final String TYPE_BUTTON    = "btn";
    static final String TYPE_BUTTON_BAR= "btnBar";
    static final String TYPE_PROMPT    = "pmt";
    static final String TYPE_CHOICE    = "choice";
    static final String TYPE_CENTER_PROMPT = "cPmt";
    static final String TYPE_READ_ONLY_TEXT = "readOnly";
    static final String TYPE_SEPERATOR = "line";
    static final String TYPE_BLANK_LINE= "bLine";
    static final String TYPE_TEXT      = "txt";
    static final String TYPE_LOV       = "lov";
    static final String TYPE_LOV_IMAGE = "lovImg";
    static final String TYPE_DFF_IMAGE = "dffImg";
    static final String TYPE_TEXT_REQUIRED = "txtReq";
    static final String TYPE_LOV_REQUIRED  = "lovReq";
    static final String TYPE_TEXT_PASSWORD = "pwtxt";  
    static final String TYPE_MULTI_TEXT    = "multitxt" ;

    /**
     * A compile-time constant, so branches guarded by it can be dropped at compile time.
     */
    static final boolean COLOR_MODE = false;

    
    
    /*
     * Attachment Type
     */ 
    
    static final String NONE       = "NONE";
    static final String ATTACHMENT = "ATTACHMENT";
      
    static final String MWA_CHOICE_BEAN       = "MWA_Choice";
    static final String MWA_BASE_BEAN         = "MWA_Base";
    static final String MWA_BUTTON_BEAN       = "MWA_Button";
    static final String MWA_LINE_BEAN         = "MWA_Line";
    static final String MWA_LIST_BEAN         = "MWA_List";
    static final String MWA_LOV_TEXT_BEAN1    = "MWA_Lov";    
    static final String MWA_REV_TEXT_BEAN     = "MWA_Reverse";    
    static final String MWA_TEXT_BEAN         = "MWA_Text";
    static final String MWA_MULTI_TEXT        = "MWA_MultiText" ;
    
    
    
    /*
     * ASCII Char Set 
     */
    static final int ZERO       = '0';
    /**
     * Inclusive bounds of the ASCII digit range, 48 to 57; c - ZERO gives the digit value, so '7'
     * gives 7.
     */
    static final int NINE       = '9';
    static final int ESC        = 0x1b;
    static final int BEL        = 0x07;
    /**
     * Same value as CR.
     */
    static final int ENTER      = 0x0d; 
    static final int BACKSPACE  = 0x08;
    static final int TAB        = 0x09;
    static final int DELETE     = 0x7f;
    
    static final int ARROW      = 'O';
    /**
     * These and F1 to F4 are printable capital letters, so a lone byte equal to one of them cannot
     * be told apart from typed text.
     */
    static final int UP         = 'A';
    static final int DOWN       = 'B';
    static final int RIGHT      = 'C';
    static final int LEFT       = 'D'; 
    
    static final int F1         = 'P';
    static final int F2         = 'Q';
    static final int F3         = 'R';
    static final int F4         = 'S';    
    
    /**
     * Each control code is the letter's position in the alphabet: C is 3, D is 4, V is 22 (0x16).
     */
    static final int CONTROL_C  = 0x03;
    static final int CONTROL_D  = 0x04; 
    static final int CONTROL_V  = 0x16;
    
    static final int IAC_JUNK   = 0xc3;
    static final int DO_JUNK    = 0xbd;
    static final int WILL_JUNK  = 0xbb;
    
    //================================================================
    // Telnet command values
    //================================================================
    static final int IAC   = 0xFF, DONT = 0xFE, DO = 0xFD; 
    static final int WONT  = 0xFC, WILL = 0xFB, SB = 0xFA;
    static final int GA    = 0xF9, EL   = 0xF8, EC = 0xF7; 
    static final int AYT   = 0xF6, AO = 0xF5, IP = 0xF4;
    static final int BREAK = 0xF3, DM = 0xF2, NOP = 0xF1;
    static final int SE    = 0xF0, EOR  = 0xEF, ABORT = 0xEE; 
    static final int SUSP  = 0xED, xEOF = 0xEC;
    /**
     * SYNC has the same value as DM (0xF2), so the two cannot both be case labels in one switch.
     * TELCMD_FIRST to TELCMD_LAST spans 0xEC to 0xFF, 20 commands.
     */
    static final int SYNC  = 0xF2, TELCMD_FIRST = xEOF, TELCMD_LAST = IAC;

    /**
     * Indexed by command minus TELCMD_FIRST. For example, WILL is 0xFB - 0xEC = 15, which gives
     * "WILL". The trailing null is past the last valid index of 19. Any command outside the range
     * must be checked before indexing.
     */
    static final String[] telcmds =
    {
        "EOF", "SUSP", "ABORT", "EOR",
        "SE", "NOP", "DMARK", "BRK", "IP", "AO", "AYT", "EC", "EL", "GA",
        "SB", "WILL", "WONT", "DO", "DONT", "IAC", null
    };

    //================================================================
    // Telnet option values
    //================================================================
    static final int TELOPT_BINARY        = 0x00, // 8-bit data path
                     TELOPT_ECHO          = 0x01, // echo
                     TELOPT_RCP           = 0x02, // prepare to reconnect
                     TELOPT_SGA           = 0x03, // suppress go ahead
                     TELOPT_NAMS          = 0x04, // approximate message size
                     TELOPT_STATUS        = 0x05, // give status
                     TELOPT_TM            = 0x06, // timing mark
                     TELOPT_RCTE          = 0x07, // remote controlled transmission and echoing
                     TELOPT_NAOL          = 0x08, // negotiate about output line width
                     TELOPT_NAOP          = 0x09, // negotiate about output page size
                     TELOPT_NAOCRD        = 0x0a, // negotiate about CR disposition
                     TELOPT_NAOHTS        = 0x0b, // negotiate about horizontal tabstops
                     TELOPT_NAOHTD        = 0x0c, // negotiate about horizontal tab disposition
                     TELOPT_NAOFFD        = 0x0d, // negotiate about formfeed disposition
                     TELOPT_NAOVTS        = 0x0e, // negotiate about vertical tab stops
                     TELOPT_NAOVTD        = 0x0f, // negotiate about vertical tab disposition
                     TELOPT_NAOLFD        = 0x10, // negotiate about output LF disposition
                     TELOPT_XASCII        = 0x11, // extended ascic character set
                     TELOPT_LOGOUT        = 0x12, // force logout
                     TELOPT_BM            = 0x13, // byte macro
                     TELOPT_DET           = 0x14, // data entry terminal
                     TELOPT_SUPDUP        = 0x15, // supdup protocol
                     TELOPT_SUPDUPOUTPUT  = 0x16, // supdup output
                     TELOPT_SNDLOC        = 0x17, // send location
                     TELOPT_TTYPE         = 0x18, // terminal type
                     TELOPT_EOR           = 0x19, // end or record
                     TELOPT_TUID          = 0x1a, // TACACS user identification
                     TELOPT_OUTMRK        = 0x1b, // output marking
                     TELOPT_TTYLOC        = 0x1c, // terminal location number
                     TELOPT_3270REGIME    = 0x1d, // 3270 regime
                     TELOPT_X3PAD         = 0x1e, // X.3 PAD
                     TELOPT_NAWS          = 0x1f, // window size
                     TELOPT_TSPEED        = 0x20, // terminal speed
                     TELOPT_LFLOW         = 0x21, // remote flow control
                     TELOPT_LINEMODE      = 0x22, // Linemode option
                     TELOPT_XDISPLOC      = 0x23, // X Display Location
                     TELOPT_OLD_ENVIRON   = 0x24, // Old - Environment variables
                     TELOPT_AUTHENTICATION= 0x25, // Authenticate
                     TELOPT_ENCRYPT       = 0x26, // Encryption option
                     TELOPT_NEW_ENVIRON   = 0x27, // New - Environment variables
                     TELOPT_GUI           = 0x28, // Screen Resolution                 
                     TELOPT_EXOPL         = 0xff; // extended-options-list

    /**
     * Indexed directly by option code, from TELOPT_FIRST (0) to TELOPT_LAST (0x28 = 40, "GUI").
     * Index 41 holds the trailing null. TELOPT_EXOPL (0xff) is outside this table and must not be
     * used as an index.
     */
    static final String[] telopts =
    {
        "BINARY", "ECHO", "RCP", "SUPPRESS GO AHEAD", "NAME",
        "STATUS", "TIMING MARK", "RCTE", "NAOL", "NAOP",
        "NAOCRD", "NAOHTS", "NAOHTD", "NAOFFD", "NAOVTS",
        "NAOVTD", "NAOLFD", "EXTEND ASCII", "LOGOUT", "BYTE MACRO",
        "DATA ENTRY TERMINAL", "SUPDUP", "SUPDUP OUTPUT",
        "SEND LOCATION", "TERMINAL TYPE", "END OF RECORD",
        "TACACS UID", "OUTPUT MARKING", "TTYLOC",
        "3270 REGIME", "X.3 PAD", "NAWS", "TSPEED", "LFLOW",
        "LINEMODE", "XDISPLOC", "OLD-ENVIRON", "AUTHENTICATION","ENCRYPT", "NEW-ENVIRON","GUI",
        null
    };
    
    /**
     * Runs parallel to telopts with the same 42 entries. Only STATUS (5), TERMINAL TYPE (24), NAWS
     * (31) and GUI (40) are true. To add an option, extend this array and telopts together and
     * move TELOPT_LAST.
     */
    static final boolean[] telopts_impl =
    {
         false // "BINARY"
        ,false // "ECHO"
        ,false // "RCP"
        ,false // "SUPPRESS GO AHEAD"
        ,false // "NAME"
        ,true  // "STATUS"
        ,false // "TIMING MARK"
        ,false // "RCTE"
        ,false // "NAOL"
        ,false // "NAOP"
        
        ,false // "NAOCRD"
        ,false // "NAOHTS"
        ,false // "NAOHTD"
        ,false // "NAOFFD"
        ,false // "NAOVTS"
        ,false // "NAOVTD"
        ,false // "NAOLFD"
        ,false // "EXTEND ASCII"
        ,false // "LOGOUT"
        ,false // "BYTE MACRO"
        
        ,false // "DATA ENTRY TERMINAL"
        ,false // "SUPDUP"
        ,false // "SUPDUP OUTPUT"
        ,false // "SEND LOCATION"
        ,true  // "TERMINAL TYPE"
        ,false // "END OF RECORD"
        ,false // "TACACS UID"
        ,false // "OUTPUT MARKING"
        ,false // "TTYLOC"
        ,false // "3270 REGIME"
        
        ,false // "X.3 PAD"
        ,true  // "NAWS"
        ,false // "TSPEED"
        ,false // "LFLOW"
        ,false // "LINEMODE"
        ,false // "XDISPLOC"
        ,false // "OLD-ENVIRON"
        ,false // "AUTHENTICATION"
        ,false // "ENCRYPT"
        ,false // "NEW-ENVIRON"
        ,true  // "GUI"
        ,false
    };  

    //================================================================
    // Telnet option range
    //================================================================
    static final int TELOPT_FIRST     = TELOPT_BINARY,
                     TELOPT_LAST      = TELOPT_GUI;
    
    /**
     * These cursors are built when the interface is initialized, so the first non-constant access
     * also loads AWT cursor support.
     */
    static final Cursor CURSOR_HAND   = new Cursor(Cursor.HAND_CURSOR);
    static final Cursor busyCursor    = new Cursor(Cursor.WAIT_CURSOR);
    static final Cursor normalCursor  = new Cursor(Cursor.DEFAULT_CURSOR);
    static final Cursor CURSOR_EDIT   = new Cursor(Cursor.TEXT_CURSOR);
    /**
     * Uses the same predefined type as normalCursor but is a separate instance, so compare cursors
     * by getType() rather than by reference.
     */
    static final Cursor noCursor      = new Cursor(Cursor.DEFAULT_CURSOR);

    static final int    LIST              = 7;
    static final int    SETCURSOR         = 9;
    static final String NULL_STRING       = "";
    static final String  SPACE_STRING     = " ";  
    
}
