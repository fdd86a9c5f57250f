/*
 * Derives cache file names from a URL's MD5 hash plus extension and records cache accesses in two
 * maps guarded by one lock; the timestamp writes these accesses trigger run on a background IO
 * scope whose SupervisorJob keeps one failed job from cancelling the others.
 */
package com.github.obrivik.utils

import java.io.File
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import app.core.CacheContext

object FileDownloadUtils {
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()
    /**
     * Access-ordered, so each write moves its key to the end, and iteration runs from least to
     * most recently accessed.
     */
    private val accessTimes = java.util.LinkedHashMap<String, Long>(16, 0.75f, true)
    private val recordedTimes = java.util.LinkedHashMap<String, Long>()
    private val lock = Any()

    // Trimming is serialized by the mutex and runs on the IO dispatcher.
    private suspend fun enforceCacheSizeLimit(context: CacheContext): Unit = mutex.withLock {
        withContext(Dispatchers.IO) {
            context.trimCache()
        }
    }

    private fun toCacheFileName(url: String): String {
        val hash = MessageDigest.getInstance("MD5")
            .digest(url.toByteArray())
            .joinToString("") { "%02x".format(it) }

        // "x/img.jpeg" keeps jpeg, while a tail longer than five characters falls back to "cache".
        val ext = url.substringAfterLast('.', "").takeIf { it.length <= 5 } ?: "cache"

        return "$hash.$ext"
    }

    // The access time is always updated in memory, but persisted at most once a minute per entry.
    fun recordCacheAccess(file: File, url: String) {
        val key = toCacheFileName(url)
        val now = System.currentTimeMillis()
        var shouldPersist = false
        synchronized(lock) {
            accessTimes[key] = now
            // An entry never persisted counts from 0, so its first access always persists.
            if (now - (recordedTimes[key] ?: 0L) >= 60000) {
                recordedTimes[key] = now
                shouldPersist = true
            }
        }
        if (shouldPersist) {
            // The file's timestamp is written off the caller's thread and outside the lock.
            scope.launch {
                file.setLastModified(now)
            }
        }
    }
}
