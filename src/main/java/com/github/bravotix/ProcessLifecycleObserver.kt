/*
 * Tracks whether the app process is in the foreground through a flag shared in the companion
 * object, which onStart and onStop flip. On each foreground entry, the current wall-clock time is
 * written to PlaybackPrefs on AppExecutor, so the lifecycle callback itself does no preference
 * work.
 */
package com.github.bravotix

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.core.PrefsManager
import app.core.AppExecutors

class ProcessLifecycleObserver : DefaultLifecycleObserver{
    companion object ForegroundState {
        private var isForeground:Boolean = false

        private fun reportLastShowTime() {
            PrefsManager.getInstance().putLong("key_last_app_show_t", System.currentTimeMillis())
        }

        fun isAppForeground():Boolean { return isForeground }
        /**
         * Always returns the same value as isAppForeground.
         */
        fun isVisible():Boolean { return isAppForeground() }
    }
    override fun onStop(owner: LifecycleOwner) {
        isForeground = false
    }

    override fun onStart(owner: LifecycleOwner) {
        isForeground = true
        // 记录应用最近一次进入前台的时间
        AppExecutors.execute{reportLastShowTime()}
    }
}
