package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences, the file the settings screens write.
 */
public final class PrefsUtil {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SharedPreferences get(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences getPrefs(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences getDefault(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences getDefaultPreferences(Context context) {
        return getPreferences(context);
    }
}
