/*
 * Shows one page of a PdfFile as a thumbnail image. loadPage looks for a bitmap in the file's
 * shared bitmapCache under a Rect key whose left edge holds the page index. On a hit the bitmap is
 * applied at once. On a miss a RenderTask is posted to the file's renderHandler as message 1 and
 * remembered, so cancelLoad can withdraw it. applyBitmap drops any result whose page is no longer
 * this view's pageIndex. onMeasure fills in the missing dimension from the page's aspect ratio,
 * and onSizeChanged reloads because loadPage does nothing at width zero.
 */
package com.github.solvolix.ui.book.read.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SizeF;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

import app.core.DimenUtils;
import app.core.OverlayBuilder;
import app.core.PdfFile;
import app.core.RenderTask;
import app.core.Wall;

public class PDFThumbnailView extends AppCompatImageView {
    /**
     * Supplies page sizes, the bitmap cache and the render handler; loadPage does nothing while it
     * is null.
     */
    public PdfFile pdfFile = null;
    /**
     * The page shown now; applyBitmap compares incoming results against it.
     */
    public int pageIndex = 0;
    public boolean itemSelected = false;
    public SizeF pageSize = null;
    /**
     * The task loadPage last posted, kept so cancelLoad can remove exactly that message; it is
     * null when a cached bitmap was used.
     */
    public RenderTask renderTask = null;

    public PDFThumbnailView(Context context) {
        super(context);
    }

    public PDFThumbnailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFThumbnailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void loadPage(int pageIndex) {
        // The index is stored before anything else, so a late bitmap for the previous page fails
        // the check in applyBitmap.
        this.pageIndex = pageIndex;
        cancelLoad();
        if (this.pdfFile != null) {
            // Thumbnails render at half the view width; for example, a 300 px wide view asks for
            // 150 px.
            int w = getWidth() / 2;
            if (w == 0) { // view not laid out yet
                return;
            }
            RenderTask task = null;
            Rect rect = new Rect(0, 0, w, 0);
            ConcurrentHashMap cache = this.pdfFile.bitmapCache;
            // cached bitmaps are keyed by the page index in place of the left edge
            Rect key = new Rect(rect);
            // For page 4 at 150 px the key is Rect(4, 0, 150, 0), while the task itself gets
            // Rect(0, 0, 150, 0).
            key.left = pageIndex;
            Reference reference = (WeakReference) cache.get(key);
            Bitmap bp = reference != null ? (Bitmap) reference.get() : null;
            // A cleared weak reference and a recycled bitmap both count as a miss, and the stale
            // entry is removed before a new render is posted.
            if (bp != null && !bp.isRecycled()) {
                this.applyBitmap(bp, pageIndex);
            } else {
                // try render page
                cache.remove(key);
                task = new RenderTask(pageIndex, rect, this);
                Handler handler = this.pdfFile.renderHandler;
                // Without a handler the task is still stored in renderTask, but nothing is queued
                // to render it.
                if (handler != null) {
                    Message message = Message.obtain();
                    message.obj = task;
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
            this.renderTask = task;
        }
    }

    /** Drops this view's pending render request, if any. */
    public final void cancelLoad() {
        if (this.renderTask != null) {
            // drop the pending render request
            Handler handler = this.pdfFile.renderHandler;
            if (handler != null) {
                // removeMessages matches both what 1 and this exact task object, so tasks queued
                // for other views stay queued; a task that is already running is not stopped by
                // this.
                handler.removeMessages(1, this.renderTask);
            }
            this.renderTask = null;
        }
    }

    public final void applyBitmap(Bitmap bp, int pageIndex) {
        // A bitmap for any other page is ignored, so a recycled view never shows a stale render.
        if (pageIndex == this.pageIndex) {
            pageSize = this.pdfFile.getPageSize(this.pageIndex);
            setImageBitmap(bp);
            updateOverlay();
            setVisibility(VISIBLE);
        }
    }

    public final void updateOverlay() {
        // Cleared first so that repeated calls never stack frames on top of each other.
        getOverlay().clear();
        if (itemSelected) {
            final OverlayBuilder builder = new OverlayBuilder();
            builder.shape = 0;
            builder.solidColor = 0;
            builder.pressedSolidColor = 0;
            builder.disabledSolidColor = 0;
            builder.selectedSolidColor = 0;
            builder.strokeWidth = 0;
            builder.strokeColor = 0;
            builder.pressedStrokeColor = 0;
            builder.disabledStrokeColor = 0;
            builder.selectedStrokeColor = 0;
            builder.cornerRadius = 0;
            // The selected frame is a 3 dp stroke in the accent color for the normal, pressed and
            // disabled states, and also for the selected state unless the builder already has a
            // selected stroke color.
            int color = Wall.getAccentColor(getContext());
            builder.strokeColor = color;
            builder.pressedStrokeColor = color;
            builder.disabledStrokeColor = color;
            if (!builder.hasSelectedStrokeColor) {
                builder.selectedStrokeColor = color;
            }
            builder.strokeWidth = (int) DimenUtils.dpToPx(3.0F);
            final Drawable drawable = builder.build();
            // Bounds come from the current size, which is why onSizeChanged calls this method
            // again.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            getOverlay().add(drawable);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Steps in only when the default pass measured zero height and the page size is known.
        if (getMeasuredHeight() == 0 && this.pdfFile != null && pageSize != null) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int w = -1, h = -1;
            if (widthMode == MeasureSpec.EXACTLY) {
                w = MeasureSpec.getSize(widthMeasureSpec);
            }
            if (heightMode == MeasureSpec.EXACTLY) {
                h = MeasureSpec.getSize(heightMeasureSpec);
            }
            // Example: width EXACTLY 200 on a 600 by 800 page gives h = 800 * 200 / 600 = 266;
            // under AT_MOST 250 it is capped to 250.
            if (w != -1 && h == -1) {
                final int limit = MeasureSpec.getSize(heightMeasureSpec);
                h = (int) (pageSize.getHeight() * w / pageSize.getWidth());
                if (heightMode == MeasureSpec.AT_MOST) {
                    h = Math.min(limit, h);
                }
            } else if (h != -1 && w == -1) {
                final int limit = MeasureSpec.getSize(widthMeasureSpec);
                w = (int) (pageSize.getWidth() * h / pageSize.getHeight());
                if (widthMode == MeasureSpec.AT_MOST) {
                    w = Math.min(limit, w);
                }
            } else {
                // When both specs are exact, or neither is, the spec sizes are used as they are.
                w = MeasureSpec.getSize(widthMeasureSpec);
                h = MeasureSpec.getSize(heightMeasureSpec);
            }
            setMeasuredDimension(w, h);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reloads because an earlier call at width 0 returned early, and the render width and
        // cache key depend on the size.
        loadPage(this.pageIndex);
        updateOverlay();
    }

    public void setItemSelected(boolean selected) {
        this.itemSelected = selected;
        if (!selected) {
            getOverlay().clear();
        } else {
            updateOverlay();
        }
    }

    /**
     * Only stores the index; setPdfFile reads the page size for it, so call that afterwards, and
     * call loadPage to render.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPdfFile(final PdfFile file) {
        this.pdfFile = file;
        // Takes the size of whichever page is current at this moment; the file passed in must not
        // be null.
        this.pageSize = this.pdfFile.getPageSize(this.pageIndex);
    }
}
