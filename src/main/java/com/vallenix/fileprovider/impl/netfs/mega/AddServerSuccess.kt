/*
 * Logs in through the helper's login2 with the stored user and password.
 */
package com.vallenix.fileprovider.impl.netfs.mega

class AddServerSuccess(private val megaFileSystem: MegaFileSystem, private val user: String, private val passwd: String) {

    suspend operator fun invoke() =  megaFileSystem.helper.login2(user, passwd)
}
