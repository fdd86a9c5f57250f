/*
 * Computes whichever of the MD5, SHA-1 and SHA-256 digests are still missing for the page's file,
 * blocking the calling thread. Each missing digest gets an object from createDigest in its own Ref
 * holder, and DigestResults bundles the three holders for one FileSizeFormatter.computeDigests
 * call, with a ChecksumProgressListener built from the page. Afterward the toString of each
 * non-null holder becomes the stored value, and an IOException is kept in ioError instead of being
 * thrown.
 */
package com.vallenix.fileexplorer.page

import app.core.DigestResults
import app.core.FileSizeFormatter
import java.io.IOException
import kotlin.jvm.internal.Ref

internal fun isCalculating(page: FileChecksumViewPage) = page.calculating

private fun FileChecksumViewPage.newDigest(algorithm: String) = FileChecksumViewPage.createDigest(this, algorithm)

fun FileChecksumViewPage.calculateChecksums() {
        // A holder whose element stays null marks a digest that is already known, which is skipped
        // both by the computation and when results are stored.
        val objectRef = Ref.ObjectRef<Any?>()
        val objectRef2 = Ref.ObjectRef<Any?>()
        val objectRef3 = Ref.ObjectRef<Any?>()
        // Only digests whose value is still missing are computed
        if (this.md5 == null) {
            objectRef.element = newDigest("MD5")
        }
        if (this.sha1 == null) {
            objectRef2.element = newDigest("SHA-1")
        }
        if (this.sha256 == null) {
            objectRef3.element = newDigest("SHA-256")
        }
        val digestResults = DigestResults(objectRef, objectRef2, objectRef3)
        try {
            FileSizeFormatter.computeDigests(this.filePath, ChecksumProgressListener(this), digestResults)
        } catch (e: IOException) {
            this.ioError = e
            e.printStackTrace()
        }
        // Holders are read even after an IOException, so a digest object created before the
        // failure still produces a string.
        val md5Digest = objectRef.element
        if (md5Digest != null) {
            this.md5 = md5Digest.toString()
        }
        val sha1Digest = objectRef2.element
        if (sha1Digest != null) {
            this.sha1 = sha1Digest.toString()
        }
        val sha256Digest = objectRef3.element
        if (sha256Digest != null) {
            this.sha256 = sha256Digest.toString()
        }
}
