/*
 * Keeps application labels, keyed by package name, in a database and mirrors them in an in-memory
 * ConcurrentHashMap, reached through one shared instance per process. Single-label reads go
 * through getLabelForPackage. It loads every stored row into the map once, answers from the map,
 * and falls back to a per-package query whose result is written back into the map. The blocking
 * variants wrap the suspend paths in runBlocking for callers outside coroutines. Batch reads
 * and counts go straight to the DAO on the IO dispatcher; batch writes and deletes also update the map.
 */
package com.vallenix.fileprovider.impl.appfolder.cache

import android.content.Context
import androidx.annotation.WorkerThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.core.AppLabelDao
import app.core.AppLabelEntity
import java.util.concurrent.ConcurrentHashMap

/**
 * 应用标签数据库文件缓存帮助类（单例）
 *
 * 负责管理应用标签的数据库缓存，对外提供读写API。
 *
 * 使用方式：[getInstance]:
 * ```
 * AppLabelDatabaseHelper.getInstance(context).getLabelBlocking(packageName)
 * ```
 */
class AppLabelDatabaseHelper(context: Context) {

    companion object {
        @Volatile
        private var INSTANCE: AppLabelDatabaseHelper? = null

        /**
         * Double-checked locking: the unlocked read of the volatile field skips the lock once the
         * instance is set. The second check inside synchronized stops two racing threads from each
         * building one.
         */
        fun getInstance(context: Context): AppLabelDatabaseHelper {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AppLabelDatabaseHelper(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }
    }

    /**
     * Opened lazily, so constructing the helper touches no database until the first DAO call.
     */
    private val database: AppLabelDatabase by lazy {
        AppLabelDatabase.getInstance(context)
    }

    private val dao: AppLabelDao by lazy {
        database.appLabelDao()
    }

    /**
     * Maps package name to label. It is a concurrent map because blocking and suspend callers may
     * reach it from different threads.
     */
    private val labelCache = ConcurrentHashMap<String, String>()
    private var cacheLoaded = false

    // ==================== 预加载（在 IO 线程中调用） ====================

    /**
     * 预加载所有缓存的标签到内存中。
     * 应在协程上下文中调用（通常在 IO dispatcher 中）。
     */
    @WorkerThread
    suspend fun cacheDB2Mem() {
        // Returns early whenever the map already holds any entry. For example, after one
        // insertOrUpdateBlocking call the bulk load is skipped.
        if (labelCache.isNotEmpty() || cacheLoaded) return

        val entities = withContext(Dispatchers.IO) {
            // first() takes only the snapshot the flow emits first and then stops collecting.
            dao.getAll().first()
        }
        entities.forEach { entity ->
            labelCache[entity.packageName] = entity.label
        }
        cacheLoaded = true
    }

    // ==================== 读取 ====================

    /**
     * 同步获取缓存的应用标签（内存缓存优先 → 数据库回退）。
     *
     * 使用 runBlocking 桥接到挂起函数。
     */
    fun getLabelBlocking(packageName: String): String? {
        return runBlocking { getLabelForPackage(packageName) }
    }

    /**
     * 获取单个应用的缓存标签。先查内存缓存，未命中则查数据库。
     */
    @WorkerThread
    suspend fun getLabelForPackage(packageName: String): String? {
        // 确保内存缓存已预加载
        cacheDB2Mem()

        // 优先从内存缓存获取
        labelCache[packageName]?.let { return it }

        // 从数据库获取
        val entity = withContext(Dispatchers.IO) {
            // Reached only on a map miss. A found label is stored in the map so the next lookup
            // skips the database, while a missing row is not remembered.
            dao.getByPackage(packageName)
        }
        return entity?.label?.let { label ->
            labelCache[packageName] = label
            label
        }
    }

    // ==================== 写入（同步版本） ====================

    /**
     * 同步写入单个标签到数据库（并更新内存缓存）。
     * 应在 IO 线程中调用。
     */
    @WorkerThread
    fun insertOrUpdateBlocking(packageName: String, label: String) {
        // The map is updated before the insert runs, so readers see the new label while the write
        // is still in progress.
        labelCache[packageName] = label
        runBlocking {
            dao.insert(
                AppLabelEntity(
                    packageName = packageName,
                    label = label
                )
            )
        }
    }

    /**
     * 根据包名列表批量获取缓存标签。
     *
     * @return 包名到标签的映射（仅包含有缓存的条目）
     */
    suspend fun getLabelsForPackages(packageNames: List<String>): Map<String, String> = withContext(Dispatchers.IO) {
        // Queries the database directly without reading or filling the in-memory map. Packages
        // that have no row are simply absent from the result.
        val entities = dao.loadByPackages(packageNames)
        entities.associate { it.packageName to it.label }
    }

    // ==================== 批量写入 ====================

    /**
     * 批量写入或更新标签到数据库缓存。
     *
     * @param labels 包名到标签的映射
     */
    suspend fun insertOrUpdateAll(labels: Map<String, String>) = withContext(Dispatchers.IO) {
        val entities = labels.map { (pkgName, label) ->
            AppLabelEntity(
                packageName = pkgName,
                label = label
            )
        }
        // Spreads the list into the DAO's vararg insert; an empty map produces an empty array.
        dao.insertAll(*entities.toTypedArray()).also { labelCache.putAll(labels) }
    }

    // ==================== 删除 ====================

    /**
     * 清空所有缓存
     */
    suspend fun clearAll() = withContext(Dispatchers.IO) {
        dao.deleteAll().also { labelCache.clear() }
    }

    /**
     * 根据包名删除单个缓存记录
     */
    suspend fun deleteByPackageName(packageName: String) = withContext(Dispatchers.IO) {
        dao.deleteByPackageName(packageName).also { labelCache.remove(packageName) }
    }

    /**
     * 获取缓存条目总数
     */
    suspend fun getCacheCount(): Int = withContext(Dispatchers.IO) {
        dao.count()
    }
}
