package app.core;

import android.content.Context;
import android.provider.Settings;

import com.vallenix.fileexplorer.App;

/**
 * Whether the device has animations turned off (the animator duration scale set to 0 in the
 * developer options), read once when the class loads; loaded says whether it could be read.
 */
public final class AnimationPrefs {
    public static boolean loaded;
    public static boolean disabled;

    static {
        Context context = App.context;
        if (context != null) {
            disabled = Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) == 0.0f;
            loaded = true;
        }
    }
}
