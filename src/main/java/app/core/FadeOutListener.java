package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends a fade-out: kind 4 hides the holder's layout and restores its alpha for the next show.
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
    private final Object owner;
    private final int kind;

    public FadeOutListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 4) {
            View layout = ((AppCompatLayoutHolder) owner).layout;
            if (layout != null) {
                layout.setVisibility(View.GONE);
                layout.setAlpha(1.0f);
            }
        }
    }
}
