package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the pages that wait for the scanned settings (SettingsListener) when a scan has finished:
 * loaded stays true from then on, active is false while a scan runs.
 */
public final class SettingsHolder {
    private static SettingsHolder instance;

    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public volatile boolean loaded;
    public volatile boolean active = true;

    public static synchronized SettingsHolder getInstance() {
        if (instance == null) {
            instance = new SettingsHolder();
        }
        return instance;
    }

    public static SettingsHolder get() {
        return getInstance();
    }

    /** A scan finished: every listener reloads. */
    public void refresh() {
        this.loaded = true;
        this.active = true;
        for (Object listener : this.listeners) {
            ((SettingsListener) listener).onLoaded();
        }
    }
}
