/*
 * Reads the APK's info on the IO dispatcher and posts its icon to iconLiveData; if loading returns
 * null, nothing is posted.
 */
package com.vallenix.apk

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.core.ApkUtils
import app.core.FileItem

fun ApkPropertyViewModel.loadIcon(activity: Activity, file: FileItem) {
    viewModelScope.launch(Dispatchers.IO) {
        val apkInfo = ApkUtils.loadApkInfo(activity, file) ?: return@launch
        val icon = apkInfo.icon
        iconLiveData.postValue(icon)
    }
}
