/*
 * Abstract PrintWriter over a FileOutputStream that defines the severity levels shared by its
 * subclasses. A message is logged when its level is at or below the logger's severity. The
 * file-name constructor opens the file, truncating any earlier content, and records the path and
 * line separator for subclasses. writeAsBytes writes straight to the stream, bypassing the
 * PrintWriter buffer.
 */
package oracle.apps.mwa.awt.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Abstract base class for file based loggers.
 */

public abstract class Logger extends PrintWriter
{
    public final static String RCS_ID =
        "$Header: Logger.java 120.1.12010000.3 2013/01/30 20:21:07 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.utils");
    public final static int LOG_SEVERITY_FATAL = 0;
    public final static int LOG_SEVERITY_ERROR = 1;
    public final static int LOG_SEVERITY_WARNING = 2;
    public final static int LOG_SEVERITY_DEBUG = 3;
    /**
     * Performance (10) is above every message level, so a logger set to performance accepts all of
     * them.
     */
    public final static int LOG_SEVERITY_FULL_TRACE = 4;
    // log level for performance messages
    public final static int LOG_SEVERITY_PERFORMANCE = 10;
    
    protected String m_newLine;
    protected String m_fileName = null;
    FileOutputStream fos;
    protected Logger(String  fileName ) throws IOException
    {
        // The delegating call must come first, so m_newLine and m_fileName are still null while
        // the stream chain is being built.
        this(new FileOutputStream(fileName ));
        m_newLine = System.getProperty("line.separator");
        m_fileName = fileName;
    }

  /*
   @param fos  File where logs would be written
  */
    protected Logger (FileOutputStream fos) throws IOException
    {
        super(fos);
        this.fos = fos;
    }

    // Writes straight to the underlying stream, bypassing the writer's buffering and locking
    public void writeAsBytes(byte[] msg)
    {
        try
        {
            // A failed write is dropped without notice.
            fos.write(msg);
        }
        catch(IOException ioe)
        {

        }

    }

    public abstract int getSeverity();
    public String getFileName()
    {
        return m_fileName;
    }
    public void setSeverity(int arg)
    {
        // Flushes so that buffered text is written out before the level changes. Subclasses store
        // the new value themselves.
        this.flush();
    }

    public abstract void log(String s, int severity);
}
