@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.vallenix.fileprovider.impl.appfolder.cache

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * 获取指定包名的标签
 */
internal class GetLabelForPackageContinuation(
    private val cache: AppLabelCache,
    completion: kotlin.coroutines.Continuation<Any?>?
) : ContinuationImpl(completion as kotlin.coroutines.Continuation<Any?>?) {

    // locals kept across the suspension points
    var spilledFirst: Any? = null
    var spilledSecond: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // keep the raw outcome so the state machine can rethrow a failure itself
        this.result = result.value
        this.label = this.label or Integer.MIN_VALUE
        // The package name is passed as null; the sign bit on label tells getLabelForPackage to
        // continue from its saved state instead.
        return cache.getLabelForPackage(null, this)
    }
}
