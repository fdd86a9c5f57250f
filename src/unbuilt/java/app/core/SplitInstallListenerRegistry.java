/*
 * Keeps one process-wide registry that receives split-install update broadcasts and passes each
 * state on to registered listeners. getInstance() creates it on first use with zzo.INSTANCE and
 * the caller's context. Later calls return that same instance and ignore their context.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.splitinstall.zzo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class SplitInstallListenerRegistry extends StateUpdateReceiver {
    public static SplitInstallListenerRegistry instance;
    public final zzo splitInstaller;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final LinkedHashSet listeners = new LinkedHashSet();

    public SplitInstallListenerRegistry(Context context, zzo splitInstaller) {
        super(new PlayLogger("SplitInstallListenerRegistry"), new IntentFilter("com.google.android.play.core.splitinstall.receiver.SplitInstallUpdateIntentService"), context);
        this.splitInstaller = splitInstaller;
    }

    public static synchronized SplitInstallListenerRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new SplitInstallListenerRegistry(context, zzo.INSTANCE);
        }
        return instance;
    }

    public final void notifyStatus(SplitInstallState splitInstallState) {
        synchronized (this) {
            // Each set is copied before iterating, so a listener can register or unregister inside
            // its callback without ConcurrentModificationException. This registry's listeners run
            // first, in insertion order, then the inherited updateListeners in no fixed order; all
            // callbacks run while the registry's lock is held.
            Iterator it = new LinkedHashSet(this.listeners).iterator();
            while (it.hasNext()) {
                ((StateListener) it.next()).onStateUpdate(splitInstallState);
            }
            synchronized (this) {
                Iterator it2 = new HashSet(this.updateListeners).iterator();
                while (it2.hasNext()) {
                    StateListener stateListener = (StateListener) it2.next();
                    stateListener.onStateUpdate(splitInstallState);
                }
            }
        }
    }
}
