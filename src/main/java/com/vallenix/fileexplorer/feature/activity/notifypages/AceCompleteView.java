/*
 * Draws an animated white outline of a circle followed by a check mark. A ValueAnimator from 0 to
 * 2 over 600 ms drives it through ProgressUpdateListener. onDraw reads progress up to 1 as a share
 * of the circle contour. Past 1 it switches the PathMeasure to the check-mark contour and traces
 * that. The drawn segments build up in the shared path field.
 */
package com.vallenix.fileexplorer.feature.activity.notifypages;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import app.core.DisplayUtils;
import app.core.ProgressUpdateListener;

public class AceCompleteView extends View {
    /**
     * Set once the circle contour is finished, so nextContour runs just once.
     */
    public boolean completed = false;
    public Paint paint;
    public Path path;
    public PathMeasure pathMeasure;
    /**
     * 0 to 1 covers the circle, 1 to 2 the check mark.
     */
    public float progress;

    public AceCompleteView(Context context) {
        super(context);
        initialize();
    }

    public AceCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AceCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public final void initialize() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        int screenWidth = DisplayUtils.getScreenWidth(getContext());
        // The geometry is fixed at init: centred on the screen width rather than the view width,
        // 160 dp down, with a 70 dp radius.
        int centerX = screenWidth / 2;
        int centerY = DisplayUtils.dp(160.0f);
        int radius = DisplayUtils.dp(70.0f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DisplayUtils.dp(10.0f));
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        path = new Path();
        // Circle followed by a check mark, drawn as two contours
        Path segmentPath = new Path();
        segmentPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        // offset is half the radius, and the 10 and 30 are raw pixels. With a 140 px radius,
        // offset is 70, so the check runs from (cx-70, cy) to (cx-10, cy+40) to (cx+70, cy-46).
        int offset = radius >> 1;
        segmentPath.moveTo(centerX - offset, centerY);
        segmentPath.lineTo(centerX - 10, (centerY + offset) - 30);
        segmentPath.lineTo(centerX + offset, centerY - (radius / 3));
        // forceClosed false keeps the check mark open; addCircle already closes the circle.
        pathMeasure = new PathMeasure(segmentPath, false);
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 2.0f});
        animator.addUpdateListener(new ProgressUpdateListener(this, 0));
        animator.setDuration(600L);
        animator.start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.progress < 1.0f) {
            float length = this.pathMeasure.getLength() * this.progress;
            // path is never reset, so each frame appends a segment from the contour start to the
            // current length. For example, at progress 0.5 on a 440 px circle, that is 220 px.
            this.pathMeasure.getSegment(0.0f, length, this.path, true);
        } else {
            // On the first frame at progress 1 or more, the full circle is appended before
            // switching contours. The circle is complete even if no frame landed exactly on 1.
            if (!this.completed) {
                this.completed = true;
                PathMeasure pathMeasure = this.pathMeasure;
                pathMeasure.getSegment(0.0f, pathMeasure.getLength(), this.path, true);
                this.pathMeasure.nextContour();
            }
            // The length is the check-mark contour times progress minus 1; e.g. at progress 1.5,
            // half of it is drawn.
            float length = (this.pathMeasure.getLength() * (this.progress - 1.0f));
            this.pathMeasure.getSegment(0.0f, length, this.path, true);
        }
        canvas.drawPath(this.path, this.paint);
    }
}
