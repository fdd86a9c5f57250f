/*
 * Slides reader pages sideways. onAnimStart works out how far the scroll must travel from the
 * current touch to finish or undo a turn. While running, onDraw shifts the current and
 * neighbouring page bitmaps by the drag offset. onAnimStop fills the new page into the view only
 * when the turn was not cancelled. Direction, cancel and running flags, view width and bitmaps all
 * come from the base class.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.github.solvolix.ui.book.read.page.ReadView;
import com.github.solvolix.ui.book.read.page.entities.PageDirection;

public final class HorizontalSlideAnimation extends PageAnimation {
    /**
     * Reused for every bitmap draw; each use starts with setTranslate, so no earlier translation
     * carries over.
     */
    public final Matrix matrix = new Matrix();

    public HorizontalSlideAnimation(ReadView readView) {
        super(readView);
    }

    @Override
    public final void onAnimStart(int animationSpeed) {
        boolean cancel = this.isCancel;
        ReadView readView = this.readView;
        float distance;
        // Ordinal 2 takes the first branch and every other direction the default. Default with
        // width 1080, start 900, touch 600: finishing gives 1080 - (-300) = 1380, and cancelling
        // gives -(600 - 900) = 300, back to the start.
        switch (this.direction.ordinal()) {
            case 2:
                if (cancel) {
                    // Example: width 1080, start 100, touch 400 gives offset 980 and x 1380,
                    // clamped to 1080, so the cancel distance is 0. Not cancelled, the distance is
                    // -(980 + 400) = -1380.
                    float offset = this.viewWidth - readView.getStartX();
                    float x = readView.getTouchX() + offset;
                    float width = this.viewWidth;
                    if (x > width) {
                        x = width;
                    }
                    distance = width - x;
                    break;
                }
                float touchX = readView.getTouchX();
                distance = -(this.viewWidth - readView.getStartX() + touchX);
                break;
            default:
                if (cancel) {
                    distance = -(readView.getTouchX() - readView.getStartX());
                    break;
                }
                float width = this.viewWidth;
                float moved = readView.getTouchX() - readView.getStartX();
                distance = width - moved;
                break;
        }
        // Scrolls from the current touch x; fractional distances are truncated toward zero by the
        // int cast.
        startScroll((int) readView.getTouchX(), 0, (int) distance, 0, animationSpeed);
    }

    /**
     * A cancelled turn leaves the displayed page unchanged.
     */
    @Override
    public final void onAnimStop() {
        if (!this.isCancel) {
            this.readView.fillPage(this.direction);
        }
    }

    /**
     * Draws nothing when the drag runs against the direction (NEXT with a rightward drag, PREV
     * with a leftward one) or when no animation is running.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        float f;
        ReadView readView = this.readView;
        float touchX = readView.getTouchX() - readView.getStartX();
        if (!(this.direction == PageDirection.NEXT && touchX > 0.0f)) {
            if (!(this.direction == PageDirection.PREV && touchX < 0.0f)) {
                // The offset pulls the neighbouring page in from the far edge: a drag of 300 with
                // width 1080 gives -780, and a drag of -300 gives 780.
                if (touchX > 0.0f) {
                    f = touchX - ((float) this.viewWidth);
                } else {
                    f = touchX + ((float) this.viewWidth);
                }
                if (this.isRunning) {
                    Matrix matrix2 = this.matrix;
                    int width = this.viewWidth;
                    // With f = -780, the current page sits at 300 and the previous page at -780,
                    // so the previous page's right edge meets the current page's left edge.
                    if (this.direction == PageDirection.PREV) {
                        matrix2.setTranslate(((float) width) + f, 0.0f);
                        Bitmap bitmap = this.curBitmap;
                        if (bitmap != null) {
                            canvas.drawBitmap(bitmap, matrix2, null);
                        }
                        matrix2.setTranslate(f, 0.0f);
                        Bitmap bitmap2 = this.prevBitmap;
                        if (bitmap2 != null) {
                            canvas.drawBitmap(bitmap2, matrix2, null);
                            return;
                        }
                        return;
                    } else if (this.direction == PageDirection.NEXT) {
                        matrix2.setTranslate(f, 0.0f);
                        Bitmap bitmap3 = this.nextBitmap;
                        if (bitmap3 != null) {
                            canvas.drawBitmap(bitmap3, matrix2, null);
                        }
                        matrix2.setTranslate(f - ((float) this.viewWidth), 0.0f);
                        Bitmap bitmap4 = this.curBitmap;
                        if (bitmap4 != null) {
                            canvas.drawBitmap(bitmap4, matrix2, null);
                        }
                    }
                }
            }
        }
    }
}
