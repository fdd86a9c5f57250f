package app.core;

import android.content.Context;
import android.content.IntentFilter;

import com.vallenix.fileexplorer.PackageReceiverManager$init$1;

import java.util.LinkedHashSet;

public final class PackageReceiverRegistrar implements LifecycleObserver {
    public static final PackageReceiverRegistrar INSTANCE;
    public static Context context;
    public static final IntentFilter intentFilter;
    public static final LinkedHashSet pending;
    public static PackageReceiverManager$init$1 packageReceiver;
    /**
     * Guards against registering twice or unregistering a receiver that is not registered.
     */
    public static boolean registered;

    static {
        PackageReceiverRegistrar packageReceiverRegistrar = new PackageReceiverRegistrar();
        INSTANCE = packageReceiverRegistrar;
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        pending = linkedHashSet;
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter = intentFilter2;
    }

    public static void unregisterReceiver() {
        if (registered) {
            Context context2 = context;
            // Without a context or receiver this returns early and registered stays true.
            if (context2 == null) {
                return;
            }
            PackageReceiverManager$init$1 receiver = packageReceiver;
            if (receiver == null) {
                return;
            }
            try {
                context2.unregisterReceiver(receiver);
            } catch (Exception unused) {
            } finally {
                // Cleared in finally so the flag resets even when unregisterReceiver throws, as
                // Android does for unknown receivers.
                registered = false;
            }
        }
    }

    @Override // app.core.LifecycleObserver
    public final void onDestroy(LifecycleOwner owner) {
        unregisterReceiver();
    }

    @Override // app.core.LifecycleObserver
    public final void onStart(LifecycleOwner owner) {
        if (registered) {
            return;
        }
        // Does nothing until both context and packageReceiver have been assigned.
        Context context2 = context;
        if (context2 == null) {
            return;
        }
        PackageReceiverManager$init$1 receiver = packageReceiver;
        if (receiver == null) {
            return;
        }
        context2.registerReceiver(receiver, intentFilter);
        registered = true;
    }

    @Override // app.core.LifecycleObserver
    public final void onStop(LifecycleOwner owner) {
        // When keepAlive is false the receiver stays registered past onStop until onDestroy.
        if (AnimatorAdapter.keepAlive) {
            unregisterReceiver();
        }
    }
}
