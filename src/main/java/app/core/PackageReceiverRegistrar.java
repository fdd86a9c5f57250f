/*
 * Ties a package-change BroadcastReceiver to a lifecycle. onStart registers it, onDestroy
 * unregisters it, and onStop unregisters it only while AnimatorAdapter.keepAlive is true. The
 * context and receiver are static fields that callers must set before onStart. If either is null,
 * both registration and unregistration do nothing. The static registered flag prevents registering
 * twice and unregistering a receiver that is not registered. The shared filter matches package
 * added, removed and replaced broadcasts.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashSet;

public final class PackageReceiverRegistrar implements DefaultLifecycleObserver {
    public static final PackageReceiverRegistrar INSTANCE;
    public static Context context;
    public static final IntentFilter intentFilter;
    public static final LinkedHashSet pending;
    public static BroadcastReceiver packageReceiver;
    public static boolean registered;

    static {
        PackageReceiverRegistrar packageReceiverRegistrar = new PackageReceiverRegistrar();
        INSTANCE = packageReceiverRegistrar;
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        pending = linkedHashSet;
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter2.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter2.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI as their data, so without this scheme the filter
        // would match none of them.
        intentFilter2.addDataScheme("package");
        intentFilter = intentFilter2;
    }

    public static void unregisterReceiver() {
        if (registered) {
            Context context2 = context;
            if (context2 == null) {
                return;
            }
            BroadcastReceiver receiver = packageReceiver;
            if (receiver == null) {
                return;
            }
            // Any exception from unregistering is swallowed. The finally block clears the flag
            // either way, so a later onStart can register again.
            try {
                context2.unregisterReceiver(receiver);
            } catch (Exception unused) {
            } finally {
                registered = false;
            }
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner owner) {
        unregisterReceiver();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner owner) {
        if (registered) {
            return;
        }
        Context context2 = context;
        if (context2 == null) {
            return;
        }
        BroadcastReceiver receiver = packageReceiver;
        if (receiver == null) {
            return;
        }
        // The flag is set only after registerReceiver returns, so if registration throws, the next
        // onStart tries again.
        context2.registerReceiver(receiver, intentFilter);
        registered = true;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner owner) {
        if (AnimatorAdapter.keepAlive) {
            unregisterReceiver();
        }
    }
}
