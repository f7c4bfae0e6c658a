package mwaserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Oracle's MWA telnet server, which can't be had here. Listens on
 * 127.0.0.1 only, one session per connection, and answers the GUI client's keys
 * with VT100 pages computed from what it receives and from a small item list:
 * a menu, a receipt form with every kind of field, LOV pages, a flexfield's
 * segments, a page of messages and a snoop page.
 *
 * Usage: MWAServer PORT [--server-version N] [--no-gui]
 */
public class MWAServer
{
    static final char ESC = 27;
    static final int IAC = 255, SB = 250, SE = 240, WILL = 251, WONT = 252, DO = 253;
    static final int HEIGHT = 22, PAGE = HEIGHT - 2;
    static final String[] WORDS = { "Bolt", "Nut", "Washer", "Screw", "Bracket", "Hinge", "Spring", "Gear", "Valve" };

    /** The last session started, for the client's tests. */
    public static volatile Session last;

    public static void main(String[] args) throws Exception
    {
        String version = "1151000";
        boolean gui = true;
        for (int i = 1; i < args.length; i++)
        {
            if ("--server-version".equals(args[i]))
                version = args[++i];
            else if ("--no-gui".equals(args[i]))
                gui = false;
        }
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        System.out.println("MWA stand-in server listening on 127.0.0.1:" + server.getLocalPort());
        serve(server, version, gui);
    }

    /** Starts a server on a free port of 127.0.0.1 in this process. */
    public static ServerSocket start(final String version, final boolean gui) throws IOException
    {
        final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread() { public void run() { serve(server, version, gui); } };
        t.setDaemon(true);
        t.start();
        return server;
    }

    static void serve(ServerSocket server, String version, boolean gui)
    {
        try
        {
            while (true)
            {
                Session s = new Session(server.accept(), version, gui);
                last = s;
                s.setDaemon(true);
                s.start();
            }
        }
        catch (IOException e)
        {
            // server socket closed
        }
    }

    static String pad(String s, int width)
    {
        StringBuilder b = new StringBuilder(s);
        while (b.length() < width)
            b.append(' ');
        return b.toString();
    }

    /** One line of a page. */
    static class Item
    {
        String kind;   // text, req, secret, ro, lov, flex, dff, choice, button, line, blank, center, mlt
        String label;
        String key;    // the value's name, or the button's action
        char hotKey;

        Item(String kind, String label, String key, char hotKey)
        {
            this.kind = kind;
            this.label = label;
            this.key = key;
            this.hotKey = hotKey;
        }

        boolean navigable()
        {
            return !"ro".equals(kind) && !"line".equals(kind) && !"blank".equals(kind)
                && !"center".equals(kind) && !"mlt".equals(kind);
        }

        boolean field()
        {
            return navigable() && !"button".equals(kind) && !"choice".equals(kind);
        }
    }

    public static class Session extends Thread
    {
        private final Socket socket;
        private final String version;
        private final boolean gui;
        private InputStream in;
        private OutputStream out;
        private final ByteArrayOutputStream received = new ByteArrayOutputStream();
        private final Map<String, String> values = new HashMap<String, String>();
        private String screen = "menu", status = " ", lovFilter = "";
        private volatile String terminal = "";
        private List<Item> items = new ArrayList<Item>();
        private List<String[]> lovRows = new ArrayList<String[]>();
        private int cursor, lovPage, choice = 1, keys;
        private boolean dirty, askMenu;

        Session(Socket socket, String version, boolean gui)
        {
            this.socket = socket;
            this.version = version;
            this.gui = gui;
        }

        /** Everything received from the client so far, telnet commands included. */
        public synchronized String received()
        {
            try
            {
                return received.toString("ISO-8859-1");
            }
            catch (IOException e)
            {
                return "";
            }
        }

        public String terminalType()
        {
            return terminal;
        }

        public void run()
        {
            try
            {
                in = socket.getInputStream();
                out = socket.getOutputStream();
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                if (gui)
                    b.write(new byte[] { (byte)IAC, (byte)DO, 40 });
                b.write(new byte[] { (byte)IAC, (byte)DO, 31, (byte)IAC, (byte)DO, 24,
                                     (byte)IAC, (byte)SB, 24, 1, (byte)IAC, (byte)SE });
                send(b.toString("ISO-8859-1"));
                if (gui)
                    send(ESC + "[@{$PARAMS$mwa.gui.version=" + version + ",MWA_GUI_FRAME_TITLE=Oracle Mobile (stand-in)"
                         + ",TelnetHeight=" + HEIGHT + ",MWA_CLEAR_FIELD=11,MWA_LOVSUBMIT=12,MWA_MESSAGE_DETAIL=2"
                         + ",MWA_PAGE_UP=4,MWA_PAGE_DOWN=3,DATASTREAMINDICATOR=28,MWA_MENU=29,mwa.gui.showLovIcon=TRUE}");
                show("menu");
                int c;
                while ((c = read()) != -1 && handle(c))
                    ;
            }
            catch (IOException e)
            {
                // connection gone
            }
            try
            {
                socket.close();
            }
            catch (IOException e)
            {
            }
            System.out.println("session closed");
        }

        private int read() throws IOException
        {
            int c = in.read();
            if (c != -1)
            {
                synchronized (this)
                {
                    received.write(c);
                }
            }
            return c;
        }

        private void send(String s) throws IOException
        {
            out.write(s.getBytes("ISO-8859-1"));
            out.flush();
        }

        /** Handles one key; returns false when the session ends. */
        private boolean handle(int c) throws IOException
        {
            if (c == IAC)
            {
                telnet();
                return true;
            }
            if (c == 0)
                return true;   // padding after the client's window size
            keys++;
            if (c == ESC)
            {
                int n = read();
                while (n == ESC)      // a lone ESC waits for its hot key; what follows may be a key of its own
                    n = read();
                if (n == '[')
                {
                    int k = read();
                    System.out.println("recv: ESC [ " + (char)k);
                    special(k);
                }
                else
                {
                    System.out.println("recv: ESC " + (char)n);
                    if (Character.isDigit(n) && ("lov".equals(screen) || "menu".equals(screen)))
                    {
                        int m = read();
                        choose((n - '0') * 10 + (m - '0'));
                    }
                    else
                        hotKey((char)n);
                }
                return true;
            }
            System.out.println("recv: " + (c < 32 ? "^" + (char)(c + 64) : "'" + (char)c + "'"));
            if (c == 26)
                return false;
            if (c == 10)
                return true;
            if ("snoop".equals(screen))
            {
                if (c == 'D' || c == 13)
                    show("menu");
                return true;
            }
            if (askMenu && c >= 32)
            {
                askMenu = false;
                if (c == 'y' || c == 'Y')
                    show("menu");
                else
                    status(" ");
                return true;
            }
            if ("lov".equals(screen) || "menu".equals(screen))
                return listKey(c);
            Item item = current();
            if (c == 11 && item != null && item.field())
            {
                values.put(item.key, "");
                dirty = true;
            }
            else if (c >= 32)
            {
                if (item != null && item.field())
                {
                    values.put(item.key, value(item.key) + (char)c);
                    dirty = true;
                }
                else
                    hotKey((char)c);
            }
            else if (c == 13)
                enter(item);
            else if (c == 9)
                move(1);
            else if (c == 12 && item != null && "lov".equals(item.kind))
                openLov(item);
            else if ((c == 12 || c == 6) && item != null && ("flex".equals(item.kind) || "dff".equals(item.kind)))
                openSegments(item);
            return true;
        }

        private boolean listKey(int c) throws IOException
        {
            if (c >= '1' && c <= '9')
                choose(c - '0');
            else if (c == 3)
            {
                if ((lovPage + 1) * PAGE < lovRows.size())
                {
                    lovPage++;
                    redraw();
                }
                else
                    status("Last page");
            }
            else if (c == 4 && lovPage > 0)
            {
                lovPage--;
                redraw();
            }
            else if (c == 13 && !" ".equals(status))
                status(" ");
            return true;
        }

        private void special(int k) throws IOException
        {
            Item item = current();
            if (k == 'P')
                status("Help: " + ("form".equals(screen) ? "Enter the receipt, then Done" : "Choose a row by its number"));
            else if (k == 'Q')
            {
                askMenu = true;
                status("Return to menu? (y/n)");
            }
            else if (k == 'R')
                show("lov".equals(screen) || "segments".equals(screen) ? "form" : "menu");
            else if (k == 'A' && !"menu".equals(screen) && !"lov".equals(screen))
                move(-1);
            else if (k == 'B' && !"menu".equals(screen) && !"lov".equals(screen))
                move(1);
            else if ((k == 'C' || k == 'D') && item != null && "choice".equals(item.kind))
                choice = Math.max(0, Math.min(2, choice + (k == 'C' ? 1 : -1)));
        }

        private Item current()
        {
            return cursor < items.size() ? items.get(cursor) : null;
        }

        private String value(String key)
        {
            String v = values.get(key);
            return v == null ? "" : v;
        }

        private void enter(Item item) throws IOException
        {
            if (item == null)
                return;
            if (status.startsWith("{SMS@") || status.startsWith("$PASSWORD$"))
                status(" ");
            else if ("button".equals(item.kind))
                action(item.key);
            else if ("lov".equals(item.kind))
                openLov(item);
            else if ("req".equals(item.kind) && value(item.key).length() == 0)
                status("Required Field");
            else if (lastField(item))
                action("done");
            else
                move(1);
        }

        private boolean lastField(Item item)
        {
            for (int i = items.indexOf(item) + 1; i < items.size(); i++)
                if (items.get(i).field() || "choice".equals(items.get(i).kind))
                    return false;
            return true;
        }

        private void hotKey(char key) throws IOException
        {
            for (int i = 0; i < items.size(); i++)
                if ("button".equals(items.get(i).kind) && Character.toUpperCase(items.get(i).hotKey) == Character.toUpperCase(key))
                {
                    action(items.get(i).key);
                    return;
                }
        }

        private void action(String action) throws IOException
        {
            if ("done".equals(action) && "segments".equals(screen))
            {
                String joined = value("row") + "." + value("rack") + "." + value("bin");
                values.put(values.get("segmentsOf"), joined);
                show("form");
            }
            else if ("done".equals(action))
            {
                for (int i = 0; i < items.size(); i++)
                    if ("req".equals(items.get(i).kind) && value(items.get(i).key).length() == 0)
                    {
                        cursor = i;
                        status = "Required Field";
                        redraw();
                        return;
                    }
                show("menu", "Saved: " + value("qty") + " of " + (value("item").length() == 0 ? "no item" : value("item"))
                     + " by " + (choice == 0 ? "Ground" : choice == 1 ? "Air" : "Sea"));
            }
            else if ("back".equals(action))
                show("menu");
            else if ("cancel".equals(action))
                show("menu", "Cancelled");
        }

        private void move(int step) throws IOException
        {
            StringBuilder b = new StringBuilder();
            Item item = current();
            if (dirty && item != null && value(item.key).length() > 0)
                b.append(ESC + "[" + (cursor + 2) + ";" + (item.label.length() + 2) + "H" + ESC + "[7m"
                         + shown(item) + ESC + "[0m");
            dirty = false;
            int next = cursor + step;
            while (next >= 0 && next < items.size() && !items.get(next).navigable())
                next += step;
            if (next >= 0 && next < items.size())
                cursor = next;
            b.append(ESC + "[" + (cursor + 2) + ";1H");
            send(b.toString());
        }

        private String shown(Item item)
        {
            String v = value(item.key);
            return "secret".equals(item.kind) ? v.replaceAll(".", "*") : v;
        }

        private void openLov(Item item) throws IOException
        {
            lovFilter = value(item.key).toUpperCase();
            lovRows.clear();
            for (int i = 1; i <= 45; i++)
            {
                String code = (i <= 30 ? "A" : "B") + (100 + i);
                if (code.startsWith(lovFilter))
                    lovRows.add(new String[] { code, WORDS[i % WORDS.length] + " " + (i * 5) + "mm" });
            }
            dirty = false;
            if (lovRows.isEmpty())
            {
                status("No results found for " + lovFilter);
                return;
            }
            lovPage = 0;
            show("lov");
        }

        private void openSegments(Item item) throws IOException
        {
            values.put("segmentsOf", item.key);
            String[] parts = value(item.key).replaceFirst("^\\[", "").split("\\.");
            values.put("row", parts.length > 0 ? parts[0] : "");
            values.put("rack", parts.length > 1 ? parts[1] : "");
            values.put("bin", parts.length > 2 ? parts[2] : "");
            dirty = false;
            show("segments");
        }

        private void choose(int number) throws IOException
        {
            if ("menu".equals(screen))
            {
                if (number == 1)
                    show("form");
                else if (number == 2)
                    show("messages", "{SMS@You have a new message from the warehouse@}");
                else if (number == 3)
                    show("snoop");
                else if (number == 4)
                    show("menu", "$PASSWORD$Your password expires in 3 days");
                return;
            }
            int row = lovPage * PAGE + number - 1;
            if (number >= 1 && number <= PAGE && row < lovRows.size())
            {
                values.put("item", lovRows.get(row)[0]);
                show("form");
            }
        }

        private void telnet() throws IOException
        {
            int cmd = read();
            int opt = read();
            if (cmd == SB)
            {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                int c;
                while ((c = read()) != -1 && c != IAC)
                    data.write(c);
                read();   // SE
                byte[] d = data.toByteArray();
                if (opt == 31 && d.length >= 4)
                    System.out.println("recv: window size " + (((d[0] & 255) << 8) | (d[1] & 255)) + " x "
                                       + (((d[2] & 255) << 8) | (d[3] & 255)));
                else if (opt == 24 && d.length > 0 && d[0] == 0)
                {
                    terminal = new String(d, 1, d.length - 1, "ISO-8859-1");
                    System.out.println("recv: terminal type " + terminal);
                }
            }
            else
            {
                System.out.println("recv: IAC " + (cmd == WILL ? "WILL " : cmd == WONT ? "WONT " : cmd == DO ? "DO " : cmd + " ") + opt);
                if (cmd == DO && opt == 1)
                    send("" + (char)IAC + (char)WILL + (char)1);
            }
        }

        private void status(String message) throws IOException
        {
            status = message;
            send(ESC + "[" + HEIGHT + ";1H" + ESC + "[7m" + message + ESC + "[0m");
        }

        /** Builds the items of a screen and sends it whole. */
        private void show(String name) throws IOException
        {
            show(name, " ");
        }

        private void show(String name, String message) throws IOException
        {
            String before = screen;
            screen = name;
            status = message;
            cursor = 0;
            dirty = false;
            askMenu = false;
            items = new ArrayList<Item>();
            if ("form".equals(name))
            {
                items.add(new Item("text", "Name", "name", ' '));
                items.add(new Item("req", "*Qty", "qty", ' '));
                items.add(new Item("secret", "$SECRET$PIN", "pin", ' '));
                items.add(new Item("ro", "Org", "org", ' '));
                items.add(new Item("lov", "Item", "item", ' '));
                items.add(new Item("flex", "Locator", "loc", ' '));
                items.add(new Item("dff", "Attr", "attr", ' '));
                items.add(new Item("choice", "Ship", "ship", ' '));
                items.add(new Item("line", "---", null, ' '));
                items.add(new Item("blank", "", null, ' '));
                items.add(new Item("center", "Receipt of goods", null, ' '));
                items.add(new Item("button", "Done", "done", 'D'));
                items.add(new Item("button", "Cancel", "cancel", ' '));
                values.put("org", "M1");
                if ("lov".equals(before) || "segments".equals(before))
                    cursor = "lov".equals(before) ? 4 : 5;
            }
            else if ("segments".equals(name))
            {
                items.add(new Item("text", "Row", "row", ' '));
                items.add(new Item("text", "Rack", "rack", ' '));
                items.add(new Item("text", "Bin", "bin", ' '));
                items.add(new Item("button", "Done", "done", 'D'));
            }
            else if ("messages".equals(name))
            {
                items.add(new Item("center", "Messages", null, ' '));
                items.add(new Item("mlt", "Dock 4 is closed today.\nUse dock 5 for all receipts.", null, ' '));
                URL image = MWAServer.class.getResource("/oracle/apps/mwa/awt/utils/splash.gif");
                items.add(new Item("button", "URL|Picture|image|" + image, "none", ' '));
                items.add(new Item("button", "Back", "back", 'B'));
                cursor = 3;
            }
            redraw();
        }

        private void redraw() throws IOException
        {
            StringBuilder b = new StringBuilder();
            if ("snoop".equals(screen))
                b.append(ESC + "[@{$SNOOPSTART$}");
            else
                b.append(ESC + "[@{$SNOOPEND$}");
            b.append(ESC + "[2J" + ESC + "[7m" + title() + ESC + "[0m\r\n");
            if ("menu".equals(screen))
            {
                String[] entries = { "Receipt", "Messages", "Snoop", "Password" };
                for (int i = 0; i < entries.length; i++)
                    b.append((i + 1) + " <" + entries[i] + ">\r\n");
            }
            else if ("lov".equals(screen))
            {
                for (int i = lovPage * PAGE, n = 1; i < lovRows.size() && n <= PAGE; i++, n++)
                    b.append(pad(n + "", 2) + " <" + pad(lovRows.get(i)[0], 10) + "|" + pad(lovRows.get(i)[1], 20) + ">\r\n");
            }
            else if ("snoop".equals(screen))
            {
                b.append("Keys received:" + keys + "\r\n");
                b.append("Terminal:" + terminal + "\r\n");
                b.append("Screen:snoop\r\n");
            }
            for (int i = 0; i < items.size(); i++)
                b.append(line(items.get(i))).append("\r\n");
            b.append(ESC + "[" + HEIGHT + ";1H" + ESC + "[7m" + status + ESC + "[0m");
            b.append(ESC + "[" + (cursor + 2) + ";1H");
            send(b.toString());
        }

        private String title()
        {
            if ("lov".equals(screen))
                return pad("Item", 10) + "|" + pad("Description", 20);
            if ("form".equals(screen))
                return "Receipt";
            if ("segments".equals(screen))
                return "Locator";
            return "menu".equals(screen) ? "Main Menu" : "messages".equals(screen) ? "Messages" : "Snoop";
        }

        private String line(Item item)
        {
            String reverse = ESC + "[7m" + shown(item) + ESC + "[0m";
            if ("ro".equals(item.kind))
                return item.label + ":" + value(item.key);
            if ("lov".equals(item.kind))
                return item.label + ">" + reverse;
            if ("flex".equals(item.kind))
                return item.label + "]" + reverse;
            if ("dff".equals(item.kind))
                return item.label + "[" + reverse;
            if ("choice".equals(item.kind))
            {
                String[] options = { "Ground", "Air", "Sea" };
                StringBuilder list = new StringBuilder("{$LIST$");
                for (int i = 0; i < options.length; i++)
                    list.append(i > 0 ? "," : "").append(i == choice ? "$SELECTED$" : "").append(options[i]);
                return item.label + ":" + ESC + "[7m" + list + "}" + ESC + "[0m";
            }
            if ("button".equals(item.kind))
            {
                if (item.hotKey == ' ')
                    return "<" + item.label + ">";
                return "<" + ESC + "[7m" + item.label.charAt(0) + ESC + "[0m" + item.label.substring(1) + ">";
            }
            if ("line".equals(item.kind) || "blank".equals(item.kind) || "center".equals(item.kind))
                return item.label;
            if ("mlt".equals(item.kind))
                return ESC + "[@{$MLT$" + item.label + "@}";
            return item.label + ":" + reverse;
        }
    }
}
