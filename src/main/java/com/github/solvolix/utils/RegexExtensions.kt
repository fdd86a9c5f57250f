package com.github.solvolix.utils

import com.github.zalvetro.RhinoScriptEngine
import android.os.Handler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.text.Regex

/**
 * Use regex to replace content.
 *
 * When [isJs] is set, [replacement] is evaluated as a script for every match,
 * with the matched text bound as `result`.
 */
suspend fun replace(
    timeout: Long,
    regex: Regex,
    content: CharSequence,
    isJs: Boolean,
    replacement: String
): String = suspendCancellableCoroutine<String> { block ->
    val resumed = java.util.concurrent.atomic.AtomicBoolean(false)
    val job = GlobalScope.launch(Dispatchers.IO) {
        try {
            val matcher = regex.toPattern().matcher(content)
            val buffer = StringBuffer()
            while (matcher.find()) {
                if (isJs) {
                    val context = HashMap<String, Any>()
                    context.put("result", matcher.group())
                    val result = RhinoScriptEngine.eval(replacement, context).toString()
                    // The script output is quoted so that appendReplacement keeps $ and \ as literal
                    // text.
                    matcher.appendReplacement(buffer, java.util.regex.Matcher.quoteReplacement(result))
                } else {
                    matcher.appendReplacement(buffer, replacement)
                }
            }
            // Copies the text after the last match; with no match at all the result is the whole
            // content.
            matcher.appendTail(buffer)
            if (resumed.compareAndSet(false, true)) block.resumeWith(Result.success(buffer.toString()))
        } catch (e: Exception) {
            // Pattern or script errors resume the caller with the failure instead of leaving it
            // suspended.
            if (resumed.compareAndSet(false, true)) block.resumeWith(Result.failure(e))
        }
    }
    (RegexReplaceUtils.lazyExecutor.value as Handler).postDelayed({
        // Past the timeout a running replace is cancelled and the caller resumed with the timeout.
        if (job.isActive && resumed.compareAndSet(false, true)) {
            job.cancel()
            block.resumeWith(Result.failure(java.util.concurrent.TimeoutException("replace timed out: ${regex.pattern}")))
        }
    }, timeout)
}
