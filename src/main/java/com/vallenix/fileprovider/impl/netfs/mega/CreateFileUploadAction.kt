/*
 * Creates a remote file by writing a tiny local temporary file and uploading it under the
 * requested name into the parent node, suspending until the upload listener resumes with a
 * Boolean.
 */
package com.vallenix.fileprovider.impl.netfs.mega

import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.suspendCoroutine

import nz.mega.sdk.MegaCancelToken
import app.core.ContinuationListener

class CreateFileUploadAction(
    private val megaFileSystem: MegaFileSystem,
    private val name: String,
    private val parent: String
) {
    suspend operator fun invoke(): Boolean {
        val helper = megaFileSystem.helper
        return suspendCoroutine { continuation ->
            // A one-byte temporary file is uploaded under the requested name
            val file = File(helper.megaDir, "mega_create_file_temp")
            // A leftover temp file from an earlier call is deleted first, so createNewFile starts
            // from an empty file.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            val stream = FileOutputStream(file)
            // The single byte written is zero, which is the whole content of the upload.
            stream.write(0)
            stream.flush()
            stream.close()
            helper.megaApi.startUpload(
                file.absolutePath, helper.megaApi.getNodeByPath(parent), name, file.lastModified(), null, true,
                true, MegaCancelToken.createInstance(), ContinuationListener(continuation, 4)
            )
        }
    }
}
