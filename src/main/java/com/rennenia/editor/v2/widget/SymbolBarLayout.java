package com.rennenia.editor.v2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A strip of symbol keys under the note editor; a tap hands the symbol to the listener. */
public class SymbolBarLayout extends HorizontalScrollView {
    /** Receives the symbol of the key tapped. */
    public interface OnSymbolCharClickListener {
        void onSymbolCharClick(View view, String symbol);
    }

    public final LinearLayout row;
    public Object listener;

    public SymbolBarLayout(Context context) {
        this(context, null);
    }

    public SymbolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setOnSymbolCharClickListener(Object listener) {
        this.listener = listener;
    }

    /** Shows one key per symbol. */
    public void setSymbols(String[] symbols) {
        row.removeAllViews();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (final String symbol : symbols) {
            TextView key = new TextView(getContext());
            key.setText(symbol);
            key.setPadding(pad, pad / 2, pad, pad / 2);
            key.setOnClickListener(v -> {
                if (listener instanceof OnSymbolCharClickListener) {
                    ((OnSymbolCharClickListener) listener).onSymbolCharClick(v, symbol);
                }
            });
            row.addView(key);
        }
    }
}
