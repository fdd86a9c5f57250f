/*
 * Check box that, once inflated, replaces its button tint with a list built from one fixed accent
 * colour, overriding any tint set from XML during construction.
 */
package com.vallenix.fileexplorer.ui.widget.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.core.ColorTints;

public class ThemeAppCompatCheckBox extends AppCompatCheckBox {

    public ThemeAppCompatCheckBox(Context context) {
        super(context);
    }

    public ThemeAppCompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeAppCompatCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // This opaque ARGB value is passed as both the first and the third argument of
        // createTintList.
        int accentColor = Color.parseColor("#FF1F6AFF");
        setButtonTintList(ColorTints.createTintList(accentColor, getContext(), accentColor));
    }
}
