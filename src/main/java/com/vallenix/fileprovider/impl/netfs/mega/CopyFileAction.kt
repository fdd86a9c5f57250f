/*
 * Copies the node at src into the folder at dest's parent path, suspending the coroutine until the
 * SDK listener resumes it with a Boolean result.
 */
package com.vallenix.fileprovider.impl.netfs.mega

import kotlin.coroutines.suspendCoroutine
import app.core.ContinuationListener
import app.core.PathUtils

class CopyFileAction(
    private val megaFileSystem: MegaFileSystem,
    private val src: String,
    private val dest: String
) {

    suspend operator fun invoke(): Boolean {
        val helper = megaFileSystem.helper
        // Only the parent of dest is looked up as the target folder, and dest's own final name is
        // never passed to copyNode.
        val destParent = PathUtils.getParentPath(dest)
        return suspendCoroutine { continuation ->
            helper.megaApi.copyNode(
                helper.megaApi.getNodeByPath(src),
                helper.megaApi.getNodeByPath(destParent),
                ContinuationListener(continuation, 0)
            )
        }
    }
}
