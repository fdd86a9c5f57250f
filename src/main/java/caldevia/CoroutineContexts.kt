package caldevia

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** Where a view model's work runs by default (IO) and where its callbacks run (the main thread). */
object CoroutineContexts {
    @JvmStatic
    fun defaultContext(): CoroutineContext = Dispatchers.IO

    @JvmStatic
    fun defaultExecuteContext(): CoroutineContext = Dispatchers.Main
}
