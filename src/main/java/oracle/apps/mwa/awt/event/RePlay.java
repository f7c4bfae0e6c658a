/*
 * Replays keystrokes read from a text file, one line at a time, on its own thread. The characters
 * of a line are sent as keys while Render's write lock is held. A line break or '~' flushes those
 * keys, releases the lock and blocks the thread on mutex until wakeUI is called. A block of the
 * form '{count~' ... '}' is replayed count times by pushing the recorded characters back into the
 * reader. The reader is opened in the constructor, so start must follow construction, and each
 * call to wakeUI lets the next line run.
 */
package oracle.apps.mwa.awt.event;

import java.io.FileReader;
import java.io.FilterReader;
import java.io.PushbackReader;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.mwa.awt.client.Render;
import oracle.apps.mwa.awt.utils.LogUtil;
import oracle.apps.mwa.awt.utils.Logger;

public class RePlay extends Thread {
  public static final String
    RCS_ID = "$Header: RePlay.java 120.1.12010000.3 2013/01/30 19:49:20 devuser noship $";
  public static final boolean
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                     "oracle.apps.mwa.awt.event");

  /**
   * The pushback capacity of 100 matches the size of cBuf, and together they bound how many
   * characters one loop body can replay.
   */
  PushbackReader autoFile;
  FilterReader fReader;
  int ch;
  char c;
  char[] cBuf = new char[100];
  /**
   * Index of the next free slot in cBuf while a loop body is being recorded; -1 means nothing is
   * being recorded.
   */
  int cBufIdx = -1;
  String countStr = "";
  /**
   * loopCount is the repeat count parsed after '{'; curLoop counts the passes played so far,
   * starting at 1.
   */
  int loopCount = 0;
  int curLoop = 0;
 
    Object mutex = new Object();
  public RePlay() {
      try {
          autoFile = new PushbackReader(new FileReader("C:/TEMP/collect.txt"),100);
          autoFile.ready();
      } catch(Exception e) {
        e.printStackTrace();
      }
  }
  
    public void run() {
        Thread.currentThread().setName("RePlay");

        
        startUI();
    }
  public void wakeUI() {
      synchronized(mutex) {
        mutex.notifyAll();
      }
  }
  public void startUI() {
      synchronized(mutex) {
              boolean locked = false;
              try { 
              while((ch = autoFile.read()) != -1) {
                  if(ch == '{') {
                      cBufIdx = 0;                 
                      curLoop = 1;
                      countStr = "";
                      // Collects the count digits up to '~'. A count that is not a number makes
                      // parseInt throw, and the outer catch then ends the replay.
                      while((ch = autoFile.read()) != '~' && ch != -1) {
                        countStr += (char)ch;
                      }
                      loopCount = Integer.parseInt(countStr);
                      // Skips the line breaks after the count. The first other character read here
                      // falls through and is recorded and sent like any other body character.
                      while(((ch = autoFile.read()) == '\r') || ch == '\n')
                            if (LogUtil.isDebugModeEnabled())LogUtil.debug("RePlay: Entered into loop of (" + countStr + ") skipping..."+ch,Logger.LOG_SEVERITY_DEBUG);
                  } else if(ch == '}') {
                      if(curLoop < loopCount) {
                        cBuf[cBufIdx++] = (char)ch;
                        
                        // Example with {3~ab, a newline, then }: cBuf holds a, b, newline and '}'.
                        // Unreading them from the end makes the reader return a, b, newline and
                        // '}' again. curLoop goes 1, 2, and at 3 the repeat stops.
                        for(int i=cBufIdx-1;i>=0;i--)
                            autoFile.unread(cBuf[i]);
                        cBufIdx = 0;
                        if (LogUtil.isDebugModeEnabled())
                            LogUtil.debug("RePlay: Loop back..." + curLoop,Logger.LOG_SEVERITY_DEBUG);
                        curLoop++;                                  
                        continue;
                      } else {
                        cBufIdx = -1;
                        continue;
                      }
                      
                  }
                
                  if(cBufIdx >=0)
                    cBuf[cBufIdx++] = (char)ch;
                  
                  // The write lock is taken once per line, at its first character. It is followed
                  // by a wait of up to 500 ms, which wakeUI can cut short because wait releases
                  // mutex.
                  if(!locked) {
                    locked = true;
                    Render.getInstance().getLockUtil().getWriteLock();
                    try {
                      mutex.wait(500);
                    } catch(Exception e){}
                  }
                  try {
                      // At the end of a line, the keys sent so far are flushed and the lock is
                      // released. The thread then blocks until wakeUI notifies mutex.
                      if(ch == '\n' || ch == '~') {
                          J2MEKeyListener.flush(false);
                          Render.getInstance().getLockUtil().releaseLock();
                          locked = false;
                          try {
                            if(LogUtil.isDebugModeEnabled())LogUtil.debug("RePlay: before wait...",Logger.LOG_SEVERITY_DEBUG);
                            mutex.wait();
                            if(LogUtil.isDebugModeEnabled())LogUtil.debug("RePlay: after wait...",Logger.LOG_SEVERITY_DEBUG);
                          } catch(Exception e){
                                if(LogUtil.isDebugModeEnabled())LogUtil.debug("RePlay: after wait..." + e.toString(),Logger.LOG_SEVERITY_DEBUG);                                
                            }
                      } else {
                          J2MEKeyListener.sendKeyInternal(ch);
                      }
                  } catch(Exception e) {
                      e.printStackTrace();                  
                  }                
              }  
          } catch(Exception e) {
              e.printStackTrace();
          } finally {
              // the last line may end without a line break
              if(locked) {
                  J2MEKeyListener.flush(false);
                  Render.getInstance().getLockUtil().releaseLock();
              }
              try {
                  autoFile.close();
              } catch(Exception e) {}
          }
      }
  }

  public static void main(String[] args) {
      new RePlay().start();
  }
}
