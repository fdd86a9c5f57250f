package app.core;

import android.content.res.Configuration;
import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.fileexplorer.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A pick in the settings' single-choice dialogs. Mode 0 stores the search engine (its index under
 * key_pref_search_engine); mode 1 stores the theme ("System", "Dark" or "Light", from
 * themeValues) and applies it.
 */
public final class SettingsChoiceCallback implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
    public final SettingsFragment fragment;
    public final int mode;

    public SettingsChoiceCallback(SettingsFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public Unit invoke(MaterialDialog dialog, Integer index, CharSequence text) {
        if (this.mode == 0) {
            PrefsUtil.getPreferences(App.instance).edit().putInt("key_pref_search_engine", index).apply();
            this.fragment.searchEnginePref.setSummary(text);
        } else {
            String theme = this.fragment.themeValues[index];
            PrefsUtil.getPreferences(App.instance).edit().putString("key_pref_theme_setting", theme).apply();
            boolean night = "Dark".equals(theme) || ("System".equals(theme)
                    && (this.fragment.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
            ThemeSettings.nightMode = night;
            ThemeSettings.themeName = night ? "Dark" : "Light";
            this.fragment.updateThemeSummary(theme);
            App.instance.applyTheme();
        }
        return Unit.INSTANCE;
    }
}
