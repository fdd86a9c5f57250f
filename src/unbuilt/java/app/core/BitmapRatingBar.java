/*
 * RatingBar that sizes its width from a bitmap kept by its helper. When the helper holds one, the
 * requested width is the bitmap's width times the star count, and the normally measured height is
 * kept.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RatingBar;

import com.caldevia.file.manager.R;

public final class BitmapRatingBar extends RatingBar {
    public final MultiTypeHelper helper;

    public BitmapRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.a31);
        qa7.a(this, getContext());
        helper = new MultiTypeHelper(this, 1);
        helper.applyStyle(attrs, R.attr.a31);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a 24 px bitmap with 5 stars asks for 120 px. An AT_MOST spec of 100 trims that
        // to 100, and EXACTLY uses the spec size. A null bitmap keeps the default width.
        Bitmap bitmap = (Bitmap) helper.second;
        if (bitmap != null) {
            setMeasuredDimension(
                    resolveSizeAndState((bitmap.getWidth() * getNumStars()), widthMeasureSpec, 0),
                    getMeasuredHeight());
        }
    }
}
