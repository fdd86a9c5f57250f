package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card's background: a filled round rect. With compat padding the shape is drawn inside the
 * shadow inset (shadowSize across, 1.5 times that down), as the card's padding leaves room for.
 */
public final class CardShapeDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF shape = new RectF();
    public float cornerRadius;
    public float shadowSize;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap = true;

    public CardShapeDrawable(int color, float cornerRadius) {
        paint.setColor(color);
        this.cornerRadius = cornerRadius;
    }

    /** Places the shape inside bounds, or inside the current bounds when null. */
    public void updateBounds(Rect bounds) {
        Rect area = bounds == null ? getBounds() : bounds;
        shape.set(area.left, area.top, area.right, area.bottom);
        if (useCompatPadding) {
            shape.inset((float) Math.ceil(shadowSize), (float) Math.ceil(shadowSize * 1.5f));
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(shape, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
