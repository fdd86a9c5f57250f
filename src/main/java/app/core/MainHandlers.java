/*
 * Creates an asynchronous Handler for a Looper and, in the static initializer, wraps one for the
 * main looper into a coroutine HandlerDispatcher. Any failure there is turned into a Result
 * failure instead of escaping class initialization.
 */
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

import kotlin.ResultKt;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public abstract class MainHandlers {
    public static final int FLAGS;
    private static volatile Choreographer choreographer;

    static {
        FLAGS = 0;
        Object outcome;
        try {
            // Catching Throwable here means an error in handler creation or wrapping cannot make
            // the class fail to load.
            outcome = HandlerDispatcherKt.from(createMainHandler(Looper.getMainLooper()), null);
        } catch (Throwable e) {
            outcome = ResultKt.createFailure(e);
        }
        // a failed creation leaves the dispatcher unset
        HandlerDispatcher dispatcher = outcome instanceof HandlerDispatcher ? (HandlerDispatcher) outcome : null;
    }

    /**
     * From API 28 this calls Handler.createAsync reflectively. Below that it uses the (Looper,
     * Callback, boolean) constructor with async set to true. It falls back to an ordinary
     * synchronous Handler when that constructor does not exist.
     */
    public static final Handler createMainHandler(Looper looper) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Object handler = Handler.class.getDeclaredMethod("createAsync", Looper.class).invoke(null, looper);
                return (Handler) handler;
            }
            Constructor<Handler> declaredConstructor;
            try {
                declaredConstructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
            } catch (NoSuchMethodException unused) {
                return new Handler(looper);
            }
            return declaredConstructor.newInstance(looper, null, true);
        } catch (Throwable error) {
            // Reflection errors, including wrapped exceptions from invoke or newInstance,
            // propagate unchecked as they are.
            throw sneakyThrow(error);
        }
    }

    // rethrows the original exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the checked
        // throwable escapes unchanged.
        throw (T) thrown;
    }
}
