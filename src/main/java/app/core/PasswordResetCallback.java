package app.core;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;
import com.vallenix.fileexplorer.App;

/**
 * "Forgot password" in the settings: once the fingerprint or face check passes, the lock
 * password is removed and both locks are turned off, so a new one can be set.
 */
public final class PasswordResetCallback extends BiometricPrompt.AuthenticationCallback {
    public final FragmentActivity activity;
    public final ItemBridge bridge;

    public PasswordResetCallback(FragmentActivity activity, ItemBridge bridge) {
        this.activity = activity;
        this.bridge = bridge;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        AppSettings.setLockPassword(null);
        App.instance.startPasswordEnabled = false;
        App.instance.hiddenPasswordEnabled = false;
        App.instance.putSetting(false, "enable_start_psd");
        App.instance.putSetting(false, "enable_hided_psd");
        this.activity.recreate();
    }
}
