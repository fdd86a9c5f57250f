package com.vallenix.fileprovider.impl.netfs.mega

import kotlin.coroutines.suspendCoroutine
import app.core.ThumbnailListener

class GetThumbnailCachePathAction(private val megaFileSystem: MegaFileSystem, private val path: String) {

    suspend operator fun invoke(): String? {
        val helper = megaFileSystem.helper
        return suspendCoroutine { continuation ->
            helper.megaApi.getThumbnail(
                helper.megaApi.getNodeByPath(path),
                "${helper.cacheDir}/thumbnail",
                ThumbnailListener(continuation, 26)
            )
        }
    }
}
