package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.github.solvolix.help.config.ThemeConfig;

/** The note editor's icon tints, read from its theme when the editor starts; the readers' theme colours. */
public final class ThemeColors {
    public static int iconTint;
    public static int disabledTint;
    public static int altTint;
    public final int kind;

    public ThemeColors(int kind) {
        this.kind = kind;
    }

    /** drawable res tinted with the icon tint. */
    public static Drawable loadDrawable(Context context, int res) {
        Drawable drawable = ContextCompat.getDrawable(context, res).mutate();
        drawable.setTint(iconTint);
        return drawable;
    }

    /** The colour under key of the reader's applied style (ThemeConfig.applyConfig), else fallback. */
    private static int styleColor(Context context, String key, int fallback) {
        String color = ThemeConfig.appliedColor(context, key);
        return color != null ? Color.parseColor(color) : fallback;
    }

    public static int accentColor(Context context) {
        return styleColor(context, "readerAccent", Wall.getAccentColor(context));
    }

    /** The window background of the theme. */
    public static int backgroundColor(Context context) {
        return styleColor(context, "readerBackground", ThemeUtils.resolveColor(context, android.R.attr.colorBackground));
    }

    /** The bars' colour: until a style is applied, that of the first PDF style, which the style panel shows chosen. */
    public static int bottomBackground(Context context) {
        return styleColor(context, "readerBottomBackground", Color.parseColor(ThemeConfig.INSTANCE.getPdfConfigList().get(0).getSecondColor()));
    }

    public static int primaryTextColor(Context context) {
        return styleColor(context, "readerTextColor", ThemeUtils.resolveColor(context, android.R.attr.textColorPrimary));
    }

    /** The text colour at about half strength. */
    public static int secondaryTextColor(Context context) {
        return (primaryTextColor(context) & 0x00FFFFFF) | 0x8A000000;
    }
}
