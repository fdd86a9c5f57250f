package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A utility class used to synchronize access to a file or directory in order to exclude access from other
 * instances of the library within the same JVM or from separate processes.
 * <p>
 * This is obtained and released via calls to {@link #acquire(boolean)} and {@link #release()}
 * <p>
 *     If an IO error occurs while acquiring the file lock, only the thread lock is held.
 * </p>
 */
public final class FileLockHandle {

	public static final HashMap<String, Lock> lockRegistry = new HashMap<>();

	public final boolean exclusive;
	public final Lock threadLock;
	public final File lockFile;
	public FileChannel lockChannel;

	public FileLockHandle(File lockDirectory, String lockKey, boolean exclusive) {
		this.exclusive = exclusive;
		lockFile = lockDirectory == null ? null : new File(lockDirectory, lockKey.concat(""));

		// See if a lock has already been made for a key, any other FileLockHandles created afterwards with the same lock key
		// will be supplied with the same lock
		synchronized (lockRegistry) {
			Lock lockInstance = lockRegistry.get(lockKey);

			if (lockInstance == null) {
				// Use reentrant lock for thread synchronization
				lockInstance = new ReentrantLock();
				lockRegistry.put(lockKey, lockInstance);
			}

			threadLock = lockInstance;
		}
	}

	/**
	 * Will obtain a thread lock on the key provided by the constructor {@link #FileLockHandle(File, String, boolean)}
	 * and attempt to acquire a file lock on the file provided.
	 * <p>
	 *		This will occur regardless if the file lock acquisition succeeds or fails and my block the current execution
	 *		thread until either thread lock or file lock can be acquired respectively.
	 * </p>
	 * @param tryFileLock true if a filesystem lock should be attempted, false if just the thread lock should be obtained.
	 */
	public final void acquire(boolean tryFileLock) {
		threadLock.lock();
		if (tryFileLock) {
			File lockFileName = lockFile;
			try {
				if (lockFileName == null)
					throw new IOException("No lock directory was provided.");

				File parent = lockFileName.getParentFile();

				if (parent != null)
					parent.mkdirs();

				FileOutputStream os = new FileOutputStream(lockFileName);

				FileChannel rwChannel = os.getChannel();

				rwChannel.lock();

				lockChannel = rwChannel;
			} catch (IOException e) {
				lockChannel = null;
			}

		}
	}


	/**
	 * Will release any locks that had been previously been acquired
	 */
	public final void release() {
		try {
			FileChannel ch = lockChannel;
			if (null != ch) {
				ch.close();
			}
		} catch (IOException ignored) {
		}

		threadLock.unlock();
	}

}
