package com.vallenix.apk

import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.PackageDetails

/**
 * The state of an APK file's properties: its icon and package details, the installed package of
 * the same name with its label, and the MD5 of its signing certificate; the loadX extensions fill
 * them off the main thread.
 */
class ApkPropertyViewModel : ViewModel() {
    val iconLiveData = MutableLiveData<Drawable?>()
    val detailLiveData = MutableLiveData<PackageDetails?>()
    val packageInfoLiveData = MutableLiveData<PackageInfo?>()
    val labelLiveData = MutableLiveData<String>()
    val md5LiveData = MutableLiveData<String>()
}
