package app.core;

import android.app.Activity;
import android.content.Context;

/** A screen as the helpers see it: its context, its activity, result listeners, the main thread. */
public interface HostContext {
    Context getHostContext();

    Activity asActivity();

    void listenOnActivityResult(ActivityResultListener listener);

    default void runOnMainThread(Runnable runnable) {
        asActivity().runOnUiThread(runnable);
    }
}
