package app.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * Posted to the container when a fragment's exit animation ends: ends the view's transition so
 * the container can drop it.
 */
public final class ViewTransitionTask implements Runnable {
    public final AnimationCallback callback;
    public final int kind;

    public ViewTransitionTask(AnimationCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ViewGroup) callback.payload).endViewTransition((View) callback.value);
    }
}
