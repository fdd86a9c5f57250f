package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners. Besides its own image it can draw a drawable (a thumbnail
 * or icon) centred at scale of its size, clipped to the rounded corners (radius cornerRatio of
 * the shorter side, or DEFAULT_RADIUS pixels), and an overlay drawable (a play mark, a cover)
 * centred at overlayScale. Translucent draws it at half alpha.
 */
public class AceCornerImageView extends AppCompatImageView {
    public static final int DEFAULT_RADIUS = 8;

    public Drawable drawable;
    public float scale = 1f;
    public float cornerRatio;
    public Drawable overlayDrawable;
    public float overlayScale = 0.5f;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public AceCornerImageView(Context context) {
        super(context);
    }

    public AceCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AceCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTranslucent(boolean translucent) {
        setAlpha(translucent ? 0.5f : 1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height);
        float radius = cornerRatio > 0 ? cornerRatio * side : DEFAULT_RADIUS * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, width, height);
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        drawCentered(canvas, drawable, scale, width, height, side);
        canvas.restore();
        drawCentered(canvas, overlayDrawable, overlayScale, width, height, side);
    }

    private static void drawCentered(Canvas canvas, Drawable d, float fraction, int width, int height, int side) {
        if (d == null) {
            return;
        }
        int size = (int) (side * fraction);
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        d.setBounds(left, top, left + size, top + size);
        d.draw(canvas);
    }
}
