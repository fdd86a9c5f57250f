package com.github.solvolix.ui.association

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Takes the book another app handed over (dispatchIntentInternal): a TXT or EPUB goes on by its
 * file uri (uriLiveData), a MOBI/AZW book is converted first; failures go to errorLiveData.
 */
class EbookTransitViewModel(application: Application) : AndroidViewModel(application) {
    val uriLiveData = MutableLiveData<Uri?>()
    val errorLiveData = MutableLiveData<String?>()
    val progressLiveData = MutableLiveData<Int>()
    val finishLiveData = MutableLiveData<Uri?>()

    fun appContext(): Context = getApplication()

    fun dispatchIntent(intent: Intent) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                dispatchIntentInternal(intent, this)
            } catch (e: Throwable) {
                reportDispatchError(e)
            }
        }
    }
}
