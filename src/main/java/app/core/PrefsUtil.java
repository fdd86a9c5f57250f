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
}
