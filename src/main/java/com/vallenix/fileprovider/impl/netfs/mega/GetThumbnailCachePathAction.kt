/*
 * Asks the SDK to fetch the thumbnail of the node at path into a file named thumbnail inside the
 * helper's megaDir, suspending until the listener resumes with a String?.
 */
package com.vallenix.fileprovider.impl.netfs.mega

import kotlin.coroutines.suspendCoroutine
import app.core.ContinuationListener

class GetThumbnailCachePathAction(private val megaFileSystem: MegaFileSystem, private val path: String) {

    suspend operator fun invoke(): String? {
        val helper = megaFileSystem.helper
        return suspendCoroutine { continuation ->
            helper.megaApi.getThumbnail(
                helper.megaApi.getNodeByPath(path),
                "${helper.megaDir}/thumbnail",
                ContinuationListener(continuation, 26)
            )
        }
    }
}
