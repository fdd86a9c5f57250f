// Stand-in for the office document engine's word-layout model: the display density that point
// sizes are scaled by, and the default tab stop width in pixels (half an inch at 96 dpi).
package app.core;

import android.content.res.Resources;

public final class Density {
    public static float scale = Resources.getSystem().getDisplayMetrics().density;
    public static float tabWidth = 48.0f * scale;
}
