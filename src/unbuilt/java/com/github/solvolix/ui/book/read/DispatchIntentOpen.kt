package com.github.solvolix.ui.book.read

import android.content.Context
import android.content.Intent
import android.os.HandlerThread
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.TextUtils
import com.github.solvolix.data.appDb
import com.github.solvolix.data.entities.Book
import com.github.solvolix.io.UriAccessMode
import kotlinx.coroutines.CoroutineScope
import app.core.FileSystemHelper
import app.core.Idle
import app.core.PdfRenderer
import app.core.RenderHandler
import app.core.UriSource
import app.core.WorkState
import java.io.File
import java.io.FileInputStream

/**
 * Opens the PDF named by the intent's URI. Posts a WorkState error if no document results, else
 * fills the book record and posts Idle.
 */
internal suspend fun PdfViewModel.openPdfFromIntent(intent: Intent, scope: CoroutineScope) {
    pdfState = PdfRenderer()
    val uriSource = intent.data?.let { UriSource(it) }?.also {
        val context = context
        // Remote URIs are downloaded first so the descriptor below can be opened.
        if (it.accessMode(context) == UriAccessMode.Remote) {
            it.download(context, scope)
        }
    }
    source = uriSource
    pdfState.password = password
    if (pdfState.document == null) {
        source?.also source@{ src ->
            //load document
            val context: Context = context
            // open the file directly if there is a path, else fall back to the content stream
            pdfState.fileDescriptor = kotlin.run {
                try {
                    // With no path, run yields null and the content stream is used instead.
                    ParcelFileDescriptor.open(File(src.path ?: return@run null), ParcelFileDescriptor.MODE_READ_ONLY)
                } catch (e: Exception) {
                    null
                }
            } ?: src.openStream(context)?.run {
                (if (this is FileInputStream) ParcelFileDescriptor.dup(this.fd) else null).also {
                    close()
                }
            }
            // Release any previous document before the new one is assigned.
            pdfState.close()
            pdfState.document = pdfState.pdfium.newDocument(
                pdfState.fileDescriptor ?: error("fileDescriptor is null"), pdfState.password
            )
            // The page count is read only when not already set.
            if (pdfState.pageCount == 0 && pdfState.document != null) {
                pdfState.pageCount = pdfState.pdfium.getPageCount(pdfState.document)
            }
            if (pdfState.document != null) {
                // The render thread starts only once a document exists.
                pdfState.thread = HandlerThread("pdf renderer").apply {
                    start()
                    pdfState.handler = RenderHandler(pdfState, looper)
                }
            }
            pdfState.closed = false
        }
    }
    if (pdfState.document == null) {
        viewState.postValue(WorkState(RuntimeException("Can not open pdf.")))
    } else {
        // Books are keyed by the URI string. A new Book is used when none is stored.
        book = appDb.bookDao.getBook(intent.data.toString()) ?: Book()
        source!!.also { src ->
            src.prepare(context)
            // -1 means no time found yet. A name without file info gives 0, which skips the
            // MediaStore query.
            var time = -1L
            if (!TextUtils.isEmpty(src.name)) {
                time = FileSystemHelper.delegate.getFileInfo(src.name!!)?.i ?: 0L
            }
            if (time == -1L) context.contentResolver.query(src.uri, null, null, null, null)?.use { cursor ->
                cursor.moveToFirst()
                time = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED))
                null
            }
            book!!.also { b ->
                if (b.syncTime != time) {
                    b.delete()
                    b.durChapterIndex = 0
                }
            }.also { b ->
                b.bookUrl = intent.data.toString()
                b.type = 256
                b.name = src.readName(context)
                b.author = src.readAuthor(context)
                b.syncTime = time
            }
        }
        viewState.postValue(Idle)
    }
}
