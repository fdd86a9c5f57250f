package com.github.solvolix.utils

import app.core.MediaCodecHelper
import com.github.zalvetro.RhinoScriptEngine
import kotlinx.coroutines.suspendCancellableCoroutine
import app.core.DelayedTask
import app.core.ScriptBindings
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
    val job = MediaCodecHelper.launchCoroutine {
        try {
            val matcher = regex.toPattern().matcher(content)
            val buffer = StringBuffer()
            while (matcher.find()) {
                if (isJs) {
                    val context = ScriptBindings()
                    context.put("result", matcher.group())
                    val result = RhinoScriptEngine.eval(replacement, context).toString()
                    // appendReplacement reads $ and \ in the script output as group references and
                    // escapes, not as literal text.
                    matcher.appendReplacement(buffer, result)
                } else {
                    matcher.appendReplacement(buffer, replacement)
                }
            }
            // Copies the text after the last match; with no match at all the result is the whole
            // content.
            matcher.appendTail(buffer)
            block.resumeWith(Result.success(buffer.toString()))
        } catch (e: Exception) {
            // Pattern or script errors resume the caller with the failure instead of leaving it
            // suspended.
            block.resumeWith(Result.failure(e))
        }
    }
    lazyExecutor.value.postDelayed(DelayedTask(job, 14, block, false), timeout)
}
