/*
 * Restores each selected hidden file while a progress dialog counts along, then refreshes the grid
 * and leaves selection mode. The restore loop runs on Dispatchers.IO and posts each progress step
 * to the main thread. FileIndexer is flushed and its inProgress flag cleared both when the loop
 * completes and when the coroutine stops being active partway.
 */
package com.vallenix.fileexplorer.feature.activity

import com.caldevia.file.manager.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.FileIndexer
import app.core.HiddenFile
import app.core.TaskProgressDialog

internal suspend fun AceHideActivity.runHideMenuItem() {
    val dialog = TaskProgressDialog.create(
        this@runHideMenuItem,
        getString(R.string.b3), null, false, false, null
    )

    // The maximum counts all selected items, including any that are not HiddenFile and so never
    // advance the bar.
    dialog.progressBar?.max = fileGridView.getSelectedItems().size
    dialog.progressBar?.progress = 1

    withContext(Dispatchers.IO) {
        for (item in fileGridView.getSelectedItems()) {
            if (item is HiddenFile) {
                FileIndexer.restore(item.path)
                launch(Dispatchers.Main) {
                    dialog.progressBar?.run { progress = this.progress + 1 }
                }

                // Activity is checked only after each restored item, so a restore that has begun
                // always completes first.
                if (!isActive) {
                    FileIndexer.flush()
                    FileIndexer.inProgress = false
                    return@withContext
                }
            }
        }

        FileIndexer.flush()
        FileIndexer.inProgress = false
    }

    dialog.dismiss()

    fileGridView.reload(true, false)
    fileGridView.setSelectMode(false)
}
