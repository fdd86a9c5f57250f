package com.vallenix.fileprovider.impl.netfs.mega

import app.core.PathUtils

class MkDirsAction(
    private val megaFileSystem: MegaFileSystem,
    private val path: String
) {
    /**
     * Splits path into final name and parent path, the order createFolder2 takes them in.
     */
    suspend operator fun invoke() = megaFileSystem.helper.createFolder2(PathUtils.getFileName(path), PathUtils.getParentPath(path))
}
