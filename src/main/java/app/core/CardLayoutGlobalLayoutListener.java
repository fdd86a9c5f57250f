package app.core;

import android.view.ViewTreeObserver;

import com.github.lorvono.common.ui.view.FunctionRecommendPullToZoomLayout;

/**
 * Watches the result layout's card list: kind 0 marks the layout ready and records the cards'
 * height once laid out; kind 1 (for the top view) does so once and then stops listening.
 */
public final class CardLayoutGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FunctionRecommendPullToZoomLayout layout;
    public final int kind;

    public CardLayoutGlobalLayoutListener(FunctionRecommendPullToZoomLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        if (layout.cardLayout == null) {
            return;
        }
        layout.layoutReady = true;
        layout.setResultCardListHight(layout.cardLayout.getHeight());
        if (kind == 1) {
            layout.cardLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
