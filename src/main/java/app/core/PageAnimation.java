package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.Scroller;

import com.github.solvolix.ui.book.read.page.ReadView;
import com.github.solvolix.ui.book.read.page.entities.PageDirection;

/** A reader page-turn animation over a ReadView: the turn's direction, the pages' bitmaps and a scroller. */
public abstract class PageAnimation {
    public final ReadView readView;
    public final Scroller scroller;
    public PageDirection direction = PageDirection.NONE;
    public boolean isCancel;
    public boolean isRunning;
    public int viewWidth;
    public Bitmap curBitmap;
    public Bitmap prevBitmap;
    public Bitmap nextBitmap;

    public PageAnimation(ReadView readView) {
        this.readView = readView;
        this.scroller = new Scroller(readView.getContext());
        this.viewWidth = readView.getWidth();
    }

    public final void startScroll(int startX, int startY, int dx, int dy, int animationSpeed) {
        scroller.startScroll(startX, startY, dx, dy, animationSpeed);
        isRunning = true;
        readView.invalidate();
    }

    public abstract void onAnimStart(int animationSpeed);

    public abstract void onAnimStop();

    public abstract void onDraw(Canvas canvas);
}
