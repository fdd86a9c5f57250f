package app.core;

import com.vallenix.fileexplorer.MainActivity;

/**
 * Hands the main activity to a callback that runs after the caller has returned.
 */
public final class ActivityRef {
    public final MainActivity activity;

    public ActivityRef(MainActivity activity) {
        this.activity = activity;
    }
}
