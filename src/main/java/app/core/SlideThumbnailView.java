package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.appcompat.widget.AppCompatImageView;

/** A slide's thumbnail in the office viewer's slide list: the picture, its number, and a frame when it is the current slide. */
public final class SlideThumbnailView extends AppCompatImageView {
    public int index;
    public boolean selected;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlideThumbnailView(Context context) {
        super(context);
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setStrokeWidth(dp(2.0f));
        this.framePaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        this.textPaint.setTextSize(dp(12.0f));
        this.textPaint.setColor(Color.DKGRAY);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The slide number shown in the corner (1 for the first slide). */
    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    public void setItemSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(String.valueOf(this.index), dp(4.0f), getHeight() - dp(4.0f), this.textPaint);
        if (this.selected) {
            float half = this.framePaint.getStrokeWidth() / 2.0f;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, this.framePaint);
        }
    }
}
