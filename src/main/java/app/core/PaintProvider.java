package app.core;

import android.graphics.Paint;

/**
 * The one Paint that page and sheet drawing share for highlight borders and annotations; callers
 * set its color and stroke and restore what they change.
 */
public final class PaintProvider {
    public static final PaintProvider INSTANCE = new PaintProvider();
    public static final PaintProvider instance = INSTANCE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Paint obtain() {
        return this.paint;
    }
}
