package com.github.solvolix.ui.book.read.page;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.github.solvolix.model.ReadBook;
import com.github.solvolix.ui.book.read.ReadBookActivity;
import com.github.solvolix.ui.book.read.page.entities.PageDirection;

import app.core.ActivityRunnable;

/**
 * The reader's page host: keeps the current page and starts text selection on a long press.
 */
public class ReadView extends FrameLayout {
    private static final long LONG_PRESS_TIMEOUT = 600;
    public float startX;
    public float startY;
    private float touchX;
    /** Set once the long press reached the page, so the release does not turn the page. */
    public boolean touchHandled;
    /** The selection start (page position, line, char) the long press picked. */
    public int[] selectStart;
    private final PageView curPage;
    private final Runnable longPressRunnable = new ActivityRunnable(this, 12);

    public ReadView(Context context) {
        super(context);
        curPage = new PageView(context);
        addView(curPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Draws the current page again (relativePosition 0: the page shown); resetPageOffset: from its top. */
    public final void refreshPage(int relativePosition, boolean resetPageOffset) {
        if (curPage.textPage != null) {
            curPage.showPage(curPage.textPage);
        }
        if (resetPageOffset) {
            curPage.scrollTo(0, 0);
        }
    }

    /** A page turn ended: the reader shows the page before or after the current one (the built reader's pages are chapters). */
    public final void fillPage(PageDirection direction) {
        ReadBookActivity reader = ReadBook.callBack;
        if (reader != null && direction != PageDirection.NONE) {
            reader.showChapter(reader.durChapterIndex + (direction == PageDirection.NEXT ? 1 : -1));
        }
    }

    public final PageView getCurPage() {
        return curPage;
    }

    public final float getStartX() {
        return startX;
    }

    public final float getTouchX() {
        return touchX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                touchHandled = false;
                postDelayed(longPressRunnable, LONG_PRESS_TIMEOUT);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - startX) > 10 || Math.abs(event.getY() - startY) > 10) {
                    removeCallbacks(longPressRunnable);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                if (!touchHandled && event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
