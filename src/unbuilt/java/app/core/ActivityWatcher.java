/*
 * Lifecycle callback tied to one activity instance. Once that instance is destroyed, it posts a
 * single DispatchRunnable to the front of the ActivityFields handler. It does this when a paused
 * activity's token field matches pendingToken. Destroy and start events for the watched instance
 * are recorded as flags, and onActivityPaused uses those flags as guards.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    /**
     * Captured at construction so the watched instance can still be recognised after the activity
     * reference is cleared on destroy.
     */
    public final int activityHash;
    public boolean destroyed = false;
    public boolean handled = false;
    /**
     * Compared by reference with the paused activity's token field, and cleared once the dispatch
     * is posted.
     */
    public Object pendingToken;
    public boolean started = false;

    public ActivityWatcher(Activity activity) {
        this.activity = activity;
        this.activityHash = activity.hashCode();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        // The reference check means only the watched instance sets destroyed; nulling the field
        // drops the reference to it.
        if (this.activity == activity) {
            this.activity = null;
            this.destroyed = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        // Acts only after the watched activity was destroyed, only if it never started, and only
        // once.
        if (!this.destroyed || this.handled || this.started) {
            return;
        }
        try {
            Object token = ActivityFields.tokenField.get(activity);
            if (token != this.pendingToken) {
                return;
            }
            // The hash identifies the watched instance even though the reference itself is already
            // null.
            if (activity.hashCode() == this.activityHash) {
                Object owner = ActivityFields.ownerField.get(activity);
                // Posting at the front of the queue makes the runnable run before messages already
                // waiting on that handler.
                ActivityFields.handler.postAtFrontOfQueue(new DispatchRunnable(owner, 11, token, false));
                // Setting handled makes every later pause return at the guard above, so the
                // runnable is posted at most once.
                this.handled = true;
                this.pendingToken = null;
            }
        } catch (Throwable ignored) {
            // reflection failures are ignored
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            this.started = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
