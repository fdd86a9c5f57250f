/*
 * Checks, through the platform BiometricManager looked up from a Context, whether biometric
 * authentication can be used. The static helpers wrap the system-service lookup and the
 * no-argument status check. isBiometricReady combines the lookup with a check for the strong or
 * weak authenticator class.
 */
package app.core;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BiometricHelper {
    public final Context context;

    public BiometricHelper(Context context) {
        this.context = context;
    }

    public static int canAuthenticateStatus(@NonNull BiometricManager biometricManager) {
        return biometricManager.canAuthenticate();
    }

    @Nullable
    public static BiometricManager getBiometricManager(@NonNull Context context) {
        return context.getSystemService(BiometricManager.class);
    }

    /**
     * True when a biometric of the asked class (strong, or else weak) is enrolled and usable.
     */
    public boolean isBiometricReady(boolean strong) {
        BiometricManager manager = getBiometricManager(this.context);
        int authenticators = strong ? BiometricManager.Authenticators.BIOMETRIC_STRONG : BiometricManager.Authenticators.BIOMETRIC_WEAK;
        // A null manager yields false rather than throwing, and any status other than
        // BIOMETRIC_SUCCESS also yields false.
        return manager != null && manager.canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
