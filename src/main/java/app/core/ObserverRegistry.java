package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ObserverRegistry {
    public static final CopyOnWriteArrayList<EventObserver> observers = new CopyOnWriteArrayList<>();
}
