package com.vallenix.fileexplorer.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The crown shown beside the main screen's tabs for premium offers. Its animation runs in two
 * stages (app.core.CrownAnimatorListener): the first pops the crown, the second sweeps a shine
 * down the image to the given level, drawn with the two alpha values.
 */
public class AceCrownView extends AppCompatImageView {
    public final Paint shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // The view that shows the crown image: this view itself
    public final ImageView image = this;
    public ValueAnimator secondAnimator;
    public boolean animating;
    public boolean alphaAnimating;
    public int firstAlpha;
    public int secondAlpha;
    // The shine's offset from the top, -1 while none is drawn
    public int level = -1;

    public AceCrownView(Context context) {
        super(context);
    }

    public AceCrownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Folds the crown away (the tab bar makes room for another view). */
    public void collapse() {
        setVisibility(GONE);
    }

    /** Ends the first stage's pop: the crown stands at its full size for the sweep. */
    public void finishFirstStage() {
        image.setScaleX(1f);
        image.setScaleY(1f);
    }

    public void setLevel(int level) {
        this.level = level;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (level >= 0 && alphaAnimating) {
            int band = Math.max(1, getHeight() / 7);
            shinePaint.setColor(0xFFFFFFFF);
            shinePaint.setAlpha(firstAlpha / 2);
            canvas.drawRect(0, level, getWidth(), level + band, shinePaint);
            shinePaint.setAlpha(secondAlpha);
            canvas.drawRect(0, level + band / 3f, getWidth(), level + band * 2 / 3f, shinePaint);
        }
    }
}
