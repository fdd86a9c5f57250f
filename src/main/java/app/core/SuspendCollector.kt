/*
 * Declares an abstract pair of methods, one that iterates with a restricted suspend lambda and one
 * that collects a value against a continuation. The file-level suppressions let it name these
 * coroutine-internal types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.core

import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda

public abstract class SuspendCollector {
    public abstract fun iterate(
        iterator: Iterator<*>,
        continuation: RestrictedSuspendLambda
    ): Any?
    public abstract fun collect(
        value: Any?,
        continuation: kotlin.coroutines.Continuation<Any?>
    ): CoroutineSingletons
}
