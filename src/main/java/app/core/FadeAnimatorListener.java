package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Kind 0: when the scroller's fade-out ends, the scroller is hidden and its alpha restored. */
public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final TaskRunnable6 task;
    public final int kind;

    public FadeAnimatorListener(TaskRunnable6 task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View view = (View) task.target;
        view.setVisibility(View.INVISIBLE);
        view.setAlpha(1.0f);
    }
}
