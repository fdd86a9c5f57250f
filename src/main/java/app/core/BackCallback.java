package app.core;

import androidx.activity.OnBackPressedCallback;

/** Consumes back presses while it is enabled, so the splash cannot be left half started. */
public final class BackCallback extends OnBackPressedCallback {
    public int consumed;

    public BackCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public void handleOnBackPressed() {
        consumed++;
    }
}
