/*
 * ViewModel base that gives subclasses the application context and a shortcut for starting
 * Coroutine wrappers. Work defaults to viewModelScope, so it is cancelled when the ViewModel is
 * cleared.
 */
package com.github.solvolix.base

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.github.solvolix.help.coroutine.Coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

import kotlin.coroutines.CoroutineContext

import caldevia.CoroutineContexts

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Lazily resolved on the first getAppContext() call.
     */
    @get:JvmName("lazyAppContext")
    private val appContext: Context by lazy { getApplication<Application>() }


    /**
     * Passes every argument unchanged to Coroutine.create; contexts default to the
     * CoroutineContexts values and start to DEFAULT.
     */
    @JvmOverloads
    fun <T> execute(
        scope: CoroutineScope = viewModelScope,
        context: CoroutineContext = CoroutineContexts.defaultContext(),
        start: CoroutineStart = CoroutineStart.DEFAULT,
        executeContext: CoroutineContext = CoroutineContexts.defaultExecuteContext(),
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> {
        return Coroutine.create(scope, context, start, executeContext, block)
    }

    fun getAppContext(): Context {
        return appContext
    }

}
