package com.github.solvolix.ui.book.read.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The reader's page text view: it draws nothing until shouldDraw is switched on. */
public class ContentTextView extends View {
    public boolean shouldDraw;

    public ContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
