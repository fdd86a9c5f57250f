/*
 * Turns an intent's data URI into a local book URI for uriLiveData. The URI is wrapped in
 * EbookUriStream and copied to cache when the app can't read it directly. The book type comes
 * first from prepare, then from the MIME type, and then from the file name. TXT and EPUB are
 * passed on from their local path. MOBI and AZW variants are first converted to EPUB by LibMobi in
 * a new timestamped directory. A missing path is logged and ends the call with nothing posted,
 * while a failed conversion or an unsupported type throws.
 */
package com.github.solvolix.ui.association

import android.content.Intent
import android.net.Uri
import com.github.solvolix.ConvertException
import com.github.solvolix.FormatException
import com.github.solvolix.help.book.EbookType
import com.github.solvolix.io.UriAccessMode
import com.longluo.ebookreader.libs.LibMobi
import kotlinx.coroutines.CoroutineScope
import app.core.AppDirs
import app.core.EbookUriStream
import app.core.ErrorLogger
import app.core.StringJoinUtils
import app.core.MediaFileUtils
import app.core.StringHelpers
import java.io.File

internal suspend fun EbookTransitViewModel.dispatchIntentInternal(intent: Intent, scope: CoroutineScope) {
    val context = appContext()
    val ww = intent.data?.let { EbookUriStream(it).apply {
        ebookType = EbookType.UNDEFINED
    } }
    // The copy is done before the null check, and it is skipped when the URI is already readable
    // by this app.
    if (ww != null && ww.checkAccess(context) != UriAccessMode.SelfAppAccessible) {
        ww.copyToCache(context, scope)
    }
    if (ww == null) {
        ErrorLogger.log("Unsupported intent")
        return
    }
    ww.prepare(appContext())
    // The MIME type is used only when prepare left the type undefined.
    if (ww.ebookType == EbookType.UNDEFINED) {
        ww.ebookType = EbookType.fromMimeType(intent.type)
    }
    val lower = ww.fileName(appContext()).lowercase()
    val displayLower = ww.baseName(appContext()).lowercase()

    // A name match overrides the MIME type: the first entry in declaration order whose extension
    // occurs anywhere in the file name or base name wins, and UNKNOWN and UNDEFINED never do.
    for (type in EbookType.entries) {
        if (lower.contains(type.extension) || displayLower.contains(type.extension)) {
            if (type != EbookType.UNKNOWN && type != EbookType.UNDEFINED) {
                ww.ebookType = type
                break
            }
        }
    }

    val ebookType = ww.ebookType
    // Plain books read from this path; converted books read from the path checked below.
    val bookPath: String? = if (ww.accessMode == UriAccessMode.SelfAppAccessible) {
        ww.appPath
    } else {
        ww.cachePath
    }

    when (ebookType) {
        EbookType.TXT, EbookType.EPUB -> {
            if (bookPath != null) {
                // The intent is rewritten to point at the local file, so later readers of the
                // intent see that path.
                intent.data = Uri.fromFile(File(bookPath))
                val uri = intent.data!!.let { uri ->
                    MediaFileUtils.fromUri(uri, false)
                }
                uriLiveData.postValue(uri.uri)
            } else {
                ErrorLogger.log("bookPath is null")
                return
            }
        }
        EbookType.MOBI, EbookType.AZW, EbookType.AZW3, EbookType.AZW4 -> {
            /**
             * 将MOBI转换为EPUB，再交给其他组件处理
             */
            val context = appContext()
            ww.prepare(context)
            // The cached copy is preferred, and appPath is used only when there is no cache path.
            val cachePath = ww.cachePath ?: ww.appPath

            if (cachePath == null) {
                ErrorLogger.log("cachePath is null")
                return
            }
            val ebookReaderDir = AppDirs.bookReaderDir
            val outputDir = File(ebookReaderDir, StringHelpers.timestampName(System.currentTimeMillis(), "ebook"))
            if (outputDir.exists()) {
                outputDir.delete()
            }
            outputDir.mkdirs()
            val baseName = ww.baseName(context)
            // A blank base name falls back to "book" plus the EPUB extension.
            val outputFile = File(
                outputDir, if (baseName.isBlank())
                    StringJoinUtils.withExtension("book", EbookType.EPUB.extension)
                else
                    StringJoinUtils.replaceExtension(baseName, EbookType.EPUB.extension))
            val res = LibMobi.convertToEpub(cachePath, outputFile.absolutePath)
            // LibMobi reports success as 0; any other code counts as a failed conversion.
            if (res != 0) {
                throw ConvertException("convert error")
            }
            val listFiles: Array<out File>? = outputFile.parentFile?.listFiles()
            // The posted file is the first entry listed in outputDir, not outputFile by name; an
            // empty or unlistable directory throws.
            var file: File? = if (listFiles.isNullOrEmpty()) null else listFiles[0]
            if (file == null) {
                throw ConvertException("convert book error")
            }
            intent.data = Uri.fromFile(file)
            val uri = Uri.fromFile(file).let { uri ->
                MediaFileUtils.fromUri(uri, false)
            }
            uriLiveData.postValue(uri.uri)
        }
        else -> {
            // Every other type, including UNKNOWN and UNDEFINED, ends here, and
            // reportDispatchError logs a FormatException as failed_format.
            throw FormatException("format error")
        }
    }
}
