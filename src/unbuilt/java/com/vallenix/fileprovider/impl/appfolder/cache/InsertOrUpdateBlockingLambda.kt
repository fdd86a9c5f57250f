/*
 * Stores one package name and label pair in the label cache's database from inside a coroutine
 * scope. invokeSuspend builds an AppLabelEntity from packageName and labelText and runs
 * TwoArgLambda(4, dao, entity) through performSuspending as a transactional write. The entity and
 * DAO are built before label becomes 1, so a resumed call does no new work and only checks the
 * outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.vallenix.fileprovider.impl.appfolder.cache

import androidx.room.util.performSuspending
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.core.AppLabelEntity
import app.core.TwoArgLambda

internal class InsertOrUpdateBlockingLambda(
    private val cache: AppLabelCache,
    private val packageName: String,
    private val labelText: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    private var label: Int = 0

    /**
     * Copies all three captured values, so each start works on its own instance and its own state
     * counter.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return InsertOrUpdateBlockingLambda(cache, packageName, labelText, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as InsertOrUpdateBlockingLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val dao = cache.getDao()
                val entity = AppLabelEntity(packageName, labelText)
                label = 1
                val outcome = suspend {
                    performSuspending(dao.db, false, true, TwoArgLambda(4, dao, entity))
                }.startCoroutineUninterceptedOrReturn(this)
                if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            // Resuming with a failed result rethrows it here, so the caller sees the write's error
            // instead of Unit.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
