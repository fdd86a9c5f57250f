package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The scroller around the address bar: it keeps the last folder in view (fullScroll to the right
 * after the path changes).
 */
public class AceCustomHorizontalScrollView extends HorizontalScrollView {

    public AceCustomHorizontalScrollView(Context context) {
        super(context);
    }

    public AceCustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AceCustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
