package com.vallenix.fileexplorer.page

import app.core.FileSizeFormatter

/**
 * Stops the hashing of the page's file once the checksum dialog is closed (closing sets
 * page.calculating).
 */
class ChecksumProgressListener(private val page: FileChecksumViewPage) : FileSizeFormatter.ProgressListener {
    override fun isCancelled() = isCalculating(page)
}
