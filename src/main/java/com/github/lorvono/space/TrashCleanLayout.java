package com.github.lorvono.space;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The cleaner screen's frame. Its colour tells how much junk was found: blue under 100 MB, orange
 * under 500 MB, red above (state 0, 1, 2). It also knows the title bar, background, header and
 * path views it colours, and whether the list, the scan end and the clean are showing.
 */
public class TrashCleanLayout extends RelativeLayout {
    private static final String[] BG = {"#FF1F6AFF", "#FFFF8A00", "#FFE5002B"};
    private static final String[] PATH_BG = {"#FF1A5AD9", "#FFD97500", "#FFC30025"};
    private static final String[] SECOND_BG = {"#FF4D8BFF", "#FFFFA940", "#FFFF4D6A"};
    /** The colour state of the current scan. */
    public static int currentState;
    public int state;
    public View titleBarView;
    public View bgView;
    public View animateView;
    public TextView pathView;
    public TextView selectedSize;
    public boolean cleaning;
    public boolean scanFinished;
    public boolean listShown;
    public boolean shrink;

    public TrashCleanLayout(Context context) {
        super(context);
    }

    public TrashCleanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static String getScanBgColor() {
        return BG[currentState];
    }

    public static String getScanPathBgColor() {
        return PATH_BG[currentState];
    }

    public static String getScanSecondBgColor() {
        return SECOND_BG[currentState];
    }

    public void setTitleBar(View view) {
        titleBarView = view;
    }

    public void setBgView(View view) {
        bgView = view;
    }

    public void setAnimateView(View view) {
        animateView = view;
    }

    public void setPath(TextView view) {
        pathView = view;
    }

    public TextView getSelectedSize() {
        return selectedSize;
    }

    public void setSelectedSize(TextView view) {
        selectedSize = view;
    }

    /** The junk size found so far sets the colour state. */
    public void setTipsSize(long size) {
        int newState = size < 100L * 1024 * 1024 ? 0 : size < 500L * 1024 * 1024 ? 1 : 2;
        if (newState != state) {
            updateState(newState, true);
        }
    }

    /** Moves to a colour state and paints the views with it. */
    public void updateState(int newState, boolean animate) {
        state = newState;
        currentState = newState;
        int color = Color.parseColor(getScanBgColor());
        for (View view : new View[]{bgView, titleBarView, animateView}) {
            if (view != null) {
                view.setBackgroundColor(color);
            }
        }
        if (pathView != null) {
            pathView.setBackgroundColor(Color.parseColor(getScanPathBgColor()));
        }
    }

    public void setIsCleaning(boolean cleaning) {
        this.cleaning = cleaning;
    }

    public void setIsScanFinished(boolean finished) {
        this.scanFinished = finished;
    }

    public void setListShown(boolean shown) {
        this.listShown = shown;
    }

    public void setIsShrink(boolean shrink) {
        this.shrink = shrink;
    }

    /** Shows the header rows again (items null: keep the current ones), optionally at once. */
    public void showItems(Object items, boolean immediately) {
        if (animateView != null) {
            animateView.setVisibility(VISIBLE);
        }
        if (selectedSize != null && !cleaning) {
            selectedSize.setVisibility(VISIBLE);
        }
    }
}
