/*
 * Removes the node found at path through the SDK and suspends until the listener resumes the
 * coroutine with a Boolean result.
 */
package com.vallenix.fileprovider.impl.netfs.mega

import kotlin.coroutines.suspendCoroutine
import app.core.ContinuationListener

class DeleteFileAction(private val megaFileSystem: MegaFileSystem, private val path: String) {

    suspend operator fun invoke(): Boolean {
        val helper = megaFileSystem.helper
        return suspendCoroutine { continuation ->
            helper.megaApi.remove(helper.megaApi.getNodeByPath(path), ContinuationListener(continuation, 3))
        }
    }
}
