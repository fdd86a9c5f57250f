package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds a view's background by state: a shape (0 rectangle, 1 oval) filled with the solid colour (the normal state
 * with the normal colour), outlined in the stroke colour, and in the checked or pressed stroke colour in those states.
 */
public final class BackgroundBuilder {
    public int shape;
    public float cornerRadius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public int strokeWidth;
    public float dashWidth;
    public float dashGap;
    public int solidColor;
    public boolean hasSolidColor;
    public int strokeColor;
    public boolean hasStrokeColor;
    public int checkedStrokeColor;
    public boolean hasCheckedStrokeColor;
    public int pressedStrokeColor;
    public boolean hasPressedStrokeColor;
    private int normalColor;
    private boolean hasNormalColor;

    public void setNormalColor(int color) {
        normalColor = color;
        hasNormalColor = true;
    }

    public Drawable build() {
        StateListDrawable drawable = new StateListDrawable();
        if (hasCheckedStrokeColor) {
            drawable.addState(new int[]{android.R.attr.state_checked}, shape(hasSolidColor, solidColor, checkedStrokeColor));
        }
        if (hasPressedStrokeColor) {
            drawable.addState(new int[]{android.R.attr.state_pressed}, shape(hasSolidColor, solidColor, pressedStrokeColor));
        }
        drawable.addState(new int[]{}, hasNormalColor ? shape(true, normalColor, strokeColor) : shape(hasSolidColor, solidColor, strokeColor));
        return drawable;
    }

    private GradientDrawable shape(boolean filled, int fill, int stroke) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(this.shape);
        if (cornerRadius > 0) {
            shape.setCornerRadius(cornerRadius);
        } else {
            shape.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        }
        if (filled) {
            shape.setColor(fill);
        }
        if (hasStrokeColor && strokeWidth > 0) {
            shape.setStroke(strokeWidth, stroke, dashWidth, dashGap);
        }
        return shape;
    }
}
