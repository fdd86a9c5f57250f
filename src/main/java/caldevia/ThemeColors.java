package caldevia;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.App;

import app.core.ThemeSettings;

/**
 * Colours of the theme the screens pick ("Light" or "Dark").
 */
public final class ThemeColors {
    public static int backgroundColor() {
        return App.context.getColor("Dark".equals(ThemeSettings.themeName) ? R.color.theme_bg_dark : R.color.theme_bg_light);
    }
}
