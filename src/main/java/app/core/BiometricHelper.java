package app.core;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BiometricHelper {
    /**
     * canAuthenticate() with no arguments is the API 29 form, deprecated from API 30.
     */
    public static int canAuthenticateStatus(@NonNull BiometricManager biometricManager) {
        return biometricManager.canAuthenticate();
    }

    @Nullable
    public static BiometricManager getBiometricManager(@NonNull Context context) {
        // May return null when the service is unavailable, hence @Nullable.
        return context.getSystemService(BiometricManager.class);
    }
}
