package app.core;

import android.content.SharedPreferences;
import com.vallenix.fileexplorer.App;

/**
 * The preset password: a password saved ahead, which the lock dialogs can fill in when "use
 * preset password" is on. Kept in the app's default preferences.
 */
public final class PresetPasswordManager {
    private static final String KEY_PASSWORD = "key_preset_password";
    private static final String KEY_USE = "key_use_preset_password";
    private static PresetPasswordManager instance;

    private PresetPasswordManager() {
    }

    public static synchronized PresetPasswordManager getInstance() {
        if (instance == null) {
            instance = new PresetPasswordManager();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return PrefsUtil.getPreferences(App.instance);
    }

    public boolean hasPresetPassword() {
        String password = getPassword();
        return password != null && password.length() > 0;
    }

    public String getPassword() {
        return prefs().getString(KEY_PASSWORD, null);
    }

    public void setPassword(String password) {
        prefs().edit().putString(KEY_PASSWORD, password).apply();
    }

    public void clearPassword() {
        prefs().edit().remove(KEY_PASSWORD).remove(KEY_USE).apply();
    }

    public boolean isUsePresetPassword() {
        return prefs().getBoolean(KEY_USE, false);
    }

    public void setUsePresetPassword(boolean use) {
        prefs().edit().putBoolean(KEY_USE, use).apply();
    }
}
