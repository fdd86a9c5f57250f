package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/** Builds a shape drawable (0 rectangle, 1 oval) with a fill and a border per state: pressed, disabled, selected, else. */
public final class OverlayBuilder {
    public int shape;
    public int solidColor;
    public int pressedSolidColor;
    public int disabledSolidColor;
    public int selectedSolidColor;
    public int strokeWidth;
    public int strokeColor;
    public int pressedStrokeColor;
    public int disabledStrokeColor;
    public int selectedStrokeColor;
    public int cornerRadius;
    public boolean hasSelectedStrokeColor;

    public Drawable build() {
        StateListDrawable states = new StateListDrawable();
        states.addState(ThemeUtils.PRESSED_STATE_SET, shape(pressedSolidColor, pressedStrokeColor));
        states.addState(ThemeUtils.DISABLED_STATE_SET, shape(disabledSolidColor, disabledStrokeColor));
        states.addState(new int[]{android.R.attr.state_selected}, shape(selectedSolidColor, selectedStrokeColor));
        states.addState(ThemeUtils.EMPTY_STATE_SET, shape(solidColor, strokeColor));
        return states;
    }

    private Drawable shape(int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(fill);
        drawable.setStroke(strokeWidth, stroke);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
