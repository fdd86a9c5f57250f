package app.core;

import kotlin.jvm.functions.Function1;

/** A piece of work handed one value (a change, a dialog) that answers a result: Kotlin's Function1 (a dialog's button callback). */
public interface SqlCallable extends Function1<Object, Object> {
    Object invoke(Object value);
}
