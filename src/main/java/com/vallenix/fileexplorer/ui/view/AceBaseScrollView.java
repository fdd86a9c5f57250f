package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the app's menu panels: a vertical linear layout the menu rows go into.
 */
public class AceBaseScrollView extends LinearLayout {

    public AceBaseScrollView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AceBaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public AceBaseScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }
}
