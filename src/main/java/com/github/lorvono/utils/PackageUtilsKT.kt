/*
 * Loads an installed package's icon off the main thread and hands it to the callback on the main
 * dispatcher.
 */
package com.github.lorvono.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the icon of [packageName] in the background and passes it to [callback].
 */
fun loadAppIconAsync(ctx: Context, packageName: String, callback: (Drawable) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        val packageManager: PackageManager = ctx.packageManager
        val packageInfo: PackageInfo = try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // An unknown package name ends the coroutine here, so the callback is never invoked
            // for it.
            return@launch
        }
        // 应用信息
        val applicationInfo: ApplicationInfo = packageInfo.applicationInfo!!
        val icon: Drawable = applicationInfo.loadIcon(packageManager)

        // Switching to the main dispatcher lets the callback update the UI with the icon.
        withContext(Dispatchers.Main) {
            callback.invoke(icon)
        }
    }
}
