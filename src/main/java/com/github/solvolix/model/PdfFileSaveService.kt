package com.github.solvolix.model

import app.core.ReaderCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The open book's reading state: the screen reading it, its background work, the chapters loaded
 * or failed, and the reading time (since [readStartTime], added up in [readTime]).
 */
object PdfFileSaveService {
    @JvmField
    var message: String? = null
    @JvmField
    var callback: ReaderCallback? = null
    @JvmField
    val taskScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField
    val loadedChapters: MutableSet<Int> = HashSet()
    @JvmField
    val failedChapters: MutableSet<Int> = HashSet()
    @JvmField
    var readStartTime = 0L
    @JvmField
    var readTime = 0L

    @JvmStatic
    fun updateReadTime() {
        readTime += System.currentTimeMillis() - readStartTime
        readStartTime = System.currentTimeMillis()
    }

    /** Tells the reading screen that its progress is to be kept. */
    @JvmStatic
    fun saveProgress() {
        callback?.onStopReading()
    }
}
