package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldevia.file.manager.R;

public final class ThemeHelper {
    /**
     * Views added straight to the window manager get no activity theme colours: the root takes
     * the dialog background and every text view the theme's text colour.
     */
    public static void applyTheme(View view, Context context) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (group.getBackground() == null && group.getChildCount() > 0) {
                group.setBackgroundColor(CommonUtils.resolveColorAttr(context, R.attr.md_background_color));
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i), context);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(CommonUtils.resolveColorAttr(context, R.attr.a2z));
        }
    }
}
