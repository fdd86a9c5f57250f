package app.core;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

/** A helper tied to a screen and the lifecycle it follows (ReadBookSupplier kind 1 hands the reader as both). */
public final class ActivityHelper {
    public final Activity activity;
    public final LifecycleOwner owner;

    public ActivityHelper(Activity activity, LifecycleOwner owner) {
        this.activity = activity;
        this.owner = owner;
    }
}
