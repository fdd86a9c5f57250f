/*
 * Gives the viewer a readable local File for a URI: a readable path that the URI resolves to is
 * used directly; otherwise the content is streamed into the office viewer directory under the
 * provider's name or a timestamped fallback. It returns null when no input stream opens, and
 * cancellation and copy errors reach the caller.
 */
package com.vallenix.fileexplorer.feature.viewmodel

import android.app.Application
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import app.core.AppDirs
import app.core.FileSystem
import app.core.PathUtils

/**
 * 从 URI 复制/复用文件，供文档查看器从 Intent 打开使用。
 */
internal class IntentFileCopier(
    private val viewModel: OfficeViewerViewModel,
    private val context: Application,
    private val uri: Uri,
    private val mimeType: String,
) {
    suspend fun copy(): File? {
        PathUtils.getPath(context, uri)?.let { path ->
            val file = File(path)
            if (file.exists() && file.canRead()) return file
        }
        val application = viewModel.getApplication<Application>()
        // An unknown MIME type yields an empty extension, so the fallback name ends in a bare dot,
        // such as temp_1700000000000.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType).orEmpty()
        // 只保留文件名部分，防止提供方返回的名称跳出目标目录
        val fileName = (DocumentFile.fromSingleUri(application, uri)?.name
            ?: ("temp_${System.currentTimeMillis()}.$extension"))
            .substringAfterLast('/')
        val dir = File(AppDirs.officeViewerDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val tempFile = File(dir, fileName)

        val inputStream: InputStream? = try {
            application.contentResolver.openInputStream(uri)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            // If the resolver throws, the raw URI path is opened through FileSystem instead, and a
            // null path gives null.
            uri.path?.let { FileSystem.getInstance().openStream(it, 0, null) }
        }
        if (inputStream == null) return null
        // 仅在输出文件已打开后失败时才删除
        var outputOpened = false
        try {
            inputStream.use { input ->
                FileOutputStream(tempFile).use { output ->
                    outputOpened = true
                    val buffer = ByteArray(8192)
                    while (true) {
                        // Checking for cancellation before each read of up to 8192 bytes lets a
                        // large copy stop between chunks.
                        coroutineContext.ensureActive()
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                    }
                }
            }
        } catch (th: Throwable) {
            // A failure before the output opened leaves any existing file with that name
            // untouched.
            if (outputOpened) {
                try {
                    tempFile.delete()
                } catch (e: Exception) {
                }
            }
            throw th
        }
        return tempFile
    }
}
