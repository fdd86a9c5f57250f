package com.vallenix.fileexplorer.feature.cleaner.ui.viewholder;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The analysis result's share ring: setData(colours, [part, whole], icon) draws the whole in the
 * first colour, the part's share over it in the second and the icon in the middle;
 * mediaAnimator plays its entry animation.
 */
public class AceAnalysisResultMediaOverview extends LinearLayout {
    public Animator mediaAnimator;
    public int[] colorRes;
    public List data;
    public Drawable icon;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * OverviewAnimatorListener's state: mode 0 applies the values waiting for valueAnimator; mode 1
     * flips the ring's half (startAngle, endAngle) and replays mediaAnimator after flipDelay.
     */
    public static final int DEFAULT_MODE = 0;
    public int[] pendingValues;
    public List pendingOptions;
    public float pendingProgress, currentProgress;
    public ValueAnimator valueAnimator;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable flipRunnable = () -> mediaAnimator.start();
    public long flipDelay;
    public boolean flipped;
    public float startAngle, endAngle = 180f;

    public AceAnalysisResultMediaOverview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setData(int[] colorRes, List data, int iconRes) {
        this.colorRes = colorRes;
        this.data = data;
        // -1 keeps the icon shown.
        this.icon = iconRes == -1 ? this.icon : getContext().getDrawable(iconRes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.size() < 2) {
            return;
        }
        float side = Math.min(getWidth(), getHeight());
        float stroke = side / 10f;
        RectF ring = new RectF((getWidth() - side) / 2 + stroke, (getHeight() - side) / 2 + stroke,
                (getWidth() + side) / 2 - stroke, (getHeight() + side) / 2 - stroke);
        paint.setStrokeWidth(stroke);
        paint.setColor(getContext().getColor(colorRes[0]));
        canvas.drawArc(ring, 0, 360, false, paint);
        long part = (Long) data.get(0);
        long whole = (Long) data.get(1);
        if (whole > 0) {
            paint.setColor(getContext().getColor(colorRes[1]));
            canvas.drawArc(ring, -90, 360f * Math.min(part, whole) / whole, false, paint);
        }
        if (icon != null) {
            int half = (int) (side / 6);
            icon.setBounds((int) ring.centerX() - half, (int) ring.centerY() - half, (int) ring.centerX() + half, (int) ring.centerY() + half);
            icon.draw(canvas);
        }
    }
}
