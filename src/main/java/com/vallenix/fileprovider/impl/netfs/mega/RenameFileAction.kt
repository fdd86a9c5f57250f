/*
 * Renames the node at src to the file name taken from dest, suspending the coroutine until the SDK
 * listener resumes it with a Boolean result.
 */
package com.vallenix.fileprovider.impl.netfs.mega

import kotlin.coroutines.suspendCoroutine
import app.core.PathUtils
import app.core.ContinuationListener

class RenameFileAction(private val megaFileSystem: MegaFileSystem, private val src: String, private val dest: String) {

    suspend operator fun invoke(): Boolean {
        val helper = megaFileSystem.helper
        // Only the last segment of dest is used, so dest's parent part has no effect on where the
        // node lives.
        val newName = PathUtils.getFileName(dest)
        return suspendCoroutine { continuation ->
            helper.megaApi.renameNode(helper.megaApi.getNodeByPath(src), newName, ContinuationListener(continuation, 1))
        }
    }
}
