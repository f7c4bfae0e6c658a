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
    Thread reader = new Thread(lock::getReadLock);
    reader.start();
    reader.interrupt();
    reader.join(500);
    assertTrue(reader.isAlive());
    lock.releaseLock();
    reader.join(5000);
    assertFalse(reader.isAlive());

    Thread writer = new Thread(lock::getWriteLock);
    writer.start();
    writer.interrupt();
    writer.join(500);
    assertTrue(writer.isAlive());
    lock.releaseLock();
    writer.join(5000);
    assertFalse(writer.isAlive());
  }
}
