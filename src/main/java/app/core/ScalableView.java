package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/** A view drawn at scale (1/maxScale up to 1), animated by ScaleAnimator. */
public class ScalableView extends View {
    public float maxScale = 1.0f;
    public float scale = 1.0f;

    public ScalableView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
    }
}
