/*
 * Display listener that ignores added and removed displays and, on each display change, submits a
 * new CleanupTask built with code 24 through ads_mobile_sdk.c72.a.submit.
 */
package app.core;

import android.hardware.display.DisplayManager;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayAdded(int i) {
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayChanged(int i) {
        ads_mobile_sdk.c72.a.submit(new CleanupTask(24));
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayRemoved(int i) {
    }
}
