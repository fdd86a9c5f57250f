package app.core;

import android.util.Log;

/** The consent flow's log. */
public final class ConsentLog {
    public static final ConsentLog instance = new ConsentLog();

    public void log(String message) {
        Log.w("Consent", message);
    }
}
