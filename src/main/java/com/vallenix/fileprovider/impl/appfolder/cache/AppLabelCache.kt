/*
 * Keeps a package-name-to-label map in memory, backed by a database DAO. getLabelForPackage first
 * bulk-loads every stored row once, then answers from the map and falls back to a single-row query
 * on the IO dispatcher, keeping any hit. putLabel writes to both the map and the database.
 * getLabelBlocking gives the same lookup to callers outside coroutines.
 */
package com.vallenix.fileprovider.impl.appfolder.cache

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.core.AppLabelDao
import app.core.AppLabelEntity
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.EmptyCoroutineContext

class AppLabelCache(context: Context) {

    companion object {
        @Volatile
        private var instance: AppLabelCache? = null

        /**
         * Double-checked locking on the companion: only the first caller's context builds the
         * instance, and later contexts are ignored.
         */
        fun getInstance(context: Context): AppLabelCache {
            return instance ?: synchronized(this) {
                instance ?: AppLabelCache(context).also { instance = it }
            }
        }
    }

    private val database by lazy { AppLabelDatabase.getInstance(context) }
    private val dao: AppLabelDao by lazy { database.appLabelDao() }

    private val labelCache = ConcurrentHashMap<String, String>()

    private var loaded = false

    suspend fun loadCacheFromDb() {
        // Skips the bulk load after it has run, and also if the map already holds entries, for
        // example from an earlier putLabel.
        if (labelCache.isNotEmpty() || loaded) return
        val all: List<AppLabelEntity> = withContext(Dispatchers.IO) {
            // first() takes only the first emission of the flow, as a one-time snapshot.
            dao.getAll().first()
        }
        all.forEach { labelCache[it.packageName] = it.label }
        loaded = true
    }

    fun getLabelBlocking(packageName: String): String? {
        return runBlocking(EmptyCoroutineContext) {
            getLabelForPackage(packageName)
        }
    }

    suspend fun getLabelForPackage(packageName: String): String? {
        loadCacheFromDb()
        // A miss goes to a per-package query. A null result is not cached, so the next lookup
        // queries again.
        labelCache[packageName]?.let { return it }

        val entity = withContext(Dispatchers.IO) {
            dao.getByPackage(packageName)
        }
        val entityLabel = entity?.label
        if (entityLabel != null) {
            labelCache[packageName] = entityLabel
            return entityLabel
        }
        return null
    }

    fun putLabel(packageName: String, label: String) {
        labelCache[packageName] = label
        // The caller's thread waits until the insert completes.
        runBlocking {
            dao.insert(AppLabelEntity(packageName, label))
        }
    }
}
