/*
 * Logs the account out through megaApi.logout, suspending until the LogoutListener, given the
 * helper and user, resumes the coroutine with Unit.
 */
package com.vallenix.fileprovider.impl.netfs.mega

import kotlin.coroutines.suspendCoroutine
import app.core.LogoutListener

class DelServerAction(private val megaFileSystem: MegaFileSystem, private val user: String) {

    suspend operator fun invoke() {
        val helper = megaFileSystem.helper
        suspendCoroutine<Unit> { continuation ->
            helper.megaApi.logout(LogoutListener(24, helper, user, continuation, false))
        }
    }
}
