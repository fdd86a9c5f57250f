package app.core

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** A view model's coroutine scope: closing it cancels its job and every coroutine in it. */
class CloseableScope(override val coroutineContext: CoroutineContext) : CoroutineScope, Closeable, AutoCloseable {
    override fun close() {
        coroutineContext.cancel()
    }
}
