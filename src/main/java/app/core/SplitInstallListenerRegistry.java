package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The process's split-install state listeners (TypedHolder kind 14 provides it to the split-install
 * graph). Install-state updates are posted on handler, the main thread, and go to every listener.
 */
public final class SplitInstallListenerRegistry {
    private static SplitInstallListenerRegistry instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Set<SplitInstallStateUpdatedListener> listeners = new CopyOnWriteArraySet<>();

    public static synchronized SplitInstallListenerRegistry get(Context context) {
        if (instance == null) {
            instance = new SplitInstallListenerRegistry();
        }
        return instance;
    }

    /** Hands state to every listener. */
    public void notifyListeners(SplitInstallSessionState state) {
        for (SplitInstallStateUpdatedListener listener : listeners) {
            listener.onStateUpdate(state);
        }
    }
}
