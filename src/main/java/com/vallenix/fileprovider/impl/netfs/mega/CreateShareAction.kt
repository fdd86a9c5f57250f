/*
 * Exports the node at path through the SDK and suspends until the listener resumes the coroutine
 * with a String?, which this action returns.
 */
package com.vallenix.fileprovider.impl.netfs.mega

import kotlin.coroutines.suspendCoroutine
import app.core.ContinuationListener

class CreateShareAction(
    private val megaFileSystem: MegaFileSystem,
    private val path: String
) {
    suspend operator fun invoke(): String? {
        val helper = megaFileSystem.helper
        return suspendCoroutine { continuation ->
            helper.megaApi.exportNode(helper.megaApi.getNodeByPath(path), ContinuationListener(continuation, 22))
        }
    }
}
