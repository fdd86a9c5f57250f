package com.github.solvolix.ui.association

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import java.io.File

/**
 * Takes the book another app handed over: a file uri is passed on as it is (uriLiveData); a
 * content uri is copied into the app's cache first, with progress, and the copy is passed on
 * (finishLiveData). Failures go to errorLiveData.
 */
class EbookTransitViewModel(application: Application) : AndroidViewModel(application) {
    val uriLiveData = MutableLiveData<Uri?>()
    val errorLiveData = MutableLiveData<String?>()
    val progressLiveData = MutableLiveData<Int>()
    val finishLiveData = MutableLiveData<Uri?>()

    fun dispatchIntent(intent: Intent?) {
        val uri = intent?.data
        if (uri == null) {
            errorLiveData.postValue(null)
            return
        }
        if (uri.scheme != "content") {
            uriLiveData.postValue(uri)
            return
        }
        Thread {
            try {
                val resolver = getApplication<Application>().contentResolver
                val name = uri.lastPathSegment?.substringAfterLast('/') ?: "book"
                val target = File(getApplication<Application>().cacheDir, "transit/$name")
                target.parentFile?.mkdirs()
                val total = resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
                resolver.openInputStream(uri)!!.use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        var copied = 0L
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            copied += n
                            if (total > 0) progressLiveData.postValue((copied * 100 / total).toInt())
                        }
                    }
                }
                finishLiveData.postValue(Uri.fromFile(target))
            } catch (e: Exception) {
                errorLiveData.postValue(e.message)
            }
        }.start()
    }
}
