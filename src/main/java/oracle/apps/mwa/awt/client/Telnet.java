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

    int curEmuName = -1;

    public static boolean m_gui = false;

    public static boolean m_started = false;

    boolean[] options = new boolean[41];

    MWAClient m_MWAClient;

    public Telnet(MWAClient client) throws IOException {
        m_MWAClient = client;
        out = MWAClient.m_output;

        // send window size
        if (!isTelnet) {
            isTelnet = true;
            // WILL option 40
            send_opt(251, 40, false);
            send_naws(curWidth, curHeight);
            // WILL window size
            send_opt(251, 31, false);
            // DO option 1
            send_opt(253, 1, false);
        }
    }

    public synchronized void disconnect() {
    }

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

    synchronized void process_cmd(int b) throws IOException {
        m_started = true;

        print_cmd("Server Org", b);

        if (b == 195) {
            if (next_char() == 27)
                return;
            if (next_char() == 27)
                return;
        }
        b = next_char();
        if (b == 27)
            return;

        // map the alternate codes onto DO and WILL
        if (b == 189)
            b = 253;
        if (b == 187)
            b = 251;

        print_cmd("Server", b);

        switch (b) {
        case 255: // IAC
            break;
        case 250: { // SB
            int opt = next_char();
            print_opt("Server Sub", opt);
            process_sb(opt);
            break;
        }
        case 251: // WILL
        case 252: // WONT
        case 253: // DO
        case 254: { // DONT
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
        boolean allow = false;
        if (force || cmd == 253 || cmd == 254)
            allow = true;
        else if (telopt_ok(opt) && cmd == 252 && options[opt])
            allow = true;
        else if (cmd == 251 && !options[opt])
            allow = true;

        if (allow) {
            byte[] buf = new byte[3];
            buf[0] = (byte)255;
            buf[1] = (byte)cmd;
            buf[2] = (byte)opt;

            print_cmd("Client", 255);
            print_cmd("Client", cmd);
            print_opt("Client", opt);

            out.flush();
            MWAClient.m_output_stream.write(buf);
        }

        if (telopt_ok(opt)) {
            if (cmd == 251)
                options[opt] = true;
            else if (cmd == 252)
                options[opt] = false;
        }
    }

    // Process a command. Take care of responses, update the local state
    synchronized void process_opt(int cmd, int opt) throws IOException {
        if (!telopt_ok(opt)) {
            if (cmd == 253)
                send_opt(252, opt, true);
        } else if (cmd == 254) {
            // Unconditionally acknowledge
            send_opt(252, opt, false);
        } else if (cmd == 253) {
            if (opt == 5) // always acknowledged
            {
                send_opt(251, opt, true);
            } else {
                // They DO X, we WILL X, and that's that
                send_opt(251, opt, false);
            }

            if (opt == 31)
                send_naws(curWidth, curHeight); // report window size
            if (opt == 24)
                curEmuName = -1; // Get ready for the loop
            if (opt == 40)
                m_gui = true;
        }
    }

    // Consume and ignore everything up to IAC SE
    synchronized void clean_sb() throws IOException {
        while (true) {
            if (next_char() == 255 && next_char() == 240)
                return;
        }
    }

    // store a byte, doubling it if it is IAC
    int put_byte(byte[] buf, int off, byte b) {
        buf[off++] = b;
        if (b == (byte)255)
            buf[off++] = b;
        return (off);
    }

    // Tell the world about the NAWS info
    synchronized void send_naws(int wd, int ht) throws IOException {
        if (!options[31])
            return;

        byte[] buf = new byte[14];
        int off = 0;

        buf[off++] = (byte)255;
        buf[off++] = (byte)250;
        buf[off++] = 31;

        off = put_byte(buf, off, (byte)((wd >> 8) & 0xff));
        off = put_byte(buf, off, (byte)(wd & 0xff));
        off = put_byte(buf, off, (byte)((ht >> 8) & 0xff));
        off = put_byte(buf, off, (byte)(ht & 0xff));

        buf[off++] = (byte)255;
        buf[off++] = (byte)240;

        print_cmd("Client", 255);
        print_cmd("Client", 250);
        print_opt("Client " + wd + " x " + ht, 31);
        print_cmd("Client", 255);
        print_cmd("Client", 240);
        LogUtil.debug("Client: len=" + off + ", dat=" + buf);

        out.flush();

        MWAClient.m_output_stream.write(buf);
    }

    // Tell the world about the Terminal Emulation name
    synchronized void send_ttype() throws IOException {
        String envName = nstr;
        char[] envData = envName.toCharArray();

        // Compose message
        byte[] buf = new byte[envData.length + 6];
        int off = 0;

        buf[off++] = (byte)255;
        buf[off++] = (byte)250;
        buf[off++] = 24;
        buf[off++] = 0;
        for (int i = 0; i < envData.length; i++)
            buf[off++] = (byte)envData[i];
        buf[off++] = (byte)255;
        buf[off++] = (byte)240;

        print_cmd("Client", 255);
        print_cmd("Client", 250);
        print_opt("Client " + envData, 24);
        print_cmd("Client", 255);
        print_cmd("Client", 240);

        out.flush();
        MWAClient.m_output_stream.write(buf);
    }

    // Handle a subnegotiation
    synchronized void process_sb(int opt) throws IOException {
        int sub;

        switch (opt) {
        case 24: { // terminal type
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
        if (b >= 0 && b <= 40)
            impl = telopts_impl[b];
        LogUtil.debug("+++++++++++++++++++++++++++++++++" + msg + ": Opt " +
                           telopt(b) + " (" + b + ") impl=" + impl);
    }

    boolean telcmd_ok(int c) {
        return c <= 255 && c >= 236;
    }

    boolean telopt_ok(int c) {
        return (c <= 40 && c >= 0 && telopts_impl[c]);
    }


    String telcmd(int c) {
        if (telcmd_ok(c))
            return telcmds[c - 236];
        return "<?CMD?>";
    }

    String telopt(int c) {
        if (c >= 0 && c <= 40)
            return telopts[c];
        return "<?OPT?>";
    }
}
