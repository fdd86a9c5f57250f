package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.vallenix.fileexplorer.App;

import java.security.SecureRandom;

/**
 * The key of CommonUtils.encryptString/decryptString (the saved server passwords): made once per
 * install from random bytes and kept in the app's private preferences, so what one run encrypts a
 * later run decrypts.
 */
public final class DictUtils {
    private static final String PREFS = "string_cipher";
    private static final String KEY = "key";

    private DictUtils() {
    }

    /** The 8 characters whose bytes make the DES key (ObjectHolder(String)). */
    public static synchronized String getKeyBytes() {
        SharedPreferences prefs = App.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = prefs.getString(KEY, null);
        if (key == null) {
            byte[] bytes = new byte[6];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString(KEY, key).commit();
        }
        return key;
    }
}
