/*
 * Base text view for the other views here. Each constructor sets locale text direction after the
 * super call, so it replaces any text direction set in XML attributes.
 */
package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text direction follows the locale rather than the
 * text's characters.
 */
public class DirectionTextView extends AppCompatTextView {
    public DirectionTextView(Context context) {
        super(context);
        setTextDirection(TEXT_DIRECTION_LOCALE);
    }

    public DirectionTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTextDirection(TEXT_DIRECTION_LOCALE);
    }

    public DirectionTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setTextDirection(TEXT_DIRECTION_LOCALE);
    }
}
