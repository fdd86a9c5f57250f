package com.github.solvolix.help.coroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * A piece of a view model's work: block runs in context; then, in executeContext, successCallback gets its result or
 * errorCallback its failure. Cancelling stops it and calls neither.
 */
class Coroutine<T>(
    scope: CoroutineScope,
    context: CoroutineContext,
    start: CoroutineStart,
    executeContext: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) {
    @Volatile
    @JvmField
    var successCallback: Callback? = null

    @Volatile
    @JvmField
    var errorCallback: Callback? = null

    /** What to run once the work ends, whatever its outcome. */
    @Volatile
    @JvmField
    var finallyCallback: Callback? = null

    @JvmField
    val job: Job = scope.launch(executeContext, start) {
        try {
            val value = withContext(context) { block() }
            successCallback?.block?.invoke(this, value)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            errorCallback?.block?.invoke(this, e)
        } finally {
            finallyCallback?.block?.invoke(this, null)
        }
    }

    /** What to run with the result or the failure. */
    class Callback(@JvmField val block: suspend CoroutineScope.(Any?) -> Unit)

    companion object {
        @JvmStatic
        fun <T> create(
            scope: CoroutineScope,
            context: CoroutineContext,
            start: CoroutineStart,
            executeContext: CoroutineContext,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> = Coroutine(scope, context, start, executeContext, block)

        @JvmStatic
        fun cancel(coroutine: Coroutine<*>) {
            coroutine.job.cancel()
        }
    }
}
