/*
 * Drives the checksum display: launchCalculate starts calculate on the main dispatcher, which puts
 * a placeholder text on every view whose digest is missing, suspends while calcBackground fills
 * the digests off the main thread, then shows either the results or one error text.
 */
package com.vallenix.fileexplorer.page

import com.caldevia.file.manager.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Each call builds a fresh scope with its own Job, so the returned Job is the only handle for
 * cancelling this run.
 */
fun FileChecksumViewPage.launchCalculate(): Job = CoroutineScope(Job() + Dispatchers.Main).launch { calculate() }

    internal suspend fun FileChecksumViewPage.calculate() {
        if (this.md5 == null) {
            this.md5View.setText(R.string.y_)
        }
        if (this.sha1 == null) {
            this.sha1View.setText(R.string.y_)
        }
        if (this.sha256 == null) {
            this.sha256View.setText(R.string.y_)
        }
        // Resumes only after the IO work completes, so the fields read below are already set.
        calcBackground()
        // An IOException replaces all three texts, including digests that were already known
        // before this run.
        if (this.ioError != null) {
            this.md5View.setText(this.context.getString(R.string.fl))
            this.sha1View.setText(this.context.getString(R.string.fl))
            this.sha256View.setText(this.context.getString(R.string.fl))
        } else {
            val md5 = this.md5
            if (md5 != null) {
                this.md5View.setText(md5)
            }
            val sha1 = this.sha1
            if (sha1 != null) {
                this.sha1View.setText(sha1)
            }
            val sha256 = this.sha256
            if (sha256 != null) {
                this.sha256View.setText(sha256)
            }
        }

}
