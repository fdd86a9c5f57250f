/*
 * A file output stream tied to a transfer. On close it closes the file and zeroes the recorded
 * length if the transfer did not succeed. It then runs runnable and polls every 100 ms until
 * another thread sets finished. runnable must be assigned before close.
 */
package com.vallenix.fileprovider.impl.netfs.mega

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import nz.mega.sdk.MegaCancelToken
import app.core.FileTask
import app.core.TransferHolder
import java.io.FileOutputStream

class CachedFileOutputStream(os: String) : FileOutputStream(os), TransferHolder {
    lateinit var runnable: Runnable
    @JvmField
    var transfer: FileTask? = null

    @Volatile
    @JvmField
    var finished = false
    @JvmField
    var cancelToken: MegaCancelToken? = null

    @Volatile
    private var closed = false

    override fun attachTransfer(transfer: FileTask) {
        this.transfer = transfer
    }

    public override fun close() {
        // The closed flag turns repeated close calls into no-ops, so runnable runs and the wait
        // happens at most once.
        if (closed) return
        closed = true
        super.close()

        val tfer = transfer
        if (tfer != null && !tfer.isSuccessful()) {
            tfer.info.length = 0L
        }
        runnable.run()

        // Block until the transfer has been marked finished
        runBlocking { waitForCondition() }
    }

    private suspend fun waitForCondition() {
        while (!finished) {
            delay(100L)
        }
    }
}
