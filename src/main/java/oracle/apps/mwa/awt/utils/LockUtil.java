package oracle.apps.mwa.awt.utils;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The <code>LockUtil</code> class is a utility class 
 * to provide read and write locks. Waiting writers
 * take precedence over new readers.
 */
public class LockUtil {
    public final static String RCS_ID =
        "$Header: LockUtil.java 120.1.12010000.3 2013/01/30 21:05:39 devuser noship $";
    /**
     * Evaluated when the class is initialised, so the version is recorded once per class load.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.utils");
    
    /*
     * Number of read locks given, or -1 while the write lock is given
     */
    private int givenLocks;
    
    /*
     * Number of write locks pending.
     * This is used to keep writers from starving.
     */
    private int waitingWriters;
    
    /*
     * Mutex on which threads will wait
     */
    private Object mutex = new Object();
    
    /* default constructor 
     */
    public LockUtil(){
        // Zero means nothing is held. A writer can take the lock only in this state.
        givenLocks = 0;
        waitingWriters = 0;
    }
    
    /* Upon calling this method, calling thread 
     * will block on mutex if there is a write lock given 
     * or if there are threads waiting for write locks.
     */
    public void getReadLock(){
        // synchronize on mutex
        synchronized(mutex){
                // block call thread if there are write locks or
                // if there are write locks waiting to be given
                while( givenLocks==-1 || waitingWriters != 0){
                    // Readers also wait while any writer is queued, even if other readers hold the
                    // lock now, so a steady run of readers cannot starve a writer. The loop tests
                    // again after every wake, because notifyAll wakes all waiters and another
                    // thread may take the lock first.
                    if(LogUtil.isDebugModeEnabled())
                        log("waiting for readlock", Logger.LOG_SEVERITY_DEBUG);
                    // make calling thread wait on mutex
                    try{
                        // An interrupt is logged and the wait goes on, so the method returns only
                        // holding a read lock.
                        mutex.wait();
                    }catch (InterruptedException e) {
                        log("Exception " + e);
                    }
                }
            
            // thread is unblocked as lock is available.
            // increment given locks
            ++givenLocks;
            if(LogUtil.isDebugModeEnabled())
                log("got readlock, GivenLocks = " + givenLocks);
        }
    }

    /* Upon calling this method, calling thread 
     * will block on mutex if there are outstanding
     * read or write locks.
     */
    public void getWriteLock(){
        // synchronize on mutex
        synchronized(mutex){
             // increment number of waiting writers so
             // that this thread will get the lock
             // before any subsequent reader.
             // We do this even before we block so that
             // there is a queue of waiting writers
             ++waitingWriters;

                 // block call thread if there are locks outstanding
                 // for read or write
                 while(givenLocks != 0){
                     // This writer already counts in waitingWriters, which keeps new readers out
                     // while it waits for current holders to finish.
                     if(LogUtil.isDebugModeEnabled())
                         log("waiting for writelock", Logger.LOG_SEVERITY_DEBUG);
                     // make thread wait on mutex
                     try{
                         mutex.wait();
                     }catch (InterruptedException e) {
                         log("Exception " + e);
                     }
                 }
            
             // thread gets the lock now..

             // decrement number of writers
             --waitingWriters;
             // set write lock in use
             givenLocks = -1;
             // Only one writer can get here at a time: it needs givenLocks at 0 and sets it to -1
             // under the mutex.
             if(LogUtil.isDebugModeEnabled())
                 log("got writelock, GivenLocks = " + givenLocks);
        }
}

    /* This method must be called to release the lock
     */
    public void releaseLock(){
        // synchronize on mutex
        synchronized(mutex){
            // A release with nothing held changes nothing and wakes nobody. The holder is not
            // checked, so any release ends a write lock or one read lock.
            if(givenLocks == 0)
                return;
            // check if write lock was given
            if(givenLocks == -1){
                // reset write lock
                givenLocks = 0;
            }else
                // decrement the read locks outstanding
                --givenLocks;
            // Readers and writers are woken alike, and each one checks its own condition again.
            if(LogUtil.isDebugModeEnabled())            
                log("released lock, GivenLocks = " + givenLocks);
            // notify all the threads blocked on mutex.
            mutex.notifyAll();
        }
    }           
 
    /* method for logging to file
     */

    private void log(String s, int level){
        // redirect to logger
        LogUtil.debug(
            System.currentTimeMillis() + ":" + Thread.currentThread().getName()
                                       + " " + s,
            level);
    }           
    
    /* method for logging with debug
     */

    private void log(String s){
        // default log level
        log(s, Logger.LOG_SEVERITY_DEBUG);
    }           
}
