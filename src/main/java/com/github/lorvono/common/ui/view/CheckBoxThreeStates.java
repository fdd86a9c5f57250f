/*
 * Adds a checkbox whose checked and indeterminate drawables come from XML attributes. It can also
 * widen its touch target sideways. Each constructor resets the pre-action fields to null and
 * TRASH, and the attribute-taking constructors then read the styled attributes. When the
 * touch-area attribute is set, onLayout installs a TouchDelegate on the parent that extends the
 * box left and right by a dimension resource. The delegate is rebuilt only when the layout bounds
 * change. A GONE checkbox refuses all touches.
 */
package com.github.lorvono.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import com.caldevia.file.manager.R;

import app.core.PreActionCheckBox;

public class CheckBoxThreeStates extends PreActionCheckBox {
    public Drawable checkedDrawable;
    public Drawable indeterminateDrawable;
    /**
     * The last laid-out bounds start at -1, so the first layout with a slop value always installs
     * a delegate.
     */
    public int lastBottom = -1;
    public int lastLeft = -1;
    public int lastRight = -1;
    public int lastTop = -1;
    public boolean touchAreaEnabled = false;
    /**
     * Horizontal extension in pixels on each side; -1 means it was never read, and onLayout then
     * skips the delegate.
     */
    public int touchSlop = -1;

    public CheckBoxThreeStates(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.preActionTarget = null;
        this.preActionListener = null;
        this.preActionType = CheckBoxPreAction$Type.TRASH;
        readAttributes(context, attributeSet);
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.b);
            int indexCount = obtainStyledAttributes.getIndexCount();
            // getIndex visits only the attributes actually present in XML. Within this styleable,
            // index 0 is the checked drawable, 1 the touch-area switch and 2 the indeterminate
            // drawable.
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == 0) {
                    this.checkedDrawable = obtainStyledAttributes.getDrawable(index);
                } else if (index == 2) {
                    this.indeterminateDrawable = obtainStyledAttributes.getDrawable(index);
                } else if (index == 1 && (this.touchAreaEnabled = obtainStyledAttributes.getBoolean(index, false))) {
                    this.touchSlop = (int) context.getResources().getDimension(R.dimen.ce);
                }
            }
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        if (this.touchAreaEnabled) {
            int i5 = this.touchSlop;
            // Rebuilding only on changed bounds avoids creating a new TouchDelegate on every
            // layout pass. Example: left 100, right 160 and slop 24 give a rect from 76 to 184,
            // with top and bottom unchanged.
            if (-1 != i5 && (i != this.lastLeft || i2 != this.lastTop || i3 != this.lastRight || i4 != this.lastBottom)) {
                this.lastLeft = i;
                this.lastTop = i2;
                this.lastRight = i3;
                this.lastBottom = i4;
                View view = (View) getParent();
                // Layout coordinates are already in the parent's space, which is what
                // TouchDelegate expects. The delegate replaces any other one set on the same
                // parent.
                Rect rect = new Rect(i - i5, i2, i3 + i5, i4);
                view.setTouchDelegate(new TouchDelegate(rect, this));
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // A gone checkbox ignores touches, including ones routed through the
        // delegate.
        if (getVisibility() == View.GONE) {
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setChecked(boolean z) {
        super.setChecked(z);
    }

    public CheckBoxThreeStates(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.preActionTarget = null;
        this.preActionListener = null;
        this.preActionType = CheckBoxPreAction$Type.TRASH;
        readAttributes(context, attributeSet);
    }

    /**
     * This constructor reads no attributes, so both drawables stay null and the touch area is
     * never widened.
     */
    public CheckBoxThreeStates(Context context) {
        super(context);
        this.preActionTarget = null;
        this.preActionListener = null;
        this.preActionType = CheckBoxPreAction$Type.TRASH;
    }
}
