package app.core;

import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.vallenix.fileexplorer.MainActivity;

import java.util.ArrayList;

/**
 * The main window's page container: one screen per window, laid out side by side with
 * pageSpacing between them, scrolled so that the current screen fills the view.
 */
public abstract class WorkspaceLayout extends ViewGroup {
    public MainActivity activity;
    public Scroller scroller;
    public ArrayList screens;
    public Object screenListener;
    public int currentScreen;
    public int nextScreen;
    public int firstVisibleScreen;
    public int lastVisibleScreen;
    public int touchState;
    public int touchSlop;
    public int pageSpacing;
    public int lastScrollX;
    public int lastScrollY;
    public int activePointerId;
    public int downX;
    public int downY;
    public float lastMotionX;
    public boolean scrollEnabled;
    public boolean firstLayout;
    public boolean allowLongPress;
    public boolean snapEnabled;
    public boolean flingEnabled;
    public boolean locked;
    public boolean dragging;
    public boolean touchEnabled;
    public boolean scrolling;
    public boolean flinging;
    public boolean animating;
    public boolean indicatorVisible;
    public boolean measured;

    public WorkspaceLayout(MainActivity activity, AttributeSet attrs) {
        super(activity, attrs);
    }

    /** Out-of-range indexes are clamped, so the last window stays shown after others close. */
    public void setCurrentScreen(int index) {
        currentScreen = Math.max(0, Math.min(index, getChildCount() - 1));
        scrollTo(currentScreen * (getWidth() + pageSpacing), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        measured = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            int x = i * (width + pageSpacing);
            getChildAt(i).layout(x, 0, x + width, bottom - top);
        }
        if (firstLayout || changed) {
            firstLayout = false;
            scrollTo(currentScreen * (width + pageSpacing), 0);
        }
    }

    public int getCurrentChildIndex() {
        return currentScreen;
    }
}
