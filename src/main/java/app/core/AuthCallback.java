package app.core;

import androidx.biometric.BiometricPrompt;

import com.afollestad.materialdialogs.MaterialDialog;

/** The biometric check behind a dialog: a success closes the dialog, so the holder's step goes on. */
public final class AuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final VariantHolder2 holder;
    public final MaterialDialog dialog;

    public AuthCallback(VariantHolder2 holder, MaterialDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        UnlockPasswordCallback.unlocked(holder, dialog);
    }
}
