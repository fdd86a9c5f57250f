/*
 * Writes a whole map of package names to labels into the label cache's database in one call. Each
 * map entry becomes an AppLabelEntity, with the key as package name and the value as label. The
 * list is turned into an array, and TwoArgLambda(3, dao, entityArray) runs through
 * performSuspending as a write in a transaction. The lambda returns Unit once the write has
 * finished, whether it completed straight away or after a resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.vallenix.fileprovider.impl.appfolder.cache

import java.util.ArrayList

import androidx.room.util.performSuspending
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.core.AppLabelEntity
import app.core.TwoArgLambda

internal class InsertOrUpdateAllLambda(
    private val labels: Map<String, String>,
    private val cache: AppLabelCache,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return InsertOrUpdateAllLambda(labels, cache, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as InsertOrUpdateAllLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                // Presized to labels.size because exactly one entity is made per entry; an empty
                // map yields an empty array that is still passed to the database call.
                val entities = ArrayList<AppLabelEntity>(labels.size)
                for ((key, value) in labels) {
                    entities.add(AppLabelEntity(key, value))
                }
                val dao = cache.getDao()
                val entityArray = entities.toTypedArray()
                label = 1
                val outcome = suspend {
                    performSuspending(dao.db, false, true, TwoArgLambda(3, dao, entityArray))
                }.startCoroutineUninterceptedOrReturn(this)
                if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
