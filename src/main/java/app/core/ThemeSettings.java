package app.core;

/**
 * The theme the screens pick before they inflate: "Light" or "Dark". nightMode is set when the
 * user turns night mode on or off; App.applyTheme hands it to AppCompat.
 */
public final class ThemeSettings {
    public static String themeName = "Light";
    public static String themeMode = "Light";
    public static boolean nightMode;
}
