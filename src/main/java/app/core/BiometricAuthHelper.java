/*
 * Passes the authenticator flags to BiometricManager and returns its status code unchanged.
 */
package app.core;

import android.hardware.biometrics.BiometricManager;

import androidx.annotation.NonNull;

public abstract class BiometricAuthHelper {
    public static int canAuthenticate(@NonNull BiometricManager bm, int authenticators) {
        return bm.canAuthenticate(authenticators);
    }
}
