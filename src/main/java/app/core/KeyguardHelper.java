/*
 * Static helpers over KeyguardManager: getting it from a context, asking whether the device has a
 * secure lock, and building the confirm-credential intent.
 */
package app.core;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class KeyguardHelper {
    @Nullable
    public static Intent createCredentialIntent(@NonNull KeyguardManager manager,
                                                @Nullable CharSequence title, @Nullable CharSequence description) {
        // Returns null when no secure lock is set, so check the result before starting it.
        return manager.createConfirmDeviceCredentialIntent(title, description);
    }

    @Nullable
    public static KeyguardManager getKeyguardManager(@NonNull Context context) {
        return context.getSystemService(KeyguardManager.class);
    }

    public static boolean isDeviceSecure(@NonNull KeyguardManager manager) {
        return manager.isDeviceSecure();
    }
}
