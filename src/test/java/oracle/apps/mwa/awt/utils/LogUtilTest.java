/*
 * Loads the default settings, then points the log at a temporary directory with logging on, level
 * WARNING and a 3000-byte limit. It checks that an error entry is written and a debug entry is
 * not. It then writes 100 warnings to force a rotation to system.log.0.
 */
package oracle.apps.mwa.awt.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Properties;

import oracle.apps.mwa.awt.client.MWAProperties;
import oracle.apps.mwa.awt.client.StartGUI;

import org.junit.Test;

/** The system log holds the entries of the chosen level and below, and rotates past its size. */
public class LogUtilTest
{
  @Test
  public void entriesAtTheLevelThenRotation() throws Exception
  {
    Method defaults = StartGUI.class.getDeclaredMethod("initProperties");
    defaults.setAccessible(true);
    defaults.invoke(null);
    // with logging off a stack trace goes nowhere
    LogUtil.debug(new Exception("not logged"));
    File dir = Files.createTempDirectory("log").toFile();
    Properties props = MWAProperties.getProperties();
    props.put("mwa.gui.logdir", dir.getPath());
    props.put("mwa.gui.LogEnabled", "TRUE");
    props.put("mwa.gui.LogLevel", "WARNING");
    props.put("mwa.gui.MaxLogFileSize", "3000");
    // Must follow the puts above, since it reads the settings from the same Properties object.
    LogUtil.initParameters();

    LogUtil.debug("an error entry", Logger.LOG_SEVERITY_ERROR);
    LogUtil.debug("a debug entry", Logger.LOG_SEVERITY_DEBUG);
    File log = new File(dir, "system.log");
    String text = new String(Files.readAllBytes(log.toPath()));
    assertTrue(text.contains("an error entry"));
    assertFalse(text.contains("a debug entry"));

    for (int i = 0; i < 100; i++)
      LogUtil.debug("warning entry number " + i, Logger.LOG_SEVERITY_WARNING);
    assertTrue(new File(dir, "system.log.0").exists());
    text = new String(Files.readAllBytes(log.toPath()));
    assertTrue(text.contains("warning entry number 99"));
    // After rotation, the live file holds only the latest entries, so its size stays near the
    // 3000-byte limit; 3200 leaves a small margin above it.
    assertTrue(log.length() < 3200);
  }
}
