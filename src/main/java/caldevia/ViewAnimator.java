package caldevia;

import android.view.View;

import app.core.MediaSessionHolder;

/** Ties a view to the holder that an animation then drives. */
public final class ViewAnimator {
    public static void apply(View view, MediaSessionHolder holder) {
        view.setTag(holder);
    }
}
