/*
 * Runs a read-only, non-transactional query on the label cache's database for one package name and
 * returns whatever performSuspending yields. create and invoke give each start its own instance
 * carrying the cache and package name. invokeSuspend moves through state 0, which launches
 * StringArgLambda(name, 2), and state 1, which returns the resumed value or rethrows its failure.
 * Any other state means resume was called without invoke, and fails with IllegalStateException.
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

/**
 * 获取指定包名的标签
 */
internal class GetLabelForPackageEntityLambda(
    private val cache: AppLabelCache,
    private val packageName: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return GetLabelForPackageEntityLambda(cache, packageName, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as GetLabelForPackageEntityLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val dao = cache.getDao()
                // Read into a local so that the inner suspend block captures the string rather
                // than this instance.
                val name = packageName
                label = 1
                val entity = suspend {
                    performSuspending(dao.db, true, false, StringArgLambda(name, 2))
                }.startCoroutineUninterceptedOrReturn(this)
                if (entity === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return entity
            }
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
