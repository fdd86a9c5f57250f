/*
 * Builds a Flow over the app_label_cache table through FlowUtil.createFlow, with IndexedLambda(3)
 * as its block. It hands that flow to d.h and returns whatever that call produces. As in the other
 * lambdas in this package, state 0 does the work and state 1 returns the resumed value or rethrows
 * its failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.vallenix.fileprovider.impl.appfolder.cache

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.d
import app.core.FlowUtil
import app.core.IndexedLambda

internal class LoadCacheFromDbEntitiesLambda(
    private val cache: AppLabelCache,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LoadCacheFromDbEntitiesLambda(cache, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as LoadCacheFromDbEntitiesLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val flow = FlowUtil.createFlow(
                    cache.getDao().db,
                    arrayOf("app_label_cache"),
                    IndexedLambda(3)
                )
                label = 1
                // this is passed as the continuation while label is already 1, so a suspended call
                // resumes in the branch that returns its value.
                val entities = d.h(flow, this)
                if (entities === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return entities
            }
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
