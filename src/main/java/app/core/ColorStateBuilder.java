package app.core;

import android.content.res.ColorStateList;

/** Builds a colour state list: disabled, pressed, focused, checked/selected (the accent) and the normal colour. */
public final class ColorStateBuilder {
    public int normalColor;
    public int accentColor;
    public int disabledColor;
    public int pressedColor;
    public int focusedColor;

    public void setAccentColor(int color) {
        accentColor = color;
    }

    public ColorStateList build() {
        return new ColorStateList(new int[][]{
                ThemeUtils.DISABLED_STATE_SET, ThemeUtils.PRESSED_STATE_SET, ThemeUtils.FOCUSED_STATE_SET,
                ThemeUtils.CHECKED_STATE_SET, ThemeUtils.EMPTY_STATE_SET},
                new int[]{disabledColor, pressedColor, focusedColor, accentColor, normalColor});
    }
}
