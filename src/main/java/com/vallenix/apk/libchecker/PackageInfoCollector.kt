/*
 * Asks the view model to load items only when package info is non-null.
 */
package com.vallenix.apk.libchecker

import android.content.pm.PackageInfo

internal suspend fun NativeLibFragment.onPackageInfo(info: PackageInfo?) {
    if (info != null) {
        viewModel.loadItems()
    }
}
