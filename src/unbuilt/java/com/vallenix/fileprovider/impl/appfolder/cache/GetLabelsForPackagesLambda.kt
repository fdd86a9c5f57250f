/*
 * Looks up labels for many package names at once and returns them as a map from package name to
 * label. invokeSuspend builds an IN query against app_label_cache with placeholders for the names.
 * It runs the query read-only through performSuspending with TwoArgLambda(5, sql, packageNames).
 * Both the direct path and the resumed path fall through to the same conversion into a map.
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
import app.core.SqlStringUtil
import app.core.TwoArgLambda

internal class GetLabelsForPackagesLambda(
    private val cache: AppLabelCache,
    private val packageNames: List<String>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return GetLabelsForPackagesLambda(cache, packageNames, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as GetLabelsForPackagesLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val entities: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                val dao = cache.getDao()
                label = 1
                val builder = StringBuilder("SELECT * FROM app_label_cache WHERE packageName IN (")
                // Asked for packageNames.size placeholders, so the query and the list bound to it
                // agree in count.
                SqlStringUtil.appendPlaceholders(packageNames.size, builder)
                builder.append(")")
                val sql = builder.toString()
                val task = TwoArgLambda(5, sql, packageNames)

                entities = suspend {
                    performSuspending(dao.db, true, false, task)
                }.startCoroutineUninterceptedOrReturn(this)
                if (entities === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> entities = result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Where a packageName repeats across rows, the last label wins, because associate
        // overwrites earlier keys; names with no row are simply absent from the returned map.
        return (entities as List<AppLabelEntity>).associate { it.packageName to it.label }
    }
}
