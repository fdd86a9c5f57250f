package com.github.solvolix.utils;

import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.Regex;

import app.core.ServiceSupplier;
import app.core.LazyHolder;
import app.core.CoroutineRunner;
import app.core.StringCheck;

public abstract class RegexReplaceUtils {

    public static final LazyHolder lazyExecutor;

    static {
        // The supplier runs only on first access of the lazy value, not at class load.
        lazyExecutor = LazyKt.lazy(new ServiceSupplier(16));
    }

    public static final String replaceRegex(String input, Regex regex, String replace, long timeout) {
        // A replacement starting with "@js:" is evaluated as a script
        boolean isJs = StringCheck.startsWith(replace, "@js:", false);
        // Drop the four-character "@js:" prefix so only the script text is passed on as the
        // replacement.
        String replacement = isJs ? replace.substring(4) : replace;
        RegexExtensionsKt$replace$1 task = new RegexExtensionsKt$replace$1(timeout, regex, input, isJs, replacement, null);
        // The result of running the task is cast to String and returned.
        return (String) CoroutineRunner.run(EmptyCoroutineContext.INSTANCE, task);
    }
}
