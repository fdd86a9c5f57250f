package com.github.lorvono.space;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The cleaner's ring: a track and an arc for the progress of a scan or clean, with optional
 * background and foreground pictures; listener runs when the arc reaches 100.
 */
public class TrashCircleView extends View {
    public enum TrashCleanType {
        SCAN, CLEAN, DONE
    }

    public Drawable background;
    public Drawable foreground;
    public Runnable listener;
    public TrashCleanType type = TrashCleanType.SCAN;
    public int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public TrashCircleView(Context context) {
        this(context, null);
    }

    public TrashCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8 * context.getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
        if (this.progress == 100 && listener != null) {
            listener.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background != null) {
            background.setBounds(0, 0, getWidth(), getHeight());
            background.draw(canvas);
        }
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0x40FFFFFF);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, paint);
        if (foreground != null) {
            foreground.setBounds(0, 0, getWidth(), getHeight());
            foreground.draw(canvas);
        }
    }
}
