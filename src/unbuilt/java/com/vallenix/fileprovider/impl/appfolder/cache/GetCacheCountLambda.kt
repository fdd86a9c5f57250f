/*
 * Reads a value from the label cache's database and returns it to the awaiting coroutine, unlike
 * the write lambdas, which discard their outcome. invokeSuspend runs IndexedLambda(1) through
 * performSuspending with read-only true and in-transaction false. If the read finishes without
 * suspending, the value is returned at once; otherwise the later resume enters state 1 and hands
 * back result.getOrThrow().
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.vallenix.fileprovider.impl.appfolder.cache

import androidx.room.util.performSuspending
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.core.IndexedLambda

/**
 * 获取缓存条目数量
 */
internal class GetCacheCountLambda(
    private val cache: AppLabelCache,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return GetCacheCountLambda(cache, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as GetCacheCountLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val dao = cache.getDao()
                label = 1
                val count = suspend {
                    performSuspending(dao.db, true, false, IndexedLambda(1))
                }.startCoroutineUninterceptedOrReturn(this)
                if (count === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return count
            }
            // On resume, the read's outcome becomes this coroutine's result, and a failed read is
            // rethrown here.
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
