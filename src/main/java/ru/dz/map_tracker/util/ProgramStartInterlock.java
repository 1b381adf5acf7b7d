/*
 * lock() opens or creates the interlock file under the default saved-state directory and tries a
 * non-blocking exclusive lock on it. A return of true means startup may continue. A return of
 * false means the lock is already held, either by another process or by an overlapping lock in
 * this JVM. On success, a shutdown hook releases the lock and deletes the file.
 */
package ru.dz.map_tracker.util;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.logging.Logger;

import ru.dz.map_tracker.AbstractSavedState;

/**
 * To prevent concurrent program start, hold a lock on an interlock file.
 * Doesn't work if file system can't lock files ;(
 * E.g it can't work on shared folder.
 */
public class ProgramStartInterlock
{
    private static final Logger log = Logger.getLogger(ProgramStartInterlock.class.getName());

    private static final String INLTERLOCK_FILE = ".maptracker.lock";
    private FileChannel channel;
    private FileLock lock;
    private final File lockName = AbstractSavedState.getDefaultFilePath(INLTERLOCK_FILE).toFile();

    public boolean lock()
    {
        if (lockName == null)
        {
            log.severe("Can't check interlock, name is null");
            return false;
        }
        try
        {
            channel = new RandomAccessFile(lockName, "rw").getChannel();
            try {
                // tryLock returns null when another process holds the lock, and throws
                // OverlappingFileLockException when this JVM already holds an overlapping lock.
                lock = channel.tryLock();
            } catch( OverlappingFileLockException e ) {
                // Closes the channel opened above before reporting that the lock is taken.
                unlock();
                return false;
            }
            if( lock == null )
            {
                unlock();
                return false;
            }
            // Runs at JVM shutdown and removes the lock file after releasing it.
            Runtime.getRuntime().addShutdownHook(new Thread()
            {
                @Override
                public void run()
                {
                    unlock();
                    deleteFile();
                }
            });
            return true;
        }
        catch( Exception e ) {
            // Any other failure, such as the file not opening, returns true, so startup goes ahead
            // without the interlock.
            unlock();
            return true;
        }
    }

    /**
     * Each step swallows its own exception, so the channel is still closed if releasing the lock
     * fails.
     */
    public void unlock()
    {
        if( lock != null )
        {
            try
            {
                lock.release();
            }
            catch( Exception e )
            {
            }
        }
        if( channel != null )
        {
            try
            {
                channel.close();
            }
            catch( Exception e )
            {
            }
        }
    }

    private void deleteFile()
    {
        if( lockName != null )
        {
            try
            {
                // The boolean result of delete is ignored.
                lockName.delete();
            }
            catch( Exception e )
            {
            }
        }
    }
}
