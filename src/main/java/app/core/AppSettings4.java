package app.core;

/**
 * Theme state: the theme in effect, "Dark" or "Light", as AppUtils3.applyNightMode resolves it.
 */
public final class AppSettings4 {
    public static String currentTheme;
}
