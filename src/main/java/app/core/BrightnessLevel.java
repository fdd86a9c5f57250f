/*
 * Turns the window's brightness into a whole-number level kept in level. When the window follows
 * the system, it uses the system setting instead. The result falls back to 15 when it is not
 * positive.
 */
package app.core;

import android.provider.Settings;

import com.github.talroro.M3PlayerActivity;

public final class BrightnessLevel {
    public final M3PlayerActivity activity;
    public int level;

    public BrightnessLevel(M3PlayerActivity activity) {
        this.activity = activity;
        float screenBrightness = activity.getWindow().getAttributes().screenBrightness;
        // A window value of -1 means it follows the system, so the 0–255 system setting is read
        // and scaled to 0–1.
        if (Float.compare(screenBrightness, -1.0f) == 0) {
            try {
                float currentBrightness = Settings.System.getInt(activity.getContentResolver(), "screen_brightness", -1);
                currentBrightness = Math.abs(currentBrightness);
                screenBrightness = currentBrightness > 255.0f ? currentBrightness % 255.0f : currentBrightness;
                screenBrightness /= 255.0f;
            }
            catch (Exception settingNotFoundException) {
                // nothing to do
            }
        }
        if (screenBrightness > 1.0f) {
            screenBrightness %= 1.0f;
        }
        // Takes the square root, then scales it linearly: 0.25 gives round((0.5 - 0.064) * 32.05)
        // = 14. A negative value yields -1.
        int value = screenBrightness < 0.0f ? -1 : (int)Math.round((Math.sqrt(screenBrightness) - 0.064d) * 32.05128205128205d);
        // Zero and -1 both fall back to 15.
        level = value > 0 ? value : 15;
    }

}
