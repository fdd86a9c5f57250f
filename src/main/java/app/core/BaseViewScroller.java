package app.core;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

// 列表的快速滚动条: 一条竖轨 (bar) 和一个把手 (handle); 列表滚动时把手跟着走, 拖动把手时列表跟着滚
public abstract class BaseViewScroller extends FrameLayout implements ScrollController {

    public final View bar;

    public final View handle;

    public boolean topOffsetEnabled;

    public ObjectAnimator fadeAnimator;

    public RecyclerView recyclerView;

    private boolean calculatorsReady;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            ProgressCalculator calculator = getScrollProgressCalculator();
            if (calculator != null && calculatorsReady) {
                updateHandlePosition(calculator.calculateScrollProgress(view));
            }
        }
    };

    public BaseViewScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutResourceId(), this, true);
        int density = Math.round(context.getResources().getDisplayMetrics().density);
        bar = new View(context);
        bar.setBackgroundColor(Color.argb(0x22, 0x80, 0x80, 0x80));
        addView(bar, new LayoutParams(4 * density, LayoutParams.MATCH_PARENT, Gravity.END));
        GradientDrawable knob = new GradientDrawable();
        knob.setCornerRadius(4 * density);
        knob.setColor(Color.argb(0xAA, 0x60, 0x60, 0x60));
        handle = new View(context);
        handle.setBackground(knob);
        addView(handle, new LayoutParams(8 * density, 48 * density, Gravity.END));
    }

    public abstract void updateHandlePosition(float progress);

    public abstract void createCalculators();

    public abstract int getLayoutResourceId();

    public abstract ProgressCalculator getScrollProgressCalculator();

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return scrollListener;
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The bounds depend on the bar's and handle's laid-out sizes
        if (changed || !calculatorsReady) {
            createCalculators();
            calculatorsReady = true;
        }
    }

    // Dragging along the bar scrolls the list to the same share of its items
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float progress = Math.max(0f, Math.min(1f, (event.getY() - bar.getY()) / Math.max(1f, bar.getHeight())));
            int count = recyclerView.getAdapter().getItemCount();
            recyclerView.scrollToPosition(Math.min(count - 1, Math.max(0, Math.round(progress * (count - 1)))));
            updateHandlePosition(progress);
            return true;
        }
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }
}
