/*
 * Singleton TriFunction that throws on every call: a NullPointerException when the first argument
 * is null, after casting the other two, and a ClassCastException otherwise.
 */
package app.core;

import androidx.compose.runtime.Composer;

public final class ComposeInvoker implements TriFunction {
    public static final ComposeInvoker INSTANCE = new ComposeInvoker();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        if (obj == null) {
            Composer composer = (Composer) obj2;
            ((Number) obj3).intValue();
            throw null;
        }
        throw new ClassCastException();
    }
}
