package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/** Hands a text message to every registered listener (TaskRunnable6 kind 26 posts one on the main thread). */
public final class MessageBroadcaster {
    public static final MessageBroadcaster INSTANCE = new MessageBroadcaster();
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onMessage(String message);
    }

    public void post(String message) {
        for (Listener listener : listeners) {
            listener.onMessage(message);
        }
    }
}
