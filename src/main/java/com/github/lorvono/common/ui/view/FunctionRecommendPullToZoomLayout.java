/*
 * Adds a LinearLayout that inflates its own content and holds a CardLayout child. It registers
 * CardLayoutGlobalLayoutListener instances on that child: mode 0 once inflation finishes, and mode
 * 1 when a top view arrives before any nonzero result-card height has been reported. The other
 * public fields hold state for those listeners. The scanned-size setter forwards to the card
 * layout.
 */
package com.github.lorvono.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.github.lorvono.common.ui.CardLayout;
import com.caldevia.file.manager.R;

import java.util.concurrent.atomic.AtomicBoolean;

import app.core.CardLayoutGlobalLayoutListener;

public class FunctionRecommendPullToZoomLayout extends LinearLayout {
    public Object amEndListener;
    public CardLayout cardLayout;
    public boolean hasResultCardList = false;
    public boolean layoutReady = false;
    public final AtomicBoolean pendingFlag = new AtomicBoolean(false);
    public long scannedSize = -1;
    /** When the layout came on screen (elapsedRealtime), -1 while it is not shown. */
    public long visibleSince = -1;
    public LinearLayout topView;
    public CardLayoutGlobalLayoutListener topViewLayoutListener;
    public boolean zoomEnabled = false;

    public FunctionRecommendPullToZoomLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // cardLayout is found only in onFinishInflate, so setTopView and setTotalScannedSize need
        // this view to come from XML inflation.
        inflate(context, R.layout.bs, this);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        CardLayout cardLayout2 = (CardLayout) findViewById(R.id.card_layout);
        this.cardLayout = cardLayout2;
        // The listener receives this layout and mode 0, and is added before layoutReady is
        // cleared.
        cardLayout2.getViewTreeObserver().addOnGlobalLayoutListener(new CardLayoutGlobalLayoutListener(this, 0));
        this.layoutReady = false;
    }

    public void setAMEndListener(Object animationEndListener) {
        this.amEndListener = animationEndListener;
    }

    /**
     * Acts as a one-way latch: the first nonzero height sets the flag, and later calls, including
     * 0, never clear it. The height itself is not stored.
     */
    public void setResultCardListHight(int i) {
        if (!this.hasResultCardList && i != 0) {
            this.hasResultCardList = true;
        }
    }

    public void setTopView(View view) {
        if (view != null) {
            // The cast throws ClassCastException for any view that is not a LinearLayout.
            LinearLayout linearLayout = (LinearLayout) view;
            this.topView = linearLayout;
            if (!this.hasResultCardList) {
                // A mode-1 listener is added only while no result-card height has been reported.
                // Each such call adds another listener.
                this.topViewLayoutListener = new CardLayoutGlobalLayoutListener(this, 1);
                this.cardLayout.getViewTreeObserver().addOnGlobalLayoutListener(this.topViewLayoutListener);
            }
        }
    }

    /**
     * Stores the view without registering any layout listener, unlike setTopView.
     */
    public void setTopViewByMainPage(View view) {
        if (view != null) {
            this.topView = (LinearLayout) view;
        }
    }

    public void setTotalScannedSize(long j) {
        this.cardLayout.setTotalScannedSize(j);
    }
}
