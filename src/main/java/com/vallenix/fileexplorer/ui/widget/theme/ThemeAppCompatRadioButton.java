/*
 * Radio button that, once inflated, replaces its button tint with a list built from the current
 * theme's md_color_widget_unchecked attribute, so the colour follows the theme rather than a fixed
 * value.
 */
package com.vallenix.fileexplorer.ui.widget.theme;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.caldevia.file.manager.R;

import app.core.ColorTints;
import app.core.CommonUtils;

public class ThemeAppCompatRadioButton extends AppCompatRadioButton {
    public ThemeAppCompatRadioButton(Context context) {
        super(context);
    }

    public ThemeAppCompatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeAppCompatRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        final Context context = getContext();
        final int tintColor = CommonUtils.resolveColorAttr(getContext(), R.attr.md_color_widget_unchecked);
        // The check box passes its accent colour as this third argument; this widget passes 0
        // instead.
        int backgroundColor = 0;
        setButtonTintList(ColorTints.createTintList(tintColor, context, backgroundColor));
    }
}
