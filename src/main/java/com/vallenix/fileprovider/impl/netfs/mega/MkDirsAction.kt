package com.vallenix.fileprovider.impl.netfs.mega

import app.core.PathUtils

class MkDirsAction(
    private val megaFileSystem: MegaFileSystem,
    private val path: String
) {
    /**
     * Splits path into parent path and final name, then hands both to createFolder2.
     */
    suspend operator fun invoke() = megaFileSystem.helper.createFolder2(PathUtils.getParentPath(path), PathUtils.getFileName(path))
}
