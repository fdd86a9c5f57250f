/*
 * Returns the result of the helper's exits call, suspending while it runs.
 */
package com.vallenix.fileprovider.impl.netfs.mega

class ListFilesFetchSuccessAction(private val megaFileSystem: MegaFileSystem) {

    suspend operator fun invoke() = megaFileSystem.helper.exits()
}
