/*
 * Runs the given function on a new IO-dispatcher coroutine without waiting for it to finish.
 */
package com.github.solvolix.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun runOnIO(function: () -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        function.invoke()
    }
}
