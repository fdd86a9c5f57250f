/*
 * Passes an allowed-authenticators bit mask straight to a platform BiometricPrompt builder through
 * one static helper.
 */
package app.core;

import android.hardware.biometrics.BiometricPrompt;

import androidx.annotation.NonNull;

public abstract class BiometricPromptCompat {
    public static void setAllowedAuthenticators(@NonNull BiometricPrompt.Builder builder, int authenticators) {
        builder.setAllowedAuthenticators(authenticators);
    }
}
