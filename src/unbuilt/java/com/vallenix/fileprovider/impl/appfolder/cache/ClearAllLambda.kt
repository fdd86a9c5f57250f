/*
 * Runs a database write for the label cache as a coroutine body that a scope can start. invoke
 * builds a fresh instance through create and runs its first step. That step takes the DAO from
 * AppLabelCache and hands IndexedLambda(2) to Room's performSuspending, with read-only false and
 * in-transaction true. The caller gets Unit, or the thrown failure.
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
 * 清除所有标签缓存数据
 */
internal class ClearAllLambda(
    private val cache: AppLabelCache,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Holds the step: 0 means not started, 1 means the database work has been launched, and any
     * other value makes invokeSuspend throw.
     */
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ClearAllLambda(cache, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as ClearAllLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val dao = cache.getDao()
                // Set before the work starts, so that if it suspends, the resume carrying its
                // result enters branch 1 instead of launching the work again.
                label = 1
                val outcome = suspend {
                    performSuspending(dao.db, false, true, IndexedLambda(2))
                }.startCoroutineUninterceptedOrReturn(this)
                if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
