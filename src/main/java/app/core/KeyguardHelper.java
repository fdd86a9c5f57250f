package app.core;

import android.app.KeyguardManager;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class KeyguardHelper {
    @Nullable
    public static Intent createCredentialIntent(@NonNull KeyguardManager manager,
                                                @Nullable CharSequence title, @Nullable CharSequence description) {
        // Returns null when the device has no secure lock screen set up.
        return manager.createConfirmDeviceCredentialIntent(title, description);
    }
}
