package app.core;

/** The note editor's colour themes; the setting "pref_current_theme" is an index into themes. */
public final class ThemeList {
    public static final Theme[] themes = {
            new Theme("default", "Light", false),
            new Theme("tomorrow_night", "Dark", true)
    };

    private ThemeList() {
    }
}
