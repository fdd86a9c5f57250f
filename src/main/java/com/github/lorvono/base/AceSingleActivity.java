/*
 * Keeps at most one live instance per concrete subclass: each new instance finishes the one
 * already registered under its class name and takes its place in the shared map.
 */
package com.github.lorvono.base;

import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class AceSingleActivity extends AceCleanerBaseActivity {
    /**
     * Weak references let finished activities be collected even while their entry remains.
     */
    public static final HashMap<String, WeakReference<AceSingleActivity>> instances = new HashMap<>();
    public final String className = getClass().getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeakReference<AceSingleActivity> activityRef = instances.get(className);
        AceSingleActivity instance = activityRef == null ? null : activityRef.get();
        if (instance != null)
            instance.finish();
        instances.put(className, new WeakReference<>(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WeakReference<AceSingleActivity> activityRef = instances.get(className);
        AceSingleActivity instance = activityRef == null ? null : activityRef.get();
        // The newer instance re-registers in onCreate before the old one is destroyed, so this
        // check stops an old instance from removing its successor's entry.
        if (instance == this) {
            instances.remove(className);
        }
    }
}
