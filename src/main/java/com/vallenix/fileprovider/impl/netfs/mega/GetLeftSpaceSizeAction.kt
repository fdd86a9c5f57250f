/*
 * Requests account details with only the first flag set and suspends until the listener resumes
 * the coroutine with a Long result.
 */
package com.vallenix.fileprovider.impl.netfs.mega

import kotlin.coroutines.suspendCoroutine
import app.core.ContinuationListener

class GetLeftSpaceSizeAction(private val megaFileSystem: MegaFileSystem) {

    suspend operator fun invoke(): Long {
        val helper = megaFileSystem.helper
        return suspendCoroutine { continuation ->
            helper.megaApi.getSpecificAccountDetails(true, false, false, ContinuationListener(continuation, 2))
        }
    }
}
