/*
 * Turns off the export of the node at path, the reverse of the exportNode call in
 * CreateShareAction, and suspends until the listener resumes with a Boolean.
 */
package com.vallenix.fileprovider.impl.netfs.mega

import kotlin.coroutines.suspendCoroutine
import app.core.ContinuationListener

class RemoveShareAction(
    private val megaFileSystem: MegaFileSystem,
    private val path: String
) {
    suspend operator fun invoke(): Boolean {
        val helper = megaFileSystem.helper
        return suspendCoroutine { continuation ->
            helper.megaApi.disableExport(helper.megaApi.getNodeByPath(path), ContinuationListener(continuation, 4))
        }
    }
}
