@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.vallenix.fileprovider.impl.appfolder.cache

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * 从数据库加载缓存
 */
internal class LoadCacheFromDbContinuation(
    private val cache: AppLabelCache,
    completion: kotlin.coroutines.Continuation<Any?>?
) : ContinuationImpl(completion as kotlin.coroutines.Continuation<Any?>?) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // keep the raw outcome so the state machine can rethrow a failure itself
        this.result = result.value
        // The sign bit marks this call to loadCacheFromDb as a resumption, while the lower bits
        // still hold its saved state.
        this.label = this.label or Integer.MIN_VALUE
        return cache.loadCacheFromDb(this)
    }
}
