/*
 * Holds the shareable drawing state of a shape drawable: shape model, tints, tint mode, padding,
 * scale, translation, offsets, alpha, paint style and elevation. The copy constructor duplicates
 * another state, and newDrawable builds a ShapeStateDrawable over this state, flagged as created
 * from a constant state.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeDrawableState extends Drawable.ConstantState {
    public ShapeModel shape;
    public ColorStateList fillTint = null;
    public ColorStateList strokeTint = null;
    public ColorStateList textTint = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public Rect padding = null;
    public float scaleX;
    public float scaleY;
    public float translateX;
    public float translateY;
    public int alpha;
    public int offsetX;
    public int offsetY;
    public Paint.Style paintStyle;
    public OverlayProvider shapeAppearance;
    public float elevation;

    public ShapeDrawableState(ShapeDrawableState orig) {
        // Defaults are set first and then overwritten from orig, so the copy ends with orig's
        // values. Only padding gets a new object; tints, shape and appearance are the same
        // references.
        scaleX = 1.0F;
        scaleY = 1.0F;
        alpha = 255;
        translateX = 0.0F;
        translateY = 0.0F;
        offsetX = 0;
        offsetY = 0;
        paintStyle = Paint.Style.FILL_AND_STROKE;
        shape = orig.shape;
        shapeAppearance = orig.shapeAppearance;
        elevation = orig.elevation;
        fillTint = orig.fillTint;
        strokeTint = orig.strokeTint;
        tintMode = orig.tintMode;
        textTint = orig.textTint;
        alpha = orig.alpha;
        scaleX = orig.scaleX;
        offsetY = orig.offsetY;
        scaleY = orig.scaleY;
        translateX = orig.translateX;
        translateY = orig.translateY;
        offsetX = orig.offsetX;
        paintStyle = orig.paintStyle;

        // A fresh Rect keeps padding edits on the copy from changing the original; null padding
        // stays null.
        if (orig.padding != null) {
            padding = new Rect(orig.padding);
        }
    }

    /**
     * A new state starts at scale 1, alpha 255, zero translation and offsets, FILL_AND_STROKE, no
     * tints or padding, SRC_IN tint mode and elevation 0.
     */
    public ShapeDrawableState(ShapeModel shapeAppearanceModel) {
        scaleX = 1.0F;
        scaleY = 1.0F;
        alpha = 255;
        translateX = 0.0F;
        translateY = 0.0F;
        offsetX = 0;
        offsetY = 0;
        paintStyle = Paint.Style.FILL_AND_STROKE;
        shape = shapeAppearanceModel;
        shapeAppearance = null;
    }

    @Override
    public final int getChangingConfigurations() {
        // Returning 0 reports that no configuration changes affect this state.
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        // Each call makes a new drawable over this state object.
        ShapeStateDrawable drawable = new ShapeStateDrawable(this);
        drawable.fromConstantState = true;
        return drawable;
    }
}
