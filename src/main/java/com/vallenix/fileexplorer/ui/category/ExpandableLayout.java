package com.vallenix.fileexplorer.ui.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A row of a category header's views that shows the first two collapsed and all of them expanded;
 * the switcher image turns with the state.
 */
public class ExpandableLayout extends LinearLayout {
    public static final int COLLAPSED_COUNT = 2;
    public ImageView switcher;
    public ArrayList showViews;
    public boolean expanded;

    public ExpandableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setSwitcher(ImageView switcher) {
        this.switcher = switcher;
    }

    public void setShowViews(ArrayList views) {
        this.showViews = views;
        removeAllViews();
        if (views != null) {
            for (Object view : views) {
                View child = (View) view;
                if (child.getParent() instanceof ViewGroup) {
                    ((ViewGroup) child.getParent()).removeView(child);
                }
                addView(child);
            }
        }
        apply();
    }

    public void toggle() {
        expanded = !expanded;
        apply();
    }

    private void apply() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded || i < COLLAPSED_COUNT ? VISIBLE : GONE);
        }
        if (switcher != null) {
            switcher.setRotation(expanded ? 180f : 0f);
        }
    }
}
