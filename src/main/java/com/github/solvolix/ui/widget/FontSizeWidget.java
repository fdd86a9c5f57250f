package com.github.solvolix.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.core.TextReader;

/** The reader's text-size slider: progress is the text size minus 5; applyTheme tints it with the reader's text colour. */
public class FontSizeWidget extends AppCompatSeekBar {

    public FontSizeWidget(Context context) {
        super(context);
    }

    public FontSizeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyTheme() {
        ColorStateList tint = ColorStateList.valueOf(TextReader.getPrimaryTextColor(getContext()));
        setProgressTintList(tint);
        setThumbTintList(tint);
    }
}
