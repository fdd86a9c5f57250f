package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The dialog windows asked for and not answered yet, by request id (AceDialogActivity.requestId):
 * an answered request leaves the map.
 */
public final class DialogRegistry {
    public static final ConcurrentHashMap pending = new ConcurrentHashMap();

    private DialogRegistry() {
    }
}
