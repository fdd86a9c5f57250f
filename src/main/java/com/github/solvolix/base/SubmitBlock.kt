/*
 * Runs a block that starts deferred work in the given scope, then awaits its result.
 */
package com.github.solvolix.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class SubmitBlock<T>(
    private val block: suspend CoroutineScope.() -> Deferred<T>
) {

    suspend operator fun invoke(scope: CoroutineScope): T {
        return scope.block().await()
    }
}
