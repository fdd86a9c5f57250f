/*
 * Animates a view's height linearly from a start value to an end value. Each step is written to
 * both the layout params and the shared HeightState.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class HeightAnimation extends Animation {
	public final int fromHeight;

    public final int heightDelta;

    public final View view;

    public final HeightState state;

	public HeightAnimation(View v, int fromHeight, int toHeight, HeightState holder) {
		this.fromHeight = fromHeight;
		heightDelta = toHeight - fromHeight;
		view = v;
        state = holder;
		// The view takes the start height at once, before any frame runs.
		ViewGroup.LayoutParams p = view.getLayoutParams();
		p.height = fromHeight;
		view.requestLayout();
	}

	@Override
	public void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
        HeightState holder = state;
		int delta = heightDelta;
        View target = view;
        int start = fromHeight;
        // Intermediate frames truncate the height: going from 100 to 200, time 0.5 gives 150. The
        // final frame sets the exact end height.
        if (interpolatedTime < 1.0f) {
            int i = start + (int)(delta * interpolatedTime);
            target.getLayoutParams().height= i;
            holder.height=i;
            target.requestLayout();
        } else {
            int i =start + delta;
            target.getLayoutParams().height = i;
            holder.height=i;
            target.requestLayout();
        }
	}

}
