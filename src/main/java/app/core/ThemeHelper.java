package app.core;

import android.content.Context;
import android.view.View;

import com.caldevia.file.manager.R;

public final class ThemeHelper {
    /**
     * Views added straight to the window manager get no dialog background from an activity
     * theme: a content view without a background takes the theme's dialog background. The popup
     * container, which covers the window over the dim, stays transparent.
     */
    public static void applyTheme(View view, Context context) {
        if (!(view instanceof PopupContainer) && view.getBackground() == null) {
            view.setBackgroundColor(CommonUtils.resolveColorAttr(context, R.attr.md_background_color));
        }
    }

    /** The file's name without its extension. */
    public static String getBaseName(java.io.File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** A player list picked its position-th entry (code 1 audio list, 3 video list): the player plays it. */
    public static void notifyState(PlayerController controller, int code, Integer position) {
        controller.select(code, position);
    }
}
