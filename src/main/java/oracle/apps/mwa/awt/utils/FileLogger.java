package oracle.apps.mwa.awt.utils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.client.MWAProperties;

/**
 * Logger writing to a file, with one shared system logger and optional size-based rotation. Every
 * write goes through m_currentFileLogger, which rotation replaces with a new instance while
 * callers keep this one.
 */
public class FileLogger extends Logger {
    public static final String RCS_ID = "$Header: FileLogger.java 120.1.12010000.3 2013/01/30 20:20:09 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.utils");
    private static FileLogger        sysLogger          = null;
    /**
     * These static flags are shared, so the most recently constructed logger (other than a
     * continued one) decides them.
     */
    public static boolean       isSysLoggerLogTrace     = false;
    public static boolean       isSysLoggerLogPerformance     = false;

    private int                      severity;
    private boolean                       isItSysLogger;
    private static Hashtable      m_appLoggers       = new Hashtable();

    private boolean                      isActivated;
    private FileLogger   m_currentFileLogger;
    /**
     * m_inUse counts writes in progress, and m_checkAndRotate is set while a rotation check runs.
     * Writers wait for the check to finish; the check waits for m_inUse to reach 0.
     */
    private int m_inUse = 0;
    private boolean m_checkAndRotate = false;
    /**
     * Default limit of 10,000,000 bytes, which mwa.gui.MaxLogFileSize can override.
     */
    private static long s_fileMaxSize = 10000000;
    private static boolean s_enableLogRotation = false;


    // returns the configured log level. If the level is not set, it returns a default level 3.
    private static int getLogLevel(){
        String level;
        try{
            level = MWAProperties.getProperties().getProperty("mwa.gui.LogLevel");
        } catch (Exception e) { return LOG_SEVERITY_DEBUG; } //default to severity 3.
        if (level == null)
            return LOG_SEVERITY_DEBUG;

        // Names match without regard to case. Missing or unknown names, and a failed property
        // lookup, fall back to debug. "trace" and "development" both give full trace.
        if (level.equalsIgnoreCase("fatal"))
            return Logger.LOG_SEVERITY_FATAL;  // only critical errors

        if (level.equalsIgnoreCase("error"))
            return Logger.LOG_SEVERITY_ERROR; // expected errors

        if (level.equalsIgnoreCase("warning"))
            return Logger.LOG_SEVERITY_WARNING; // things which might cause an error

        if (level.equalsIgnoreCase("debug"))
            return Logger.LOG_SEVERITY_DEBUG; // developer information
            
        if (level.equalsIgnoreCase("trace"))
            return Logger.LOG_SEVERITY_FULL_TRACE; // full trace

        if (level.equalsIgnoreCase("development"))
            return Logger.LOG_SEVERITY_FULL_TRACE; // full trace
            
        if (level.equalsIgnoreCase("performance"))
            return Logger.LOG_SEVERITY_PERFORMANCE; // Log Performance Logs.
        return LOG_SEVERITY_DEBUG;

    }

    /***************************************************************************
       Opens the system log file named by mwa.gui.SystemLog in the directory
       mwa.gui.logdir, or in the "log" directory under the environment
       directory when no log directory is configured.
    ***************************************************************************/
    protected FileLogger() throws Exception {
        // Only the superclass file is opened. The fields the other constructors set keep their
        // default values.
        super((MWAProperties.getProperties().getProperty("mwa.gui.logdir") == null ?
                (System.getProperty(MWAProperties.MWAPropertyEnv)+File.separator+"log") :
                MWAProperties.getProperties().getProperty("mwa.gui.logdir")) + File.separator + MWAProperties.getProperties().getProperty("mwa.gui.SystemLog"));
    }

    /***************************************************************************
       Creates the system logger.

       @param systemLogFileName Full path of file where this log should be written
    ***************************************************************************/
    protected FileLogger(String systemLogFileName) throws Exception {
        super(systemLogFileName);
        isItSysLogger       = true;
        isActivated         = true;
        severity = getLogLevel();
        isSysLoggerLogTrace = severity >= LOG_SEVERITY_FULL_TRACE;
        isSysLoggerLogPerformance = severity >= LOG_SEVERITY_PERFORMANCE;

        date                = new Date();
        m_sb1               = new StringBuffer();
        m_sb2               = new StringBuffer();
        m_sb3               = new StringBuffer();
        m_sb4               = new StringBuffer();

        // Writes begin on this instance until a rotation swaps in another one.
        m_currentFileLogger = this;
        // A blank line and a banner mark a new session in an appended file.
        println();

        println(  "[" + getDateString() + "] "
                          + "***************** Start New Logging ******************");
        flush();
    }

    /***************************************************************************
       Creates a logger for a file in the configured log directory.

       @param  systemLogFileName Name of the log file inside the log directory
       @param  pathInfo Not used
    ***************************************************************************/
    public FileLogger(String systemLogFileName, Object pathInfo) throws Exception {
        super(
            (MWAProperties.getProperties().getProperty("mwa.gui.logdir") == null ?
                (System.getProperty(MWAProperties.MWAPropertyEnv)+File.separator+"log") :
                MWAProperties.getProperties().getProperty("mwa.gui.logdir")) + File.separator + systemLogFileName);
        isItSysLogger = false;
        isActivated = true;
        severity = getLogLevel();
        isSysLoggerLogTrace = severity >= LOG_SEVERITY_FULL_TRACE;
        isSysLoggerLogPerformance = severity >= LOG_SEVERITY_PERFORMANCE;
        date = new Date();
        m_sb1 = new StringBuffer();
        m_sb2 = new StringBuffer();
        m_sb3 = new StringBuffer();
        m_sb4 = new StringBuffer();
        m_currentFileLogger = this;
        println();
        println(  "[" + getDateString() + "] "
                          + "***************** Start New Logging ******************");
        flush();
    }



    /***************************************************************************
       Creates a logger that continues logging to the given file.
       @param   appFileName Full path of the log file
       @param   isSysLogger whether this is the system logger
    ***************************************************************************/
    public FileLogger(String appFileName, boolean isSysLogger) throws IOException {
        // Used by rotation. It leaves the static trace and performance flags untouched, so
        // rotation keeps them.
        super(appFileName);
        isItSysLogger       = isSysLogger;
        isActivated         = true;
        severity            = getLogLevel();
        date                = new Date();
        m_sb1               = new StringBuffer();
        m_sb2               = new StringBuffer();
        m_sb3               = new StringBuffer();
        m_sb4               = new StringBuffer();

        m_currentFileLogger = this;

        println();
        println(  "[" + getDateString() + "] "
                          + "***************** Continued Logging ******************");
        flush();
    }

    /**
       Creates the system logger if it does not exist yet.
       @param   systemLogFileName Name of the log file inside the log directory
    **/
    public static void createSystemLogger(String systemLogFileName) throws Exception {
        // The name is resolved against the log directory. isItSysLogger is forced true after
        // construction.
        if (sysLogger == null) {
            sysLogger = new FileLogger(systemLogFileName,null);
            sysLogger.isItSysLogger = true;
        }
    }

    /**
       Return the system logger, creating it on first use.
    **/
    public static synchronized FileLogger getSystemLogger() {
        try {
            // Uses logdir/SystemLog when the directory exists; otherwise SystemLog alone, relative
            // to the working directory.
            if (sysLogger == null) {
                try{
                    String dirname = MWAProperties.getProperties().getProperty("mwa.gui.logdir");
                    String logname = dirname + File.separator + MWAProperties.getProperties().getProperty("mwa.gui.SystemLog");
                    File f = null;
                    if (dirname != null){
                        f = new File(dirname);
                    }
                    if ((f == null) || (!f.exists())) {
                        logname = MWAProperties.getProperties().getProperty("mwa.gui.SystemLog");
                    }
                    sysLogger = new FileLogger(logname);
                } catch (IOException e1) {
                    // Report why the log file could not be opened
                    String dirname = MWAProperties.getProperties().getProperty("mwa.gui.logdir");
                    if (dirname == null)
                       dirname = System.getProperty(MWAProperties.MWAPropertyEnv)+File.separator+"log";
                    String logname = dirname + File.separator + MWAProperties.getProperties().getProperty("mwa.gui.SystemLog");
                    File  f = new File(dirname);
                    if (!f.exists()) {
                        f = new File (MWAProperties.getProperties().getProperty("mwa.gui.SystemLog"));
                    }
                    if (!f.exists()) {
                        System.out.println (dirname + " directory does not exist!");
                    } else {
                        if (!f.canWrite())
                            System.out.println (dirname + " directory is not writable!");
                        f = new File (logname);
                        if ((f.exists()) && (!f.canWrite())) {
                            System.out.println (logname + " file is not writable!");
                        }
                    }
                    // Ends the process with status 1 when the log file cannot be opened.
                    System.exit(1);
                }
                // Size limit and rotation are read only once, when the system logger is first
                // created. A non-numeric size is reported and the default is kept.
                String max = MWAProperties.getProperties().getProperty("mwa.gui.MaxLogFileSize");
                if (max != null)
                    try {
                        s_fileMaxSize = new Long(max).longValue();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                // Only "yes", in any case, turns rotation on.
                String rotate = MWAProperties.getProperties().getProperty("mwa.gui.EnableLogRotation");
                if (rotate != null)
                if (rotate.equalsIgnoreCase("yes"))
                    s_enableLogRotation = true;
            }
        } catch (Exception ioe) {
            // For other exceptions this prints the trace and may return null.
            ioe.printStackTrace();
        }
        return sysLogger;
    }


    /**
       Print the current Date as a string.
    *****************************************************************************/
    private Date date;

    /**
     * Synchronized because one Date object is reused for every call.
     */
    public synchronized String getDateString() {
        date.setTime(System.currentTimeMillis());
        return date.toString();
    }


    /**
       Return the FileLogger's severity.
    *****************************************************************************/
    public int getSeverity() {
        return severity;
    }
	
	/**
	 * True only at exactly full trace, not at any other level.
	 */
	public boolean isTraceLevel() {
	return severity == LOG_SEVERITY_FULL_TRACE;
	}

    /**
       Set the FileLogger severity to a new value.
    *****************************************************************************/
    public void setSeverity(int severity) {
        // Keeps the superclass severity and the local copy in step.
        super.setSeverity(severity);
        this.severity = severity;
    }

    /**
       Set the FileLogger severity from a level name; unknown names map to debug.
    *****************************************************************************/
    public void setSeverity(String alevel){
        if(alevel.equalsIgnoreCase("fatal")){
            setSeverity(Logger.LOG_SEVERITY_FATAL);
            return;
        }
        if(alevel.equalsIgnoreCase("error")){
            setSeverity(Logger.LOG_SEVERITY_ERROR);
            return;
        }
        if (alevel.equalsIgnoreCase("warning")){
            setSeverity(Logger.LOG_SEVERITY_WARNING);
            return;
        }
        if (alevel.equalsIgnoreCase("debug")){
            setSeverity(Logger.LOG_SEVERITY_DEBUG);
            return;
        }
        if (alevel.equalsIgnoreCase("trace") || alevel.equalsIgnoreCase("development")){
            setSeverity(Logger.LOG_SEVERITY_FULL_TRACE);
            return;
        }
        if (alevel.equalsIgnoreCase("performance")){
            setSeverity(Logger.LOG_SEVERITY_PERFORMANCE);
            return;
        }
        setSeverity(Logger.LOG_SEVERITY_DEBUG);
    }


    /**
        Activate or deactivate a sub logger.
    ***************************************************************************/
    protected void setActivate(boolean activate) {
        this.isActivated = activate;
    }


    /**
       Logs a message if its level is at or below the logger's severity.
       The following severity criteria is used:
         4 ---> Full trace.
         3 ---> First level of debugging messages (for developer).
         2 ---> Warning messages (to notify potential failures or mis-configuration).
         1 ---> Error messages (expected error).
         0 ---> Fatal error messages. The system is really having a problem.
    *****************************************************************************/
    private StringBuffer m_sb1;
    private StringBuffer m_sb2;
    private StringBuffer m_sb3;
    private StringBuffer m_sb4;
    /**
     * Timestamps are added only when the performance flag is set. m_sb1 is reused under its own
     * lock, and the flush and rotation check run after that lock is released.
     */
    public void log(String s, int error_level) {
        if ((error_level <= severity) && isActivated) {
            synchronized (m_sb1){             
				if(isSysLoggerLogPerformance)
				{
					m_sb1.append("[").append(getDateString()).append("] ");
				}
				// prefix each entry with the thread name
				m_sb1.append("(").append(Thread.currentThread().getName()).append(") ");
				m_sb1.append(s).append(m_newLine);
                // The in-use count is held around the write so a rotation cannot close the file
                // partway through.
                waitTillNoRotationAndIncrementInUse();
                // getBytes uses the platform default charset.
                m_currentFileLogger.writeAsBytes(m_sb1.toString().getBytes());
                decrementInUseAndNotify();
                m_sb1.setLength(0);
            }
            flush();
            checkAndRotateAll();
        }
    }
    
    //debug level FULL_TRACE log
    public void trace (String s) {
        log(s, LOG_SEVERITY_FULL_TRACE);
    }
    
    // Writes a timestamped performance entry regardless of the current severity
    public void logPerformance(String s)
    {
        // Logged regardless of severity and activation, using its own buffer so it cannot mix with
        // log().
        synchronized (m_sb2)
        {
			m_sb2.append("[").append(getDateString()).append("] ");			
			m_sb2.append("(").append(Thread.currentThread().getName()).append(") ");			
			m_sb2.append(s).append(m_newLine);
            write(m_sb2.toString());
            m_sb2.setLength(0);
        }
        flush(); 
    }
    
    /**
       Print an error message
    *****************************************************************************/
    public void error(String s, Throwable t) {
        log(s, LOG_SEVERITY_ERROR);
        if (t != null)
           stackTrace(t);
    }

    /**
       Print an error message
    *****************************************************************************/
    public void error(String s) {
        error(s,null);
    }

    /**
       Print an error stack trace.
    *****************************************************************************/
    public void error(Throwable t) {
        error(t.toString(),t);
    }

    /**
       Print a fatal error message
    *****************************************************************************/
    public void fatal_error(String s, Throwable t) {
        log(s, LOG_SEVERITY_FATAL);
        if (t != null)
           stackTrace(t);
    }

    /**
       Print a fatal error message
    *****************************************************************************/
    public void fatal_error(String s) {
        fatal_error(s,null);
    }

    /**
       Print a fatal error stack trace.
    *****************************************************************************/
    public void fatal_error(Throwable t) {
        fatal_error(t.toString(),t);
    }


    /**
       Print a stack trace to the log.
    *****************************************************************************/
    public void stackTrace(Throwable t) {
        flush();
        int previous_severity = getSeverity();
        // Severity is lowered to debug for the trace and restored afterwards. Other threads
        // logging in between see debug.
        setSeverity(LOG_SEVERITY_DEBUG);
        printStackTrace(t);
        setSeverity(previous_severity);
    }


    /**
       Print a stack trace to the current log file.
    *****************************************************************************/
    private void printStackTrace(Throwable t) {
        waitTillNoRotationAndIncrementInUse();

        t.printStackTrace(m_currentFileLogger);
        decrementInUseAndNotify();
    }

    public void println() {
        waitTillNoRotationAndIncrementInUse();
        // The super* helpers write through the base methods of the current logger. This avoids
        // re-entering that logger's overrides and their in-use counting.
        m_currentFileLogger.superPrintln();
        m_currentFileLogger.superFlush();
        decrementInUseAndNotify();
    }

    public void println(String arg) {
        waitTillNoRotationAndIncrementInUse();
        m_currentFileLogger.superPrintln(arg);
        decrementInUseAndNotify();
    }

    public void write(String arg) {
        waitTillNoRotationAndIncrementInUse();
        m_currentFileLogger.superWrite(arg);
        decrementInUseAndNotify();
    }


    public void flush() {
        waitTillNoRotationAndIncrementInUse();
        m_currentFileLogger.superFlush();
        decrementInUseAndNotify();
    }

    protected void superPrintln() {
        super.println();
    }

    protected void superPrintln(String arg) {
        super.println(arg);
    }

    protected void superWrite(String arg) {
        super.write(arg);
    }

    protected void superFlush() {
        super.flush();
    }

    /**
     * Blocks while a rotation check runs. An interrupt is ignored and the wait repeats.
     */
    private void waitTillNoRotationAndIncrementInUse() {
       synchronized (this) {
          while (m_checkAndRotate) {
             try {
                wait();
             } catch (InterruptedException e) {
             }
          }
          m_inUse ++;
       }
    }

    private void decrementInUseAndNotify() {
       synchronized (this) {
          m_inUse --;
          // Wakes a rotation check that is waiting for m_inUse to reach 0.
          notifyAll();
       }
    }

    /**
     * Three phases: claim the flag once there are no writers and no other check, test and rotate
     * outside the lock, then clear the flag and wake waiters.
     */
    protected void checkAndRotate() {
       synchronized (this) {
          while (m_inUse > 0 || m_checkAndRotate) {
             try {
                wait();
             } catch(InterruptedException e) {
             }
          }
          m_checkAndRotate = true;
       }
       if (needRotate()) {
          rotateFileLogger();
       }
       synchronized (this) {
          m_checkAndRotate = false;
          notifyAll();
       }
    }

    /**
     * File.length returns 0 for a missing file. With the default limit, 10,000,001 bytes triggers
     * rotation.
     */
    private boolean needRotate() {
            File f = new File(m_fileName);
            if (f.length() > s_fileMaxSize) {
                return true;
            }
      return false;
    }

    // Renames the log file to the first free "<name>.<n>" and opens a fresh one
    private void rotateFileLogger() {
       try {
          m_currentFileLogger.close();
          m_currentFileLogger = null;
          File f = new File(m_fileName);
          File bak = null;
          // Takes the first free suffix: if app.log.0 and app.log.1 exist, the file becomes
          // app.log.2.
          for (int i = 0; true; i ++) {
             bak = new File(m_fileName + "." + i);
             if (!bak.exists()) {
                f.renameTo(bak);
                m_currentFileLogger = new FileLogger(m_fileName, isItSysLogger);
                return;
             }
          }
       } catch (IOException e) {
          System.out.println("Fail to rotate file logger: " + e.getMessage());
          e.printStackTrace();
          // keep a logger to write to: the closed file drops the entries
          m_currentFileLogger = this;
       }
    }

    /**
     * Runs after every log entry from any logger. Only the system logger is checked, and only when
     * rotation is enabled.
     */
    protected static void checkAndRotateAll() {
      if (!s_enableLogRotation) {
         return;
      }
      sysLogger.checkAndRotate();
    }

    /***************************************************************************
       Basic Test For Standalone Application.
    ***************************************************************************/
    public static void main(String[] args) {
       FileLogger logger = getSystemLogger();
       logger.log("Hello World (Debug)", LOG_SEVERITY_DEBUG);
       logger.log("Hello World (Fatal)", LOG_SEVERITY_FATAL);
       logger.stackTrace(new Exception("Logging Stuff"));

       Logger systemLog = FileLogger.getSystemLogger();
       systemLog.setSeverity(LOG_SEVERITY_FATAL);
       systemLog.println("Hello World");

       systemLog.println(124);
    }
}
