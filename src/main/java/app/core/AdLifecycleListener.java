/*
 * Declares the lifecycle callbacks that an ad activity forwards to a listener. attachActivity and
 * onDestroy must be implemented. The other hooks and await default to doing nothing, so an
 * implementer overrides only the events it needs.
 */
package app.core;

import android.content.res.Configuration;

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AdLifecycleListener {
    void attachActivity(AdActivity adActivity);

    /**
     * The default returns Unit.INSTANCE at once, so nothing is awaited.
     */
    default Object await(LifecycleEvent event, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    void onDestroy();

    default void onConfigurationChanged(Configuration configuration) {
    }

    default void onCreate() {
    }

    default void onPause() {
    }

    default void onPostResume() {
    }

    default void onResume() {
    }

    default void onRestart() {
    }

    default void onStart() {
    }

    default void onStop() {
    }
}
