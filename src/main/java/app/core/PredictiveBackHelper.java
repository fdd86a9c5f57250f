/*
 * Registers one OnBackInvokedCallback on a view's dispatcher that forwards back events to a
 * BackEventHandler, and unregisters it later. The callback field serves as the registered flag:
 * registerCallback does nothing while it is set, and unregisterCallback clears it.
 */
package app.core;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;

import java.util.Objects;

public class PredictiveBackHelper {
    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(BackEventHandler backHandler) {
        Objects.requireNonNull(backHandler);
        return backHandler::onBackInvoked;
    }

    public void registerCallback(@NonNull BackEventHandler backHandler, @NonNull View view, boolean z) {
        if (this.callback == null) {
            OnBackInvokedDispatcher findOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher();
            // With no dispatcher, nothing is registered and callback stays null, so a later call
            // can try again.
            if (findOnBackInvokedDispatcher == null) {
                return;
            }
            this.callback = createCallback(backHandler);
            // 1000000 is PRIORITY_OVERLAY, which runs ahead of callbacks at the default priority
            // 0.
            findOnBackInvokedDispatcher.registerOnBackInvokedCallback(z ? 1000000 : 0, this.callback);
        }
    }

    public void unregisterCallback(@NonNull View view) {
        OnBackInvokedDispatcher findOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher();
        if (findOnBackInvokedDispatcher == null) {
            return;
        }
        findOnBackInvokedDispatcher.unregisterOnBackInvokedCallback(this.callback);
        this.callback = null;
    }
}
