/*
 * Text view whose text colour is set once, at construction, to the accent colour that ThemeColors
 * returns for its context.
 */
package com.github.solvolix.ui.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.ThemeColors;

public final class AccentTextView extends AppCompatTextView {

    public AccentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(ThemeColors.accentColor(context));
    }
}
