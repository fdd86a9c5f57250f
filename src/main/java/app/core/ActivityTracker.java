/*
 * Keeps a process-wide list of weak references to created activities and is registered as
 * application lifecycle callbacks. onActivityCreated appends a reference, and onActivityDestroyed
 * removes the first one whose referent is that activity. The other callbacks only reject a null
 * argument. Weak references let an activity be garbage-collected even while its entry is still in
 * the list.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static final ActivityTracker INSTANCE = new ActivityTracker();
    /**
     * Shared mutable state with no locking. An entry whose referent has already been collected
     * returns null from get(), and onActivityDestroyed skips it rather than removing it.
     */
    public static final ArrayList activityReferences = new ArrayList();
    public static final ArrayList destroyedActivities = new ArrayList();

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // getClass() makes a null activity throw NullPointerException before anything is recorded.
        activity.getClass();
        activityReferences.add(new WeakReference(activity));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
        ArrayList arrayList = activityReferences;
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            WeakReference weakReference = (WeakReference) it.next();
            if (weakReference.get() != null && weakReference.get() == activity) {
                // Removing through the list rather than the iterator works only because the loop
                // breaks right after; iterating further would throw
                // ConcurrentModificationException.
                arrayList.remove(weakReference);
                if (destroyedActivities.size() == 0) {
                    arrayList.size();
                }
                break;
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        activity.getClass();
        bundle.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        activity.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
    }
}
