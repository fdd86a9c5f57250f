/*
 * Keeps a per-thread list of the lock graph nodes a thread holds, and removes a lock's node from
 * its thread's list once that thread no longer holds the lock.
 */
package app.core;

import java.util.ArrayList;
import java.util.Objects;

public abstract class LockUtils {

	static {
		com.google.common.collect.g1 mapBuilder = new com.google.common.collect.g1();
		mapBuilder.e();
		mapBuilder.c();
	}

	public static final ClassLogger LOGGER = new ClassLogger(LockUtils.class);

	public static final LockListThreadLocal heldLockNodes = new LockListThreadLocal();

	public static void removeLockNode(final TrackedLock lock) {
		// While the current thread still holds the lock, its node stays listed.
		if (lock.isAcquiredByCurrentThread()) {
			return;
		}

		final ArrayList acquiredLockList = (ArrayList) heldLockNodes.get();
		Objects.requireNonNull(acquiredLockList);
		final Object lockGraphNode = lock.getLockGraphNode();
		// Searches from the end and removes only the most recent matching node. Earlier duplicates
		// stay in the list.
		for (int i = acquiredLockList.size() - 1; i >= 0; i--) {
			if (acquiredLockList.get(i) == lockGraphNode) {
				acquiredLockList.remove(i);
				break;
			}
		}
	}
}
