/*
 * Opens the PDF named by an intent's data URI, downloading it first when its access mode is
 * remote, and binds a book record to it. The descriptor comes from the app path when there is one,
 * else from a duplicated FileInputStream descriptor; pdfium then opens the document with the
 * stored password, and a HandlerThread-backed RenderHandler is started. Success or failure is
 * posted to dialogState.
 */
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
import app.core.PdfLoadError
import app.core.PdfLoadSuccess
import app.core.PdfSource
import app.core.RenderHandler
import app.core.UriSource
import java.io.File
import java.io.FileInputStream

internal suspend fun PdfViewModel.openPdfFromIntent(intent: Intent, scope: CoroutineScope) {
    pageSource = PdfSource()
    val uriSource = intent.data?.let { UriSource(it) }?.also {
        val context = getAppContext()
        if (it.checkAccess(context) == UriAccessMode.Remote) {
            it.download(context, scope)
        }
    }
    pdfFile = uriSource
    pageSource.password = password
    if (pageSource.document == null) {
        pdfFile?.also source@{ src ->
            //load document
            val context: Context = getAppContext()
            pageSource.close()
            // open the file directly if there is a path, else fall back to the content stream
            pageSource.fileDescriptor = kotlin.run {
                try {
                    ParcelFileDescriptor.open(File(src.appPath ?: return@run null), ParcelFileDescriptor.MODE_READ_ONLY)
                } catch (e: Exception) {
                    null
                }
            } ?: src.openStream(context)?.run {
                (if (this is FileInputStream) ParcelFileDescriptor.dup(this.fd) else null).also {
                    close()
                }
            }
            // With no descriptor from either route this throws before pdfium is called.
            pageSource.document = pageSource.pdfium.newDocument(
                pageSource.fileDescriptor ?: error("fileDescriptor is null"), pageSource.password
            )
            if (pageSource.pageCount == 0 && pageSource.document != null) {
                pageSource.pageCount = pageSource.pdfium.getPageCount(pageSource.document)
            }
            if (pageSource.document != null) {
                // The thread is started before its looper is read for the handler.
                pageSource.thread = HandlerThread("pdf renderer").apply {
                    start()
                    pageSource.handler = RenderHandler(pageSource, looper)
                }
            }
            pageSource.closed = false
        }
    }
    if (pageSource.document == null) {
        dialogState.postValue(PdfLoadError(RuntimeException("Can not open pdf.")))
    } else {
        // Books are keyed by the URI string; an unknown URI gets a new Book.
        book = appDb.bookDao.getBook(intent.data.toString()) ?: Book()
        pdfFile!!.also { src ->
            src.prepare(getAppContext())
            // -1 means no app path; a path whose info can't be read gives 0 and skips the content
            // query.
            var time = -1L
            if (!TextUtils.isEmpty(src.appPath)) {
                time = FileSystemHelper.getFileInfo(src.appPath!!)?.modified ?: 0L
            }
            if (time == -1L) getAppContext().contentResolver.query(src.uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) time = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED))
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
                b.name = src.baseName(getAppContext())
                b.author = pageSource.pdfium.getDocumentMeta(pageSource.document).author ?: ""
                b.syncTime = time
            }
        }
        dialogState.postValue(PdfLoadSuccess)
    }
}
