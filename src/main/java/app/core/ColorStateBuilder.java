package app.core;

import android.content.res.ColorStateList;

/** Builds a text colour list: disabled, pressed, selected or checked (the accent), focused, else normal. */
public final class ColorStateBuilder {
    public int normalColor;
    public int accentColor;
    public int disabledColor;
    public int pressedColor;
    public int focusedColor;

    public ColorStateBuilder setAccentColor(int color) {
        this.accentColor = color;
        return this;
    }

    public ColorStateList build() {
        int[][] states = {{-android.R.attr.state_enabled}, {android.R.attr.state_pressed},
                {android.R.attr.state_selected}, {android.R.attr.state_checked}, {android.R.attr.state_focused}, {}};
        return new ColorStateList(states, new int[]{disabledColor, pressedColor, accentColor, accentColor, focusedColor, normalColor});
    }
}
