/*
 * A circular progress ring. Each draw strokes a full oval track in R.color.cy, then strokes an arc
 * of sweepAngle degrees on top in the color field. Callers set the public sweepAngle, from 0 to
 * 360, and invalidate, as ExMusicPlayerLayout.setProgress does.
 */
package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caldevia.file.manager.R;

public class MusicProgressView extends View {

    public Paint paint;
    public int color;
    public float sweepAngle;
    public RectF bounds;

    public MusicProgressView(Context context) {
        super(context);
        initPaint();
    }

    public MusicProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MusicProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * All constructors share this setup: an anti-aliased stroke with round caps, its width taken
     * from dimension f9, and the ring starting empty.
     */
    public final void initPaint() {
        sweepAngle = 0;
        color = getResources().getColor(R.color.n_);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.f9));

        paint.setColor(this.color);
        postInvalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.TRANSPARENT);

        // The oval is inset 10 px on every side. Strokes are centred on the path, so a stroke up
        // to 20 px wide stays inside the view.
        int len = 10;
        bounds = new RectF(len, len, getWidth() - len, getHeight() - len);

        // The track colour is set on the shared paint, so the arc below must set color back before
        // drawing.
        paint.setColor(getResources().getColor(R.color.cy));
        canvas.drawOval(bounds, paint);

        paint.setColor(this.color);
        // The arc starts at 0 degrees, the 3 o'clock position, and sweeps clockwise. useCenter
        // false draws only the curved stroke, with no wedge to the centre.
        canvas.drawArc(bounds, 0, sweepAngle, false, paint);
    }

}
