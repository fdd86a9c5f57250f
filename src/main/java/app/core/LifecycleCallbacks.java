package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches activities: with a host (recreation) it records when the host starts and is destroyed,
 * activity being the host's token that AlbumArtLoader kind 9 sets; without one (ads) it keeps the
 * resumed activity and whether the app is in the foreground.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public Object activity;
    public Activity host;
    public Activity current;
    public boolean started;
    public boolean destroyed;
    public boolean foreground;

    public LifecycleCallbacks() {
    }

    public LifecycleCallbacks(Activity host) {
        this.host = host;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity == this.host) {
            this.started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.current = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == this.current) {
            this.current = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == this.host) {
            this.host = null;
            this.destroyed = true;
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        this.foreground = true;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        this.foreground = false;
    }
}
