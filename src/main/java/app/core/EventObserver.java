package app.core;

/**
 * An observer registered in ObserverRegistry from a process other than the main one (where the
 * SettingsHolder is not loaded); kind tells its owner.
 */
public final class EventObserver {
    public final int kind;

    public EventObserver(int kind) {
        this.kind = kind;
    }
}
