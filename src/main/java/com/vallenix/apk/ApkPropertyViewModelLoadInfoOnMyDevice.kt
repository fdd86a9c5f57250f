/*
 * Looks up a package by name on the IO dispatcher, including uninstalled packages whose data is
 * kept, and posts its PackageInfo to packageInfoLiveData.
 */
package com.vallenix.apk

import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.vallenix.fileexplorer.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ApkPropertyViewModel.loadInfoOnMyDevice(packageName: String) {
    viewModelScope.launch(Dispatchers.IO) {
        val pkInfo = try {
            val pm = App.instance.packageManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                pm.getPackageInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES)
            } else {
                pm.getPackageInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES)
            }
        } catch (e: Exception) {
            null
        }
        packageInfoLiveData.postValue(pkInfo)
    }
}
