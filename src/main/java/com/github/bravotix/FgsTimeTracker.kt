/*
 * Keeps a persisted record of when a foreground-service timeout began and tells callers whether
 * that record still counts as active. A single process-wide instance loads both timestamps from
 * private preferences and registers itself with the process lifecycle. The timeout stays active
 * only on API 35 and above, only within 24 hours of startTimeout, and only while the elapsed-clock
 * check does not fire. When the app comes to the foreground, any recorded timeout is cleared and
 * AceStorageService is started.
 */
package com.github.bravotix

import android.content.Context
import android.os.Build
import android.os.SystemClock

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

class FgsTimeTracker private constructor(context: Context) : DefaultLifecycleObserver {
    private val context: Context = context.applicationContext
    private val prefs = this.context.getSharedPreferences(KEY_FGS_TIME, Context.MODE_PRIVATE)
    /**
     * Wall-clock milliseconds at startTimeout, with 0 meaning no timeout is recorded. The paired
     * elapsedAtTimeout holds SystemClock.elapsedRealtime at the same moment. Both are read from
     * preferences, so they survive process death.
     */
    @Volatile private var timeoutAt = prefs.getLong(KEY_TIMEOUT_AT, 0)
    @Volatile private var elapsedAtTimeout = prefs.getLong(KEY_ELAPSED, 0)

    companion object TrackerProvider{
        private const val KEY_FGS_TIME ="fgs_time_tracker"
        private const val KEY_TIMEOUT_AT = "timeout_at"
        private const val KEY_ELAPSED = "elapsed_at_timeout"

        private const val MILLISECONDS_PER_DAY: Long = 86400000
        @Volatile
        private var instance: FgsTimeTracker? = null

        @JvmStatic
        fun getOrCreate(context: Context): FgsTimeTracker =
            instance ?: synchronized(this) {
                instance ?: FgsTimeTracker(context.applicationContext).also {
                    instance = it
                    it.addProcessObserver()
                }
            }

    }

    init {
        // 在初次创建实例时立即检查和清理
        if (timeoutAt > 0) {
            // Stale persisted state is dropped on creation. For example, with a stored
            // elapsedAtTimeout of 5,000,000 and an elapsedRealtime of 60,000 after a reboot, the
            // check returns true and both values are zeroed.
            if (isElapsedTimeoutActive() || isExpired()) {
                timeoutAt = 0
                elapsedAtTimeout = 0
                saveState()
            }
        }
    }

    /**
     * With timeoutAt = T and the current time at T + 86,400,000, the difference reaches exactly
     * one day and counts as expired.
     */
    private fun isExpired(): Boolean = System.currentTimeMillis() - timeoutAt >= MILLISECONDS_PER_DAY

    private fun isElapsedTimeoutActive(): Boolean {
        // 如果 elapsedAtTimeout 为 0 或负数，说明没有设置或持久化状态无效
        if (elapsedAtTimeout <= 0) {
            return false
        }
        // 超时时刻的 elapsedRealtime 会被记录。
        // 如果当前的 elapsedRealtime 小于这个值，说明设备在超时之后重启过。
        return SystemClock.elapsedRealtime() < elapsedAtTimeout
    }

    private fun saveState() {
        val editor = prefs.edit()
        editor.putLong(KEY_TIMEOUT_AT, timeoutAt)
            .putLong(KEY_ELAPSED, elapsedAtTimeout)
        editor.apply()
    }

    private fun addProcessObserver() {
        try {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        } catch (e: Exception) {
            // 注册失败时忽略
            e.message
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        clearTimeout() // 进入前台时，立即清除超时状态
    }

    private fun clearTimeout() {
        if (timeoutAt == 0L) return
        timeoutAt = 0
        elapsedAtTimeout = 0
        saveState()
        // The service is started only when a timeout was actually recorded, because the early
        // return skips this step when timeoutAt is 0.
        AceStorageService.start(context)
    }

    // --- FGS启动不允许时间管理方法 ---

    fun isTimeoutActive(): Boolean {
        // Below API 35 this always returns false, whatever state is stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return false
        if (timeoutAt == 0L) return false // 状态从未设置
        if (isElapsedTimeoutActive()) return false // 如果设备自上次超时后重启过，超时自动失效
        if (isExpired()) return false // 如果超时期已过24小时，视为失效
        return true
    }

    /**
     * 清除已记录的超时状态。
     */
    fun reset() {
        if (timeoutAt == 0L) return // 无需重复清除
        timeoutAt = 0
        elapsedAtTimeout = 0
        saveState()
    }

    /**
     * Overwrites any earlier record, so each call restarts the 24-hour window.
     */
    fun startTimeout() {
        timeoutAt = System.currentTimeMillis()
        elapsedAtTimeout = SystemClock.elapsedRealtime()
        saveState()
    }
}
