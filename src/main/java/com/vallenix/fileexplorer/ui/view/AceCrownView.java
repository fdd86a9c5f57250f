package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The crown shown beside the main screen's tabs for premium offers. */
public class AceCrownView extends AppCompatImageView {
    public AceCrownView(Context context) {
        super(context);
    }

    public AceCrownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Folds the crown away (the tab bar makes room for another view). */
    public void collapse() {
        setVisibility(GONE);
    }
}
