package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import com.vallenix.fileexplorer.App;

/**
 * Stands in place of its text: a drawable resource (value set as an id) drawn at the text's
 * height, or a blank space value pixels wide (made with a width).
 */
public final class PlaceholderSpan extends ReplacementSpan {
    public int value;
    public final boolean space;

    public PlaceholderSpan() {
        this.space = false;
    }

    public PlaceholderSpan(int width) {
        this.value = width;
        this.space = true;
    }

    private Drawable drawable(Paint paint) {
        Drawable drawable = App.instance.getDrawable(value);
        int size = (int) paint.getTextSize();
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return space ? Math.max(0, value) : drawable(paint).getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (!space) {
            Drawable drawable = drawable(paint);
            canvas.save();
            canvas.translate(x, bottom - drawable.getBounds().bottom);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
