package app.core;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

/**
 * A language change that goes through a connection: made before the connection is up, it waits
 * as the single pending task (TaskRunnable5 kind 1).
 */
public final class LanguageConnection {
    public Object connection;
    public Runnable pendingTask;

    /** Sets the app language; "" follows the system. */
    public static void apply(String language) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language));
    }
}
