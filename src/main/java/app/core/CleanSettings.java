package app.core;

/** The junk cleaner's settings: init loads them (scan types, ignore list) before a result list is built. */
public final class CleanSettings {
    private CleanSettings() {
    }

    public static void init() {
        TrashScanConfig.getInstance(AppUtils2.app);
    }
}
