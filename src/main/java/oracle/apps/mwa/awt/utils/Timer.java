/*
 * Measures elapsed wall-clock milliseconds between calls to start() and end(). duration() is
 * simply end minus start, so end() must follow start(). After reset() both are 0.
 */
package oracle.apps.mwa.awt.utils;

import oracle.apps.fnd.common.VersionInfo;

public class Timer {
  public static final String RCS_ID =
    "$Header: Timer.java 120.1.12010000.3 2013/01/30 20:30:51 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.utils");

  private long start;
  private long end;

  public Timer() {
    reset();
  }

  public void start() {
    start = System.currentTimeMillis();
  }

  public void end() {
    end = System.currentTimeMillis();
  }

  /**
   * If end() was never called, end is 0 and the result is the negative start time.
   */
  public long duration() {
    return end - start;
  }

  public void printDuration() {
  }

  public void reset() {
    start = 0;
    end = 0;
  }

  public static void main(String[] args) {
    Timer t = new Timer();
    t.start();
    t.end();
  }
}
