/*
 * Layout that, once inflated, installs a state-list background in which one rounded drawable,
 * built by createRoundedDrawable from R.attr.hy, is shown while the view is focused, pressed or
 * selected.
 */
package com.vallenix.fileexplorer.ui.widget.theme;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.caldevia.file.manager.R;

import app.core.CommonUtils;

public class ThemePreferenceLinearLayout extends LinearLayoutCompat {

    public ThemePreferenceLinearLayout(Context context) {
        super(context);
    }

    public ThemePreferenceLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemePreferenceLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        final Context context = getContext();

        // The array only carries the two arguments for createRoundedDrawable: the attribute id and
        // 0.
        final int[] attrs = new int[]{R.attr.hy, 0};
        final StateListDrawable stateListDrawable = new StateListDrawable();
        final GradientDrawable palette = CommonUtils.createRoundedDrawable(attrs[0], context, attrs[1]);
        // All three states share one drawable instance, and there is no entry for the plain state,
        // so a view in none of these states gets no background from this list.
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, palette);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, palette);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, palette);
        this.setBackground(stateListDrawable);
    }
}
