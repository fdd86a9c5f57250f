/*
 * Material text input layout that tints its hint with a colour state list. The accent comes from
 * the saved accent_color preference in app_themes, falling back to the theme's hf attribute and
 * then to the fixed colour #263238.
 */
package com.github.solvolix.ui.widget.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.caldevia.file.manager.R;

import app.core.ColorStateBuilder;

public final class TextInputLayout extends com.google.android.material.textfield.TextInputLayout {

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Layout previews stop here, so they skip the preference and theme lookups.
        if (isInEditMode()) {
            return;
        }

        ColorStateBuilder stateBuilder = new ColorStateBuilder();
        stateBuilder.normalColor = Color.BLACK;
        stateBuilder.accentColor = Color.GRAY;
        stateBuilder.disabledColor = Color.BLACK;
        stateBuilder.pressedColor = Color.BLACK;
        stateBuilder.focusedColor = Color.BLACK;

        SharedPreferences prefs = context.getSharedPreferences("app_themes", Context.MODE_PRIVATE);

        int color = Color.parseColor("#263238");
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{R.attr.hf});
        // A failed lookup keeps #263238, and the array is recycled either way.
        try {
            color = array.getColor(0, color);
        } catch (Exception e) {
        } finally {
            array.recycle();
        }
        // A stored accent_color wins over the theme value.
        stateBuilder.setAccentColor(prefs.getInt("accent_color", color));
        setDefaultHintTextColor(stateBuilder.build());
    }
}
