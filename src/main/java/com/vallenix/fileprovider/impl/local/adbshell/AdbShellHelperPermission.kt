package com.vallenix.fileprovider.impl.local.adbshell

import kotlinx.coroutines.suspendCancellableCoroutine
import app.core.IndexedRunnable

/**
 * Returns whatever the runnable resumes with; cancelling does not stop that thread.
 */
internal suspend fun checkOrRequestPermission(): Any? {
    // Suspends until the work started on the new thread resumes the continuation
    return suspendCancellableCoroutine { continuation ->
        Thread(IndexedRunnable(continuation, 15)).start()
    }
}
