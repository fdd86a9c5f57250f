package app.core;

import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Event callbacks with the handler each is called on; one registered without a handler is called
 * on the thread that dispatches.
 */
public final class CallbackRegistry {
    private static final Map<EventCallback, Handler> CALLBACKS = new LinkedHashMap<>();

    public static synchronized void register(EventCallback callback, Handler handler) {
        CALLBACKS.put(callback, handler);
    }

    public static void dispatch(String category, String action, boolean authorized, Object object) {
        Map<EventCallback, Handler> callbacks;
        synchronized (CallbackRegistry.class) {
            callbacks = new LinkedHashMap<>(CALLBACKS);
        }
        for (Map.Entry<EventCallback, Handler> entry : callbacks.entrySet()) {
            EventCallback callback = entry.getKey();
            Handler handler = entry.getValue();
            if (handler == null) {
                callback.onEvent(category, action, authorized, object);
            } else {
                handler.post(() -> callback.onEvent(category, action, authorized, object));
            }
        }
    }
}
