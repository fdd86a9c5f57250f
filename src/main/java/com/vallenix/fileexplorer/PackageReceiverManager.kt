/*
 * Keeps one app-wide broadcast receiver for package added, removed, replaced and changed events,
 * and passes each received Intent to every registered PackageChangeListener. init must run first
 * to store the application context and build the filter and receiver, because until then
 * registration does nothing. Registration then follows the lifecycle being observed: it registers
 * on start and unregisters on destroy. On stop it unregisters only when
 * PermissionState.shouldUnregisterOnStop() returns true.
 */
package com.vallenix.fileexplorer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

object PackageReceiverManager : DefaultLifecycleObserver {

    interface PackageChangeListener {
        /**
         * 处理应用安装、卸载、替换、禁用变化事件
         * 事件为 ACTION_PACKAGE_ADDED、ACTION_PACKAGE_REMOVED、ACTION_PACKAGE_REPLACED、ACTION_PACKAGE_CHANGED
         */
        fun onPackageChanged(intent: Intent)
    }

    private val intentFilter = IntentFilter()
    private var receiver: BroadcastReceiver? = null
    private val callbacks = mutableSetOf<PackageChangeListener>()
    /**
     * Tracks whether the receiver is currently registered, so repeated start or stop events
     * neither register it twice nor unregister a receiver that was never added.
     */
    private var registered = false
    private var appContext: Context? = null


    private fun registerReceiver() {
        if (registered) return
        // Before init both fields are null, so nothing is registered and registered stays false;
        // the next onStart tries again.
        if (appContext != null && receiver != null) {
            appContext!!.registerReceiver(receiver, intentFilter)
            registered = true
        }
    }

    private fun unregisterReceiver() {
        if (!registered) return
        if (appContext != null && receiver != null) {
            // Unregistering can throw if the system no longer holds the receiver. The error is
            // dropped and the flag is cleared in finally either way, so a later onStart can
            // register again.
            try {
                appContext!!.unregisterReceiver(receiver)
            } catch (_: Exception) {
            } finally {
                registered = false
            }
        }
    }

    fun addCallback(callback: PackageChangeListener) {
        // Because callbacks is a set, adding the same listener twice keeps one entry, and that
        // listener is notified once per event.
        callbacks.add(callback)
    }

    fun init(context: Context): PackageReceiverManager {
        // Keeping the application context instead of the caller's context stops this singleton
        // from holding on to an Activity.
        appContext = context.applicationContext
        intentFilter.apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addAction(Intent.ACTION_PACKAGE_CHANGED)
            // These broadcasts carry a package: data URI, and an IntentFilter with no data scheme
            // only matches intents without data, so the scheme is required for any event to
            // arrive.
            addDataScheme("package")
        }
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.let {
                    // Iterates over a copy, so a listener can add or remove callbacks during
                    // dispatch without causing a ConcurrentModificationException.
                    callbacks.toList().forEach { callback ->
                        callback.onPackageChanged(it)
                    }
                }
            }
        }
        return this
    }

    fun removeCallback(callback: PackageChangeListener) {
        callbacks.remove(callback)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // 注销广播接收器
        unregisterReceiver()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        registerReceiver()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (PermissionState.shouldUnregisterOnStop()) {
            // 注销广播接收器
            unregisterReceiver()
        }
    }
}
