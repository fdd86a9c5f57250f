/*
 * Resolves the display label of a package's application info with the activity's PackageManager on
 * the IO dispatcher and posts it to labelLiveData.
 */
package com.vallenix.apk

import android.app.Activity
import android.content.pm.PackageInfo
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.core.AppLabels

fun ApkPropertyViewModel.loadLabelOnMyDevice(activity: Activity, pkInfo: PackageInfo) {
    viewModelScope.launch(Dispatchers.IO) {
        val label = AppLabels.getLabel(activity.packageManager, pkInfo.applicationInfo)
        labelLiveData.postValue(label)
    }
}
