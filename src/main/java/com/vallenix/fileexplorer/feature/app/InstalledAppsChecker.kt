package com.vallenix.fileexplorer.feature.app

import android.content.pm.ApplicationInfo
import com.vallenix.fileexplorer.App

/** Tells whether the installed-applications list was held back: it then lists no user app but this one. */
object InstalledAppsChecker {
    @JvmStatic
    fun isBlocked(apps: List<ApplicationInfo>): Boolean {
        val self = App.getInstance().packageName
        return apps.none { it.packageName != self && it.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
    }
}
