/*
 * A linear layout that paints the system-bar inset areas itself on Android 15 (VANILLA_ICE_CREAM)
 * and later, where the window draws edge to edge. On those versions the constructor turns off
 * fitting system windows and turns on drawing. It also picks the top colour from a theme attribute
 * and the bottom colour from the theme's navigation bar colour. onDraw fills the top, bottom, left
 * and right strips whose sizes are in the public inset fields. These start at 0, so nothing is
 * painted until they are set.
 */
package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.caldevia.file.manager.R;

import app.core.CommonUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EdgeToEdgeLinearLayout extends LinearLayout {
    public final Paint paint;
    public final int sideInsetColor;
    public int topInset = 0;
    public int bottomInset = 0;
    public int leftInset = 0;
    public int rightInset = 0;
    /**
     * MEASURED_STATE_MASK is opaque black, and it is kept as the fallback colour when the theme
     * gives nothing.
     */
    public int topInsetColor = ViewCompat.MEASURED_STATE_MASK;
    public int bottomInsetColor = ViewCompat.MEASURED_STATE_MASK;

    public EdgeToEdgeLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.sideInsetColor = ViewCompat.MEASURED_STATE_MASK;
        this.paint = new Paint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setFitsSystemWindows(false);
            // This is needed for onDraw to run on a layout that has no background.
            setWillNotDraw(false);
            this.topInsetColor = CommonUtils.resolveColorAttr(context, R.attr.ht);
            TypedValue typedValue = new TypedValue();
            // If the attribute refers to a colour resource, that resource is loaded. Otherwise the
            // raw value in data is used, and black is used if the attribute does not resolve.
            this.bottomInsetColor = getContext().getTheme().resolveAttribute(android.R.attr.navigationBarColor, typedValue, true) ? typedValue.resourceId != 0 ? getContext().getResources().getColor(typedValue.resourceId) : typedValue.data : ViewCompat.MEASURED_STATE_MASK;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float left = this.leftInset;
        int rightEdge = getWidth() - this.rightInset;
        int leftEdge = this.leftInset;
        // This clamps the right edge so the top and bottom strips never get negative width. For
        // example, width 100 with left and right insets of 60 gives rightEdge 40, which is raised
        // to 60, so those strips are zero wide.
        float right = rightEdge < leftEdge ? leftEdge : rightEdge;
        int top = this.topInset;
        Paint paint = this.paint;
        if (top > 0) {
            paint.setColor(this.topInsetColor);
            canvas.drawRect(left, 0.0f, right, top, paint);
        }
        if (this.bottomInset > 0) {
            float bottomTop = getHeight() - this.bottomInset;
            float height = getHeight();
            paint.setColor(this.bottomInsetColor);
            canvas.drawRect(left, bottomTop, right, height, paint);
        }
        // The side strips span the full height, overlapping the corners of the top and bottom
        // strips, and are painted later, so their colour wins in the corners.
        int leftWidth = this.leftInset;
        int sideColor = this.sideInsetColor;
        if (leftWidth > 0) {
            float height = getHeight();
            paint.setColor(sideColor);
            canvas.drawRect(0.0f, 0.0f, leftWidth, height, paint);
        }
        if (this.rightInset > 0) {
            float rightStart = getWidth() - this.rightInset;
            float width = getWidth();
            float height = getHeight();
            paint.setColor(sideColor);
            canvas.drawRect(rightStart, 0.0f, width, height, paint);
        }
        // This is called last, so anything super.onDraw draws, such as dividers, sits on top of
        // the painted strips.
        super.onDraw(canvas);
    }

    public EdgeToEdgeLinearLayout(Context context, AttributeSet attributeSet) {
        // Mask 4 replaces defStyleAttr with 0 and keeps the given attributes.
        this(context, attributeSet, 0, 4, null);
    }

    public EdgeToEdgeLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public EdgeToEdgeLinearLayout(Context context) {
        // Mask 6 replaces both the attribute set, with null, and defStyleAttr, with 0.
        this(context, null, 0, 6, null);
    }
}
