package com.vallenix.fileexplorer.feature.cleaner.ui.viewholder;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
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

    public AceAnalysisResultMediaOverview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setData(int[] colorRes, List data, int iconRes) {
        this.colorRes = colorRes;
        this.data = data;
        this.icon = getContext().getDrawable(iconRes);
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
