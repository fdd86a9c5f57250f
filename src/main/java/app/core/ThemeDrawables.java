/*
 * Builds themed backgrounds in code. One is a rounded card with a tinted icon inset inside it; the
 * other is a state-list selector for view-mode items with checked, focused and default looks.
 * Colors come from TextReader helpers, and the checked fill comes from the selected PDF style in
 * ThemeConfig. Sizes are dp values converted to pixels by StorageUtils.dpToPx.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import com.github.solvolix.help.config.ReadBookConfig;
import com.github.solvolix.help.config.ThemeConfig;
import com.github.solvolix.ui.widget.ThemeDrawableCreator.ViewMode;
import com.caldevia.file.manager.R;

public abstract class ThemeDrawables {
    public static LayerDrawable createCardBackground(Context context) {
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable1.setColor(context.getResources().getColor(R.color.a));
        gradientDrawable1.setCornerRadius(StorageUtils.dpToPx(8.0f));
        Drawable drawable = context.getDrawable(R.drawable.iy);
        // The tint is skipped when the drawable lookup returns null.
        if (drawable != null) {
            DisplayUtil.tint(drawable, TextReader.getIconColor(context));
        }
        Drawable[] drawableArr = {gradientDrawable1, drawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        int horizontalInset = (int) StorageUtils.dpToPx(10.0f);
        int verticalInset = (int) StorageUtils.dpToPx(20.0f);
        // Layer 1 is the icon, inset 10dp left and right and 20dp top and bottom, so it sits
        // inside the 8dp rounded fill.
        layerDrawable.setLayerInset(1, horizontalInset, verticalInset, horizontalInset, verticalInset);
        return layerDrawable;
    }

    public static StateListDrawable createItemSelector(Context context, ViewMode view) {
        // Throws NullPointerException before any drawable work when view is null.
        view.getClass();
        StateListDrawable stateListDrawable = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches, so the order checked,
        // focused, then the empty default set decides priority; the empty set added last matches
        // any state.
        int[] checkedStates = {android.R.attr.state_checked};
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
        ReadBookConfig readBookConfig = ReadBookConfig.INSTANCE;
        // The checked fill uses the PDF config at index getPdfStyleSelect. A null color string
        // falls back to TextReader.getCheckedBackgroundColor, and Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        String checkedBackgroundColor = ThemeConfig.INSTANCE.getPdfConfigList().get(readBookConfig.getPdfStyleSelect()).getCheckedBackgroundColor();
        gradientDrawable1.setColor(checkedBackgroundColor != null ? Color.parseColor(checkedBackgroundColor) : TextReader.getCheckedBackgroundColor(context));
        gradientDrawable1.setCornerRadius(StorageUtils.dpToPx(15.0f));
        Drawable drawable = context.getDrawable(view.getR1());
        if (drawable != null) {
            DisplayUtil.tint(drawable, TextReader.getIconColor(context));
        }
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
        // The third layer has no fill: it is a 2dp outline in the icon color with 10dp corners,
        // drawn over the icon.
        gradientDrawable2.setStroke((int) StorageUtils.dpToPx(2.0f), TextReader.getIconColor(context));
        gradientDrawable2.setCornerRadius(StorageUtils.dpToPx(10.0f));
        Drawable[] drawableArr = {gradientDrawable1, drawable, gradientDrawable2};
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        layerDrawable.setLayerInset(1, (int) StorageUtils.dpToPx(10.0f), (int) StorageUtils.dpToPx(10.0f), (int) StorageUtils.dpToPx(10.0f), (int) StorageUtils.dpToPx(10.0f));
        stateListDrawable.addState(checkedStates, layerDrawable);
        int[] focusedStates = {android.R.attr.state_focused};
        GradientDrawable gradientDrawable3 = new GradientDrawable();
        gradientDrawable3.setShape(GradientDrawable.RECTANGLE);
        // Unlike the checked state, the focused fill always uses the TextReader checked color and
        // ignores the PDF style.
        gradientDrawable3.setColor(TextReader.getCheckedBackgroundColor(context));
        gradientDrawable3.setCornerRadius(StorageUtils.dpToPx(15.0f));
        Drawable drawable2 = context.getDrawable(view.getR1());
        if (drawable2 != null) {
            DisplayUtil.tint(drawable2, TextReader.getFocusedColor(context));
        }
        GradientDrawable gradientDrawable4 = new GradientDrawable();
        gradientDrawable4.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable4.setStroke((int) StorageUtils.dpToPx(2.0f), TextReader.getFocusedColor(context));
        gradientDrawable4.setCornerRadius(StorageUtils.dpToPx(10.0f));
        Drawable[] drawableArr2 = {gradientDrawable3, drawable2, gradientDrawable4};
        LayerDrawable layerDrawable2 = new LayerDrawable(drawableArr2);
        layerDrawable2.setLayerInset(1, (int) StorageUtils.dpToPx(10.0f), (int) StorageUtils.dpToPx(10.0f), (int) StorageUtils.dpToPx(10.0f), (int) StorageUtils.dpToPx(10.0f));
        stateListDrawable.addState(focusedStates, layerDrawable2);
        int[] defaultStates = new int[0];
        GradientDrawable gradientDrawable5 = new GradientDrawable();
        gradientDrawable5.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable5.setColor(TextReader.getDefaultBackgroundColor(context));
        gradientDrawable5.setCornerRadius(StorageUtils.dpToPx(15.0f));
        Drawable drawable3 = context.getDrawable(view.getR1());
        int iconColor = TextReader.getIconColor(context);
        if (drawable3 != null) {
            // Alpha 127 of 255 keeps the icon's RGB at about half opacity, for example 0xFF2196F3
            // becomes 0x7F2196F3.
            DisplayUtil.tint(drawable3, Color.argb(127, Color.red(iconColor), Color.green(iconColor), Color.blue(iconColor)));
        }
        Drawable[] drawableArr3 = {gradientDrawable5, drawable3};
        LayerDrawable layerDrawable3 = new LayerDrawable(drawableArr3);
        layerDrawable3.setLayerInset(1, (int) StorageUtils.dpToPx(10.0f), (int) StorageUtils.dpToPx(10.0f), (int) StorageUtils.dpToPx(10.0f), (int) StorageUtils.dpToPx(10.0f));
        stateListDrawable.addState(defaultStates, layerDrawable3);
        return stateListDrawable;
    }
}
