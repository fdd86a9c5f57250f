/*
 * Runs calculateChecksums on the IO dispatcher and suspends until it finishes, because
 * coroutineScope waits for its launched child.
 */
package com.vallenix.fileexplorer.page

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun FileChecksumViewPage.calcBackground() = coroutineScope {
    launch(Dispatchers.IO) {
        calculateChecksums()
    }
}
