package app.core;

import android.view.View;

/**
 * Holds a bar's layout that fades out (BackgroundTask4 kind 13).
 */
public final class AppCompatLayoutHolder {
    public View layout;

    public AppCompatLayoutHolder(View layout) {
        this.layout = layout;
    }
}
