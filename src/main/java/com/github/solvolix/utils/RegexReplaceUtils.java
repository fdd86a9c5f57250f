/*
 * Runs a regex replacement through a suspending helper and blocks the calling thread until it
 * finishes, passing along the timeout and whether the replacement is a script.
 */
package com.github.solvolix.utils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.Regex;

import app.core.ServiceSupplier;
import app.core.CoroutineRunner;

public abstract class RegexReplaceUtils {

    public static final Lazy lazyExecutor;

    static {
        // The supplier runs only on the first access of lazyExecutor.
        lazyExecutor = LazyKt.lazy(new ServiceSupplier(16));
    }

    public static final String replaceRegex(String input, Regex regex, String replace, long timeout) {
        // A replacement starting with "@js:" is evaluated as a script
        boolean isJs = StringsKt.startsWith(replace, "@js:", false);
        // The prefix match is case-sensitive; for "@js:a+b", the flag is set and the replacement
        // becomes "a+b".
        String replacement = isJs ? replace.substring(4) : replace;
        Function2<Object, Continuation, Object> task = (scope, continuation) -> RegexExtensionsKt.replace(timeout, regex, input, isJs, replacement, continuation);
        return (String) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, task);
    }
}
