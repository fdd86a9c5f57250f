/*
 * Holds a suspending block and runs it on the caller-supplied coroutine scope.
 */
package com.github.solvolix.base

import kotlinx.coroutines.CoroutineScope

internal class ExecuteBlock<T>(
    private val block: suspend CoroutineScope.() -> T
) {

    suspend operator fun invoke(scope: CoroutineScope): T {
        return scope.block()
    }
}
