package oracle.apps.mwa.awt.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A reader or a writer interrupted while it waits keeps waiting for the lock. */
public class LockUtilTest
{
  @Test
  public void interruptedWaitersDoNotTakeTheLock() throws Exception
  {
    LockUtil lock = new LockUtil();
    lock.getWriteLock();
    waitsThroughAnInterrupt(lock, lock::getReadLock);
    // The reader from the line before still holds the lock, so this writer waits until the next
    // release.
    waitsThroughAnInterrupt(lock, lock::getWriteLock);
  }

  /** Takes the lock on another thread while this one holds it; that thread gets it once released. */
  private static void waitsThroughAnInterrupt(LockUtil lock, Runnable take) throws Exception
  {
    Thread waiter = new Thread(take);
    waiter.start();
    waiter.interrupt();
    // Still alive after the timeout means the interrupt did not end its wait.
    waiter.join(500);
    assertTrue(waiter.isAlive());
    lock.releaseLock();
    waiter.join(5000);
    assertFalse(waiter.isAlive());
  }
}
