/*
 * Runs one write transaction on the label cache's database for a single package name, as a
 * two-argument suspend function that a coroutine scope can start. create copies the cache and
 * package name into a new instance bound to the given completion, and invoke starts that copy at
 * state 0. invokeSuspend passes StringArgLambda(name, 3) to performSuspending with read-only false
 * and in-transaction true. The caller sees only Unit or the thrown failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.vallenix.fileprovider.impl.appfolder.cache

import androidx.room.util.performSuspending
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.core.StringArgLambda

internal class DeleteByPackageNameLambda(
    private val cache: AppLabelCache,
    private val packageName: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DeleteByPackageNameLambda(cache, packageName, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as DeleteByPackageNameLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val dao = cache.getDao()
                val name = packageName
                // Moved to 1 before launching, so a resumed call only unwraps the result and does
                // not issue the write a second time.
                label = 1
                val outcome = suspend {
                    performSuspending(dao.db, false, true, StringArgLambda(name, 3))
                }.startCoroutineUninterceptedOrReturn(this)
                if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
