package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** Coroutine scopes of the app. */
public final class AppScopes {
    /** A scope on the main thread. */
    public static CoroutineScope mainScope() {
        return CoroutineScopeKt.MainScope();
    }
}
