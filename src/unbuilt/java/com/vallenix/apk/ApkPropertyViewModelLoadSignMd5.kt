package com.vallenix.apk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.core.FileSizeFormatter
import app.core.MessageDigester
import java.io.IOException
import java.security.NoSuchAlgorithmException

fun ApkPropertyViewModel.loadSignMd5(path: String) {
    viewModelScope.launch(Dispatchers.IO) {
        try {
            val digester = MessageDigester("MD5")
            FileSizeFormatter.digestFile(path, null, digester)
            // Posted only after the whole file is digested. If the algorithm is missing or the
            // file can't be read, nothing is posted.
            md5LiveData.postValue(digester.toString())
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: IOException) {
        }
    }
}
