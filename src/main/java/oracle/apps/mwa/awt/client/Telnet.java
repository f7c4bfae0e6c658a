/*
 * Handles the client side of telnet option negotiation for MWAClient. Incoming command bytes are
 * read one at a time through next_char. Replies are written as raw bytes to
 * MWAClient.m_output_stream after flushing the shared character writer. The constructor announces
 * the client's options, process_cmd passes each server command to process_opt or process_sb, and
 * send_opt, send_naws and send_ttype build the outgoing sequences. The options array records which
 * supported options the client has sent WILL for, and send_opt checks it so the same announcement
 * is not sent twice.
 */
package oracle.apps.mwa.awt.client;

import java.io.BufferedWriter;
import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.MWAConstants;
import oracle.apps.mwa.awt.utils.LogUtil;

/**
 * Telnet implementation
 *
 */

public class Telnet implements MWAConstants {
    public final static String RCS_ID =
        "$Header: Telnet.java 120.1.12010000.3 2013/01/30 19:24:00 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.client");

    /**
     * Terminal type name that send_ttype sends.
     */
    static final String nstr = "VT100";

    // Toggle setup
    static final boolean DEBUG = true;

    boolean connected = false;

    // Actual input/output streams
    BufferedWriter out;

    // Parse state
    char[] parseBuff = null;

    int parsePos = 0;

    boolean isTelnet = false;

    // Terminal emulator support
    int curWidth = 300;

    int curHeight = 22;

    /**
     * Reset to -1 when the server sends DO for the terminal-type option, and incremented on each
     * subnegotiation request with sub-code 1. The reply itself is always nstr.
     */
    int curEmuName = -1;

    /**
     * Static, so shared by all instances. m_gui becomes true once the server sends DO for the GUI
     * option, and m_started once any command reaches process_cmd.
     */
    public static boolean m_gui = false;

    public static boolean m_started = false;

    /**
     * Indexed directly by option code, so codes 0 to 40 fit. True means the client has sent WILL
     * and no WONT since.
     */
    boolean[] options = new boolean[41];

    MWAClient m_MWAClient;

    /**
     * Sends the opening announcement at once, so MWAClient.m_output and MWAClient.m_output_stream
     * must already be set up.
     */
    public Telnet(MWAClient client) throws IOException {
        m_MWAClient = client;
        out = MWAClient.m_output;

        // send window size
        if (!isTelnet) {
            isTelnet = true;
            // WILL option 40
            send_opt(WILL, TELOPT_GUI, false);
            send_naws(curWidth, curHeight);
            // WILL window size
            send_opt(WILL, TELOPT_NAWS, false);
            // DO option 1
            send_opt(DO, TELOPT_ECHO, false);
        }
    }

    public synchronized void disconnect() {
    }

    /**
     * The new size is kept even while NAWS is off. In that case send_naws sends nothing, and the
     * stored size goes out later when the server sends DO NAWS. Write errors are ignored.
     */
    public synchronized void setWindowSize(int wd, int ht) {
        curWidth = wd;
        curHeight = ht;
        try {
            send_naws(curWidth, curHeight);
        } catch (IOException ex) {
        }
    }

    int next_char() {
        return m_MWAClient.readNextInt();
    }

    /**
     * b is the byte that opened the command. For IAC_JUNK two extra bytes are read first, and an
     * ESC at any read point drops the command without reading further. DO_JUNK and WILL_JUNK are
     * then treated as DO and WILL. An IAC after IAC, and any unknown command byte, are ignored.
     */
    synchronized void process_cmd(int b) throws IOException {
        m_started = true;

        print_cmd("Server Org", b);

        if (b == IAC_JUNK) {
            if (next_char() == ESC)
                return;
            if (next_char() == ESC)
                return;
        }
        b = next_char();
        if (b == ESC)
            return;

        // map the alternate codes onto DO and WILL
        if (b == DO_JUNK)
            b = DO;
        if (b == WILL_JUNK)
            b = WILL;

        print_cmd("Server", b);

        switch (b) {
        case IAC:
            break;
        case SB: {
            int opt = next_char();
            print_opt("Server Sub", opt);
            process_sb(opt);
            break;
        }
        case WILL:
        case WONT:
        case DO:
        case DONT: {
            int opt = next_char();
            print_opt("Server Opt", opt);
            process_opt(b, opt);
            break;
        }
        default:;
        }
    }

    synchronized void send_opt(int cmd, int opt,
                               boolean force) throws IOException {
        // A reply is sent when forced, for any DO or DONT, for WONT only on a supported option
        // that is currently on, and for WILL only when the option is not already on. Example:
        // after the constructor's WILL NAWS, a server DO NAWS sends no second WILL, though
        // process_opt still sends the size.
        boolean allow = false;
        if (force || cmd == DO || cmd == DONT)
            allow = true;
        else if (telopt_ok(opt) && cmd == WONT && options[opt])
            allow = true;
        else if (cmd == WILL && !options[opt])
            allow = true;

        if (allow) {
            byte[] buf = new byte[3];
            buf[0] = (byte)IAC;
            buf[1] = (byte)cmd;
            buf[2] = (byte)opt;

            print_cmd("Client", IAC);
            print_cmd("Client", cmd);
            print_opt("Client", opt);

            // Flushing the character writer first keeps any text it buffered ahead of these raw
            // bytes on the wire.
            out.flush();
            MWAClient.m_output_stream.write(buf);
        }

        // The state changes even when nothing was sent, but only for supported options.
        if (telopt_ok(opt)) {
            if (cmd == WILL)
                options[opt] = true;
            else if (cmd == WONT)
                options[opt] = false;
        }
    }

    // Process a command. Take care of responses, update the local state
    synchronized void process_opt(int cmd, int opt) throws IOException {
        // For unsupported options, only DO gets a reply, a forced WONT. WILL, WONT and DONT for
        // them, and WILL or WONT for supported options, are ignored. For a supported DONT, the
        // WONT goes out only if the option is on, and the option is then turned off.
        if (!telopt_ok(opt)) {
            if (cmd == DO)
                send_opt(WONT, opt, true);
        } else if (cmd == DONT) {
            // Unconditionally acknowledge
            send_opt(WONT, opt, false);
        } else if (cmd == DO) {
            // STATUS is forced, so WILL is sent again even if it is already on. Other options
            // follow send_opt's rule against repeating WILL.
            if (opt == TELOPT_STATUS) // always acknowledged
            {
                send_opt(WILL, opt, true);
            } else {
                // They DO X, we WILL X, and that's that
                send_opt(WILL, opt, false);
            }

            // NAWS is on by now, so send_naws really sends the stored size.
            if (opt == TELOPT_NAWS)
                send_naws(curWidth, curHeight); // report window size
            if (opt == TELOPT_TTYPE)
                curEmuName = -1; // Get ready for the loop
            if (opt == TELOPT_GUI)
                m_gui = true;
        }
    }

    // Consume and ignore everything up to IAC SE
    synchronized void clean_sb() throws IOException {
        // Reads until an IAC is directly followed by SE. If IAC is followed by any other byte,
        // that byte is used up and scanning goes on.
        while (true) {
            if (next_char() == IAC && next_char() == SE)
                return;
        }
    }

    // store a byte, doubling it if it is IAC
    int put_byte(byte[] buf, int off, byte b) {
        // Returns the next free offset. It advances by 2 when the byte equals IAC, so the receiver
        // reads it as data, not as a command.
        buf[off++] = b;
        if (b == (byte)IAC)
            buf[off++] = b;
        return (off);
    }

    // Tell the world about the NAWS info
    synchronized void send_naws(int wd, int ht) throws IOException {
        // Does nothing until NAWS is on. Width and height go out as two big-endian bytes each, so
        // the defaults 300 by 22 give 0x01 0x2C 0x00 0x16.
        if (!options[TELOPT_NAWS])
            return;

        // 14 bytes covers the worst case: 3 header bytes, 8 size bytes if all four are doubled,
        // and 2 trailer bytes make 13.
        byte[] buf = new byte[14];
        int off = 0;

        buf[off++] = (byte)IAC;
        buf[off++] = (byte)SB;
        buf[off++] = TELOPT_NAWS;

        off = put_byte(buf, off, (byte)((wd >> 8) & 0xff));
        off = put_byte(buf, off, (byte)(wd & 0xff));
        off = put_byte(buf, off, (byte)((ht >> 8) & 0xff));
        off = put_byte(buf, off, (byte)(ht & 0xff));

        buf[off++] = (byte)IAC;
        buf[off++] = (byte)SE;

        print_cmd("Client", IAC);
        print_cmd("Client", SB);
        print_opt("Client " + wd + " x " + ht, TELOPT_NAWS);
        print_cmd("Client", IAC);
        print_cmd("Client", SE);
        LogUtil.debug("Client: len=" + off + ", dat=" + buf);

        out.flush();

        MWAClient.m_output_stream.write(buf);
    }

    // Tell the world about the Terminal Emulation name
    synchronized void send_ttype() throws IOException {
        // The message is IAC SB, the option code, a zero byte, the name's characters cast to
        // bytes, then IAC SE. Its length is the name length plus 6, which is 11 for "VT100".
        // Unlike send_naws, no byte is doubled.
        String envName = nstr;
        char[] envData = envName.toCharArray();

        // Compose message
        byte[] buf = new byte[envData.length + 6];
        int off = 0;

        buf[off++] = (byte)IAC;
        buf[off++] = (byte)SB;
        buf[off++] = TELOPT_TTYPE;
        buf[off++] = 0;
        for (int i = 0; i < envData.length; i++)
            buf[off++] = (byte)envData[i];
        buf[off++] = (byte)IAC;
        buf[off++] = (byte)SE;

        print_cmd("Client", IAC);
        print_cmd("Client", SB);
        print_opt("Client " + envData, TELOPT_TTYPE);
        print_cmd("Client", IAC);
        print_cmd("Client", SE);

        out.flush();
        MWAClient.m_output_stream.write(buf);
    }

    // Handle a subnegotiation
    synchronized void process_sb(int opt) throws IOException {
        // The whole subnegotiation is drained up to IAC SE before any reply, so the next read
        // starts at fresh data. Only a terminal-type request with sub-code 1 gets an answer; the
        // content sent for any other option is thrown away.
        int sub;

        switch (opt) {
        case TELOPT_TTYPE: { // terminal type
            sub = next_char();
            clean_sb();
            if (sub == 1) {
                curEmuName++;
                send_ttype();
            }
            break;
        }
        default:
            clean_sb();
        }
    }

    void print_cmd(String msg, int b) {
        LogUtil.debug("+++++++++++++++++++++++++++++++++" + msg + ": Cmd " +
                           telcmd(b) + " (" + b + ")");
    }

    void print_opt(String msg, int b) {
        boolean impl = false;
        // The range check guards the telopts_impl lookup; codes outside the range are logged with
        // impl=false.
        if (b >= TELOPT_FIRST && b <= TELOPT_LAST)
            impl = telopts_impl[b];
        LogUtil.debug("+++++++++++++++++++++++++++++++++" + msg + ": Opt " +
                           telopt(b) + " (" + b + ") impl=" + impl);
    }

    boolean telcmd_ok(int c) {
        return c <= TELCMD_LAST && c >= TELCMD_FIRST;
    }

    /**
     * An option counts as supported only if it is in range and its telopts_impl entry is true.
     * send_opt and process_opt rely on this to decide their replies and state changes.
     */
    boolean telopt_ok(int c) {
        return (c <= TELOPT_LAST && c >= TELOPT_FIRST && telopts_impl[c]);
    }


    String telcmd(int c) {
        // Command names are indexed from TELCMD_FIRST, while telopt indexes option names by the
        // raw code. Values out of range give a placeholder name.
        if (telcmd_ok(c))
            return telcmds[c - TELCMD_FIRST];
        return "<?CMD?>";
    }

    String telopt(int c) {
        if (c >= TELOPT_FIRST && c <= TELOPT_LAST)
            return telopts[c];
        return "<?OPT?>";
    }
}
