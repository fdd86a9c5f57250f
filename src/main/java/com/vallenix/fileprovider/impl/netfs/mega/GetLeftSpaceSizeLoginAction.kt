/*
 * Logs in through the helper's login2 with the stored credentials and returns its result.
 */
package com.vallenix.fileprovider.impl.netfs.mega

class GetLeftSpaceSizeLoginAction(private val megaFileSystem: MegaFileSystem, private val user: String, private val passwd: String) {

    suspend operator fun invoke() =  megaFileSystem.helper.login2(user, passwd)
}
