package app.core;

import kotlin.jvm.functions.Function0;

/** A block of work handed to an executor; its result completes the future that waits on it. */
public interface AsyncSource<R> extends Function0<R> {
}
