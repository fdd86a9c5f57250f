/*
 * Copies the intent's URI content on the IO dispatcher through IntentFileCopier, then publishes
 * either the file's URI and path or an error string resource to the view model, and finally clears
 * handlingIntent.
 */
package com.vallenix.fileexplorer.feature.viewmodel

import android.app.Application
import android.net.Uri
import com.caldevia.file.manager.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.PathUtils

/**
 * 从 Intent 的 URI 复制文件并设置加载路径；UI 状态由 [OfficeViewerViewModel] 托管，
 * handlingIntent 由本任务复位。
 */
internal class IntentDataTask(
    private val viewModel: OfficeViewerViewModel,
    private val context: Application,
    private val uri: Uri,
    private val mimeType: String,
) {
    suspend fun run() {
        val tempFile = try {
            withContext(Dispatchers.IO) {
                IntentFileCopier(viewModel, context, uri, mimeType).copy()
            }
        } catch (ce: CancellationException) {
            // 协程取消时也复位 handlingIntent
            viewModel.handlingIntent.value = false
            throw ce
        } catch (e: Exception) {
            // Non-cancellation failures become null, so they take the same error path as a null
            // copy result.
            null
        }
        if (tempFile != null) {
            viewModel.result.value = PathUtils.toUri(tempFile.absolutePath)
            viewModel.initialized.value = tempFile.absolutePath
        } else {
            viewModel.progress.value = R.string.nm
        }
        // Reached after success or failure; the cancellation branch clears the flag itself before
        // rethrowing.
        viewModel.handlingIntent.value = false
    }
}
