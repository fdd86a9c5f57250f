package app.core;

import kotlin.jvm.functions.Function0;

/** A value made on demand: invoke() builds or fetches it (a Kotlin () -> T, so Kotlin code takes it as one). */
public interface LazySupplier<T> extends Function0<T> {
    @Override
    T invoke();
}
