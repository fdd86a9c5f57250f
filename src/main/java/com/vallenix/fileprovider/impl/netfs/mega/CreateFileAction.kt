/*
 * Creates a folder named name under parent through the helper's createFolder2.
 */
package com.vallenix.fileprovider.impl.netfs.mega

class CreateFileAction(private val megaFileSystem: MegaFileSystem, private val name: String, private val parent: String) {

    suspend operator fun invoke() =  megaFileSystem.helper.createFolder2(name, parent)
}
