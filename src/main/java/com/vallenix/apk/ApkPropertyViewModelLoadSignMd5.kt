package com.vallenix.apk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.core.ApkUtils
import app.core.ChecksumDigest
import java.io.IOException
import java.security.NoSuchAlgorithmException

fun ApkPropertyViewModel.loadSignMd5(path: String) {
    viewModelScope.launch(Dispatchers.IO) {
        try {
            val digester = ChecksumDigest("MD5")
            ApkUtils.digestSignature(path, digester)
            // Posted only after the signing certificate is digested. If the algorithm is missing or
            // the APK has no readable signature, nothing is posted.
            md5LiveData.postValue(digester.toString())
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: IOException) {
        }
    }
}
