/*
 * Wraps AppLabelCache.getLabelForPackage for packageName in a two-argument suspend function that a
 * coroutine scope can start. invokeSuspend passes itself as the continuation, so if the lookup
 * suspends, it later resumes this object. State 1 then returns the lookup's outcome or rethrows
 * its failure, while a lookup that completes at once is returned directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.vallenix.fileprovider.impl.appfolder.cache

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class GetLabelBlockingResultLambda(
    private val cache: AppLabelCache,
    private val packageName: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return GetLabelBlockingResultLambda(cache, packageName, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        val instance = create(scope, completion)
        return (instance as GetLabelBlockingResultLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                // Passing this as the continuation ties the lookup's completion back to
                // invokeSuspend, with label already set to 1.
                val labelResult = cache.getLabelForPackage(packageName, this)
                if (labelResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return labelResult
            }
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
