/*
 * Static front end over the system FileLogger, set up from the MWA GUI properties. The static
 * initializer calls initParameters once when the class loads. initParameters reads
 * mwa.gui.LogEnabled, mwa.gui.DeveloperMode and mwa.gui.LogLevel, sets the mode flags, and fetches
 * the system logger with its severity. The debug methods then echo to standard output in developer
 * mode and forward to the file logger in log mode. Callers such as LockUtil check
 * isDebugModeEnabled before building a message, so no string is built when logging is off.
 */
package oracle.apps.mwa.awt.utils;

import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.client.MWAProperties;

/**
    This is a general logging class configured from the MWA GUI properties.
 */

public class LogUtil extends FileLogger {
	 public static final String RCS_ID = "$Header: LogUtil.java 120.1.12010000.3 2013/01/30 20:21:55 devuser noship $";
	 public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.utils");

    // *** Logging mode flags
    public static boolean DEBUG_MODE;
    public static boolean DEBUG_TRACE_MODE;
    /**
     * initParameters only sets this when LOG_MODE is also true.
     */
    public static boolean DEVELOPER_MODE;
    public static boolean LOG_MODE;

    private LogUtil() throws Exception {
        super();
    }

    /**
     * initParameters sets this only when LOG_MODE is on, and the debug methods use it only under
     * LOG_MODE.
     */
    public static FileLogger mFileLogger;

   /**
    * Print a stack trace
    */
    public static void debug(Throwable t) {
        if (LOG_MODE)
            mFileLogger.stackTrace (t);
    }

   /**
    * Print a message at full trace level
    */
    public static void debug(String s) {
        // The message is passed at level 4, so it reaches the file only when the logger's severity
        // is full trace or performance.
        if (LOG_MODE)
            debug(s, Logger.LOG_SEVERITY_FULL_TRACE);
    }

   /**
    * Print a warning or error message with a specific severity level
    *
    * severity:
    *  4 - full trace
    *  3 - developer information
    *  2 - warning, but not serious
    *  1 - an expected error/non-standard behavior
    *  0 - a fatal error (we can't keep going)
    */
    public static void debug(String s, int severity) {
        // The console echo ignores severity, so a level-4 message is printed even when the file
        // logger stops at level 3.
        if (DEVELOPER_MODE) {
            System.out.println(s);
        }
        if (LOG_MODE) {
            mFileLogger.log(s, severity);
        }
    }

   public static boolean isTraceEnabled() {
       return (DEBUG_TRACE_MODE);
   }

   public static boolean isDebugModeEnabled() {
       return (DEBUG_MODE);
   }

   public static boolean isLogEnabled() {
       return LOG_MODE;
   }

   private static boolean isDeveloperModeEnabled() {
       return DEVELOPER_MODE;
   }


   /* When set by the client, later calls to initParameters() leave the
   logging settings unchanged.
   */
    private static boolean mLogModeSetByClient= false;
    
    /**
     * Settings are reloaded first and the flag is set afterwards, so a call with true still
     * applies the properties once and then freezes them for later calls.
     */
    public static void initParameters(boolean pLogModeSetByClient) {
        initParameters();
        mLogModeSetByClient = pLogModeSetByClient;
    }
   
   
    public static void initParameters() {
        if(mLogModeSetByClient) return;
        try{
            /*FIRST LOGGING IS SET*/
            Properties props = MWAProperties.getProperties();
            String str = props.getProperty("mwa.gui.LogEnabled");
            // Putting the literal first turns a missing property (null) into false instead of
            // throwing.
            if("TRUE".equalsIgnoreCase(str)){
                LOG_MODE = true;
            }else{
                LOG_MODE = false;
            } 
            /*NOW DEVELOPER MODE (LOG MODE MUST BE ENABLED BEFORE DEVELOPER MODE CAN BE ENABLED*/
            str = props.getProperty("mwa.gui.DeveloperMode");
            if(("TRUE".equalsIgnoreCase(str)) && (LOG_MODE == true)){
                DEVELOPER_MODE = true;
            }else{
                DEVELOPER_MODE = false;
            }
            /*LOGGING  HAS ALREADY BEEN TURNED ON OR OFF NOW SET UP LOG FILE IF LOGGING ENABLED*/
            if(LOG_MODE){
                mFileLogger = FileLogger.getSystemLogger();
                // FileLogger.setSeverity(String) maps the name to a level. An unrecognised name
                // falls back to debug.
                mFileLogger.setSeverity(props.getProperty("mwa.gui.LogLevel"));
                // Example: "warning" gives 2, so both trace and debug flags are false.
                // "performance" gives 10, so both are true.
                if(mFileLogger.getSeverity() >= Logger.LOG_SEVERITY_FULL_TRACE) DEBUG_TRACE_MODE =true;
                else DEBUG_TRACE_MODE =false;
                if(mFileLogger.getSeverity() >= Logger.LOG_SEVERITY_DEBUG) DEBUG_MODE =true;
                else DEBUG_MODE =false;
            }
        } catch(Exception e){
            // Clearing both modes when no logger exists keeps debug() from dereferencing a null
            // mFileLogger.
            e.printStackTrace();
            // no file logger to write to: logging stays off
            if (mFileLogger == null) LOG_MODE = DEVELOPER_MODE = false;
        }
    }

    /**
     * num must not be negative. The callers clamp it with Math.max(0, ...).
     */
    public static String getString(char c, int num) {
         char ret[] = new char[num];
         for (int i = 0; i < num; i ++)
             ret[i] = c;
         return new String(ret);
    }

    /**
     * This is set only after both dumps finish. An exception leaves it false, so a later call
     * tries again.
     */
    static boolean printed = false;
    public static void printParameters() {
          if (isDebugModeEnabled() && !printed) {
             try {
                 Properties props = System.getProperties();
                 debug("=================================================================", Logger.LOG_SEVERITY_DEBUG);
                 debug("Printing system properties....", Logger.LOG_SEVERITY_DEBUG);
                 Enumeration e = props.keys();
                 while (e.hasMoreElements()) {
                     String key = (String) e.nextElement();
                     // Pads the key to 40 characters. A 35-character key gets 5 spaces; a key of
                     // 40 or more characters gets none.
                     debug("  " + key + getString(' ', Math.max(0, 40 - key.length())) + "= " + props.getProperty(key), Logger.LOG_SEVERITY_DEBUG);
                 }
                 debug("End of printing system properties....", Logger.LOG_SEVERITY_DEBUG);

                 props = MWAProperties.getProperties();
                 debug("=================================================================", Logger.LOG_SEVERITY_DEBUG);
                 debug("Printing MWA GUI properties....", Logger.LOG_SEVERITY_DEBUG);
                 e = props.keys();
                 while (e.hasMoreElements()) {
                     String key = (String) e.nextElement();
                     debug("  " + key + getString(' ', Math.max(0, 40 - key.length())) + "= " + props.getProperty(key), Logger.LOG_SEVERITY_DEBUG);
                 }
                 debug("End of printing MWA GUI properties....", Logger.LOG_SEVERITY_DEBUG);

                 debug("=================================================================", Logger.LOG_SEVERITY_DEBUG);

                 printed = true;
                 printMemoryUsage();
              } catch (Exception es) {}
         }
    }

    private static Runtime myRuntime =  Runtime.getRuntime();

    /**
     * Byte counts are also shown in MiB by integer division, e.g. 268435456 bytes appears as 256.
     */
    public static void printMemoryUsage() {
        long tot =  myRuntime.totalMemory();

        long free = myRuntime.freeMemory();
        long used = tot - free;
        debug("Total Memory=" + tot + "(" + (tot/1024/1024) + ")",Logger.LOG_SEVERITY_DEBUG);
        debug("Free Memory=" + free + "(" + (free/1024/1024) + ")",Logger.LOG_SEVERITY_DEBUG);
        debug("Used Memory=" + used + "(" + (used / 1024/1024) + ")", Logger.LOG_SEVERITY_DEBUG);
    }

    static {
        initParameters();
    }
}
