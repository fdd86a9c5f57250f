/*
 * Extends linear-layout parameters with per-child fields for an interpolator, an integer order and
 * a listener holder. Every constructor only passes through to the matching superclass constructor,
 * so these fields stay null or zero until assigned.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class AnimatedLayoutParams extends LinearLayout.LayoutParams {

    public Interpolator interpolator;
    public int order;

    public ObjectHolder listener;

    public AnimatedLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public AnimatedLayoutParams(int width, int height) {
        super(width, height);
    }

    public AnimatedLayoutParams(LinearLayout.LayoutParams lp) {
        super(lp);
    }

    public AnimatedLayoutParams(ViewGroup.LayoutParams lp) {
        super(lp);
    }

    public AnimatedLayoutParams(ViewGroup.MarginLayoutParams lp) {
        super(lp);
    }
}
