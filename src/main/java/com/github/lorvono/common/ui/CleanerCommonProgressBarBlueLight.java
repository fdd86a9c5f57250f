/*
 * Image view that keeps an integer progress clamped to 0..max and invalidates on each change.
 * Every draw pass queues progressTask to run 100 ms later. Progress, max and the animation
 * callback are public fields that are set through the setters. The image itself is drawn by the
 * normal ImageView drawing.
 */
package com.github.lorvono.common.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.caldevia.file.manager.R;

import app.core.TaskRunnable6;
import app.core.ProgressAnimationListener;

public class CleanerCommonProgressBarBlueLight extends AppCompatImageView {

    /**
     * Starts at 0 with max 100, so a fresh view reads as empty.
     */
    public int progress = 0;
    public int max = 100;
    public ProgressAnimationListener animationCallback = null;
    public final TaskRunnable6 progressTask = new TaskRunnable6(this, 27);

    public CleanerCommonProgressBarBlueLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 中心的蓝色半透明
        int mAlpha = 100;
        int r = 93;
        int g = 205;
        int b = 255;
        //圆背景
        Paint mProgressBgPaint;
        Paint mBallPaint;
        Paint mProgressPaint;

        mBallPaint = new Paint();
        int mColor = Color.argb(mAlpha, r, g, b);
        mBallPaint.setColor(mColor);
        mBallPaint.setAntiAlias(true);
        mProgressBgPaint = new Paint();
        mProgressBgPaint.setAntiAlias(true);
        mProgressPaint = new Paint();
        LinearGradient linearGradient = new LinearGradient(0.0F, 0.0F, 500.0F, 0.0F,
                Color.parseColor("#6EFFF8"), Color.parseColor("#FFA134"), Shader.TileMode.MIRROR);
        mProgressPaint.setShader(linearGradient);
        mProgressPaint.setAntiAlias(true);
        BitmapFactory.decodeResource(getResources(), R.drawable.gc).getHeight();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every draw queues another run, so if progressTask causes a redraw, the two keep
        // scheduling each other at roughly 100 ms intervals.
        postDelayed(this.progressTask, 100L);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setAnimationCallback(ProgressAnimationListener animationCallback) {
        this.animationCallback = animationCallback;
    }

    /**
     * The current progress is not re-clamped here; the new bound applies from the next
     * setProgress.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        // With max 100, setProgress(150) stores 100, setProgress(-5) stores 0 and setProgress(40)
        // stores 40; each case invalidates, which leads to another onDraw.
        if (progress > this.max) {
            this.progress = this.max;
        } else if (progress < 0) {
            this.progress = 0;
        } else {
            this.progress = progress;
        }
        invalidate();
    }
}
