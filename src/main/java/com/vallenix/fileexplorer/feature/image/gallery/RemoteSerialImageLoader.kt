/*
 * Fetches a remote image into a local cache file while letting concurrent requests for the same
 * path share one load. A shared map keyed by path holds one PendingLoad for each path. Each caller
 * either takes the finished result straight away or adds a CompletableDeferred to the load's
 * waiters, and only the first waiter starts the load.
 */
package com.vallenix.fileexplorer.feature.image.gallery

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import app.core.FileSystem
import app.core.NamedThreadFactory
import app.core.PendingLoad

class RemoteSerialImageLoader {

    companion object {
        val instance = RemoteSerialImageLoader()
        @JvmField
        var cacheExecutor: ExecutorService =
            Executors.newFixedThreadPool(1, NamedThreadFactory(0))
        @JvmField
        val pendingLoads = ConcurrentHashMap<String, PendingLoad>()

        suspend fun cacheImageToLocalBlockingTask(
            cacheFile: File,
            path: String,
            service: FileSystem
        ): File? = instance.cacheImageToLocal(cacheFile, path, service)
    }

    suspend fun cacheImageToLocal(
        cacheFile: File,
        path: String,
        service: FileSystem
    ): File? {
        // One shared load per path; concurrent callers wait on the same load.
        val pendingLoad = synchronized(pendingLoads) {
            // The get-or-create runs under the map lock, so two racing callers never create two
            // loads for one path.
            pendingLoads[path] ?: PendingLoad(path, service, cacheFile).also {
                pendingLoads[path] = it
            }
        }
        val callbackDef = CompletableDeferred<Any?>()

        // The done check and the waiter add happen under one lock, so a caller either sees the
        // result or is queued before it is published.
        synchronized(pendingLoad) {
            if (pendingLoad.done) {
                callbackDef.complete(pendingLoad.result)
            } else {
                pendingLoad.waiters.add(callbackDef)
                // Only the first waiter triggers start(). Callers that join later just wait on the
                // same load.
                if (pendingLoad.waiters.size == 1) pendingLoad.start()
            }
        }

        return try {
            callbackDef.await() as File?
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still cancels. Any other failure
            // becomes a null result.
            throw e
        } catch (_: Exception) {
            null
        }
    }

}
