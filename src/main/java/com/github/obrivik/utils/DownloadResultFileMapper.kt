/*
 * Unwraps download results for a downstream file collector: cached and downloaded results forward
 * their file, failures rethrow their error instead of emitting, and any other result emits null.
 */
package com.github.obrivik.utils

import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import app.core.Base
import app.core.Cached
import app.core.Downloaded
import app.core.Failed

private class DownloadResultFileMapper(
    private val downstream: FlowCollector<File?>
) : FlowCollector<Base> {
    override suspend fun emit(value: Base) {
        val file = when (value) {
            is Cached -> value.file
            is Downloaded -> value.file
            is Failed -> throw value.error
            else -> null
        }
        downstream.emit(file)
    }
}
