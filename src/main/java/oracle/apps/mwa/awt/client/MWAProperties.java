/*
 * Loads the client configuration into one shared Properties table and lets settings sent by the
 * server update it. The constructor builds the path <value of system property
 * oracle.apps.mwa>/secure/<value of system property mwa.cfg>. load first scans that stream to
 * record which comment block comes before which keys, then re-reads the file by path into the
 * table and trims every value. getProperties and setClientProperties both create the instance on
 * first use. setClientProperties then splits a comma-separated name=value list, sending a few
 * names into static int fields and the rest into the table. clientHaveParameterFile reports
 * whether a file was loaded, and callers check it to decide whether to supply defaults.
 */
package oracle.apps.mwa.awt.client;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.utils.LogUtil;
import oracle.apps.mwa.awt.utils.Logger;

/**
 *
 * This class represents a wrapper class on the properties.
 *
 */
public class MWAProperties extends Properties {

    public final static String RCS_ID =
        "$Header: MWAProperties.java 120.3.12010000.3 2013/01/30 19:48:16 devuser noship $";
    /**
     * Evaluated when the class initialises, so the version string is registered with VersionInfo
     * as soon as the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.client");

    /**
     * The one shared instance. It stays null until getProperties or setClientProperties constructs
     * it, and it is still null after a failed construction, so the next call tries again.
     */
    private static MWAProperties prop = null;

    /**
     * Filled by load. Entry i is the buffer of comment lines that came before the key group at
     * entry i of m_key; blank lines are stored as empty strings and unused slots are null.
     */
    private Vector m_comment = null;
    /**
     * Entry i holds the first key after comment block i. Any further keys before the next comment
     * are appended after commas, for example "k1,k2".
     */
    private Vector m_key = new Vector(20);

    public static String MWAPropertyEnv = "oracle.apps.mwa";
    public static String MWACFGFile = "mwa.cfg";
    /**
     * Starts true. It is cleared when either system property is missing or when the file cannot be
     * opened or loaded. StartGUI reads it after construction to decide whether to put in built-in
     * defaults.
     */
    public static boolean clientHaveParameterFile = true;

    /**
     * Default integer codes. setClientProperties overwrites each one when the server sends a
     * non-empty value under the matching name; for ENDDATASTREAM that name is
     * mwa.gui.EndDataStream. MWA_FLEX_POPUP is not among the names it handles.
     */
    public static int MWA_CLEAR_FIELD = 11;
    public static int DATASTREAMINDICATOR = 28;
    public static int MWA_LOVSUBMIT = 12;
    public static int MWA_FLEX_POPUP = 6;
    public static int MWA_MESSAGE_DETAIL = 2;
    public static int MWA_PAGE_UP = 4;
    public static int MWA_PAGE_DOWN = 3;
    public static int ENDDATASTREAM = 13;

    /**
     * Lazy creation with no locking. If the constructor throws, the exception reaches the caller
     * and prop remains null.
     */
    public static Properties getProperties() throws Exception {
        if (prop == null) {
            prop = new MWAProperties();
        }
        return prop;
    }

    private MWAProperties() throws Exception {
        // The config directory and file name come from system properties.
        this(System.getProperties().getProperty(MWAPropertyEnv),
                System.getProperties().getProperty(MWACFGFile));
    }

    /**
     * If either argument is null, nothing is read and the table stays empty. Otherwise configPath
     * /opt/m with configFile c.cfg opens /opt/m/secure/c.cfg where the separator is '/'. Any
     * failure clears the flag and is rethrown to the caller of getProperties.
     */
    private MWAProperties(String configPath, String configFile) throws Exception {
        if (configPath == null || configFile == null) {
            clientHaveParameterFile = false;
        } else {
            String filePath = configPath + File.separator + "secure" +
                File.separator + configFile;
            try (FileInputStream fis = new FileInputStream(new File(filePath))) {
                load(fis, filePath);
            } catch (Exception ex) {
                clientHaveParameterFile = false;
                throw ex;
            }
        }
    }

    /**
     * Read in the properties form the input stream
     * @param is
     * @param filePath
     * @throws IOException
     */
    public void load(InputStream is, String filePath) throws IOException {
        // The stream is read line by line only to build m_comment and m_key. The property values
        // come from reopening filePath at the end, so filePath must hold the same content as the
        // stream. m_comment is replaced with a new list on every call.
        m_comment = new Vector();

        InputStreamReader ir = new InputStreamReader(is);
        BufferedReader in = new BufferedReader(ir);

        String line;
        // size tracks the current capacity of commentBuffer and starts at 5. pos is the index of
        // the next comment/key pair, and it moves on only after a key that had a comment block
        // before it.
        int size = 5;
        String[] commentBuffer = new String[size];
        int commentCount = 0;
        int pos = 0;
        /************************************
         * Use a temporary array to hold the comments.
         * One the pair of comments and key is found then move
         * them over to the actual vector.
         * Only consecutive lines all starting with # sign will be
         * treated as comment.
         ************************************/
        while ((line = in.readLine()) != null) {
            // read in the property
            if (line.equals("")) {
                // Record empty lines after comments as part of the comment block
                if (commentCount > 0) {
                    // A full buffer doubles its capacity. A block of six lines grows it from 5 to
                    // 10 slots before the sixth line is stored, and comment lines below grow it
                    // the same way.
                    if (commentCount < size) {
                        commentBuffer[commentCount] = "";
                    } else {
                        size *= 2;
                        String[] temp = new String[size];
                        System.arraycopy(commentBuffer, 0, temp, 0, commentBuffer.length);
                        commentBuffer = temp;
                        commentBuffer[commentCount] = "";
                    }
                    commentCount++;
                }
                continue;
            }

            //comment...
            if (line.charAt(0) == '#') {
                // Same growth rule as for blank lines: store in place while there is room,
                // otherwise double and copy first.
                if (commentCount < size) {
                    commentBuffer[commentCount] = line;
                } else {
                    size *= 2;
                    String[] temp = new String[size];
                    System.arraycopy(commentBuffer, 0, temp, 0, commentBuffer.length);
                    commentBuffer = temp;
                    commentBuffer[commentCount] = line;
                }
                commentCount++;
                continue;
            }

            // This gives entry 0 in both vectors to a file whose first non-blank line is a key.
            if (pos == 0 && commentCount == 0) {
                // Keys before the first comment open the first block
                commentBuffer[commentCount++] = "";
            }
            if (commentCount > 0) {
                // The buffer array itself is stored, not a copy. That is why a fresh array is
                // allocated after every key line instead of reusing this one.
                m_comment.insertElementAt(commentBuffer, pos);
            }

            // Only the text before the first '=' becomes the key. The value is ignored here
            // because super.load supplies it, which is why every case below behaves alike.
            // StringTokenizer skips empty tokens, so a line "=v" gives the key "v".
            StringTokenizer token = new StringTokenizer(line, "=");
            String key = null;
            switch (token.countTokens()) {
                case 0:
                    // the line holds nothing but '=' characters
                    break;
                case 1:

                    key = token.nextToken();
                    // A new entry is opened only when the key follows a comment block and m_key
                    // has exactly pos entries; otherwise the key is appended to the previous
                    // entry. Trace: the lines '#a', 'k1=v1', 'k2=v2', '#b', 'k3=v3' give m_key
                    // ["k1,k2", "k3"] and pos 2.
                    if (m_key.size() == pos && commentCount > 0) {
                        m_key.insertElementAt(key, pos);
                    } else {
                        // Merge up lines if more than one
                        m_key.setElementAt((String)m_key.elementAt(pos -
                                1)
                            +
                            "," +
                            key,
                            pos - 1);
                    }
                    break;
                case 2:
                    key = token.nextToken();
                    if (m_key.size() == pos && commentCount > 0) {
                        m_key.insertElementAt(key, pos);
                    } else {
                        // Merge up lines if more than one
                        m_key.setElementAt((String)m_key.elementAt(pos -
                                1)
                            +
                            "," +
                            key,
                            pos - 1);
                    }
                    break;
                default:
                    // more than two tokens
                    key = token.nextToken();
                    if (m_key.size() == pos && commentCount > 0) {
                        m_key.insertElementAt(key, pos);
                    } else {
                        // Merge up lines if more than one
                        m_key.setElementAt((String)m_key.elementAt(pos -
                                1)
                            +
                            "," +
                            key,
                            pos - 1);
                    }
                    break;
            }
            // pos moves on only after a commented key, so keys without a comment keep merging into
            // the same entry.
            if (commentCount > 0) {
                pos++;
            }
            size = 5; // Reset size and start a new buffer.
            commentBuffer = new String[size];
            commentCount = 0;
        }
        // Second pass: Properties.load parses the file's key/value syntax into the table, then
        // every value is trimmed. Any failure is printed and rethrown as an IOException that
        // carries only the original's toString text.
        try (FileInputStream fis = new FileInputStream(new File(filePath))) {
            super.load(fis);
            removeWhiteSpace();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new IOException(ex.toString());
        }
    }

    /**
     * Trims each value in place; replacing the value of an existing key adds no entries. The
     * String cast holds right after Properties.load, which stores only strings.
     */
    private void removeWhiteSpace() {
        Enumeration e = this.keys();
        while (e.hasMoreElements()) {
            String key = (String)e.nextElement();
            String value = (String)this.get(key);
            this.put(key, value.trim());
        }
    }

    public Object put(Object key, Object value) {
        return super.put(key, value);
    }

    /**
     * Expects "name=value" items separated by commas, so a value cannot contain a comma, and items
     * without '=' are skipped. Creating the singleton here can throw the same exceptions as
     * getProperties.
     */
    public static void setClientProperties(String propertyString) throws Exception {

        StringTokenizer  tok = new StringTokenizer(propertyString, ",");

        if (prop == null) {
            prop = new MWAProperties();
        }

        String parameter = "";
        String value = "";
        String propertyName = "";

        if (LogUtil.isDebugModeEnabled()) {
            LogUtil.debug("Received the following parameters from the server...", Logger.LOG_SEVERITY_DEBUG);
        }
        while (tok.hasMoreTokens()) {

            String token = tok.nextToken();

            if (token == null) {
                continue;
            }

            if (!token.equals("") && token.indexOf("=") >= 0) {
                // The name is the text before the first '=' and the value is everything after it,
                // so "a=b=c" gives name a and value "b=c". Unlike values read from the file, these
                // are not trimmed.
                parameter = token.substring(0, token.indexOf("="));
                value = token.substring(parameter.length() + 1, token.length());

                // Each special name needs a non-empty value. Integer.parseInt throws
                // NumberFormatException on text that is not numeric, which stops the remaining
                // items. Example: "MWA_PAGE_UP=5,mwa.gui.FontSize=14" sets MWA_PAGE_UP to 5 and
                // stores mwa.gui.FontSize as "14" in the table.
                if (parameter != null && value != null && !value.equals("") &&
                    parameter.equals("MWA_CLEAR_FIELD")) {
                    MWA_CLEAR_FIELD = Integer.parseInt(value);
                } else if (parameter != null && value != null && !value.equals("") &&
                    parameter.equals("DATASTREAMINDICATOR")) {
                    DATASTREAMINDICATOR = Integer.parseInt(value);
                } else if (parameter != null && value != null &&
                    !value.equals("") &&
                    parameter.equalsIgnoreCase("mwa.gui.EndDataStream")) {
                    ENDDATASTREAM = Integer.parseInt(value);
                }
                else if (parameter != null && value != null && !value.equals("") &&
                    parameter.equals("MWA_LOVSUBMIT")) {
                    MWA_LOVSUBMIT = Integer.parseInt(value);
                } else if (parameter != null && value != null && !value.equals("") &&
                    parameter.equals("MWA_MESSAGE_DETAIL")) {
                    MWA_MESSAGE_DETAIL = Integer.parseInt(value);
                } else if (parameter != null && value != null && !value.equals("") &&
                    parameter.equals("MWA_PAGE_DOWN")) {
                    MWA_PAGE_DOWN = Integer.parseInt(value);
                } else if (parameter != null && value != null && !value.equals("") &&
                    parameter.equals("MWA_PAGE_UP")) {
                    MWA_PAGE_UP = Integer.parseInt(value);
                } else {
                    // Unmatched names land in the table as strings, and so do matched names with
                    // an empty value such as "MWA_PAGE_UP=". Either way they replace any file or
                    // default entry with the same key.
                    prop.put(parameter, value);
                }

                if (LogUtil.isDebugModeEnabled()) {
                    LogUtil.debug( parameter + "=" + value, Logger.LOG_SEVERITY_DEBUG);
                }
            }
        }
    }
}
