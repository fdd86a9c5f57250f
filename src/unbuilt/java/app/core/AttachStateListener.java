/*
 * Attach-state listener whose behaviour is chosen by its constructor. Kind 0, the no-argument
 * form, removes itself on the first attach and then passes the view to
 * ViewLayoutHelper.handleAttach, so it acts only once. Kind 1, built with a ZoomableEngineState,
 * only calls getClass on the view on attach and detach, which throws NullPointerException for a
 * null view.
 */
package app.core;

import android.view.View;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;

    public AttachStateListener() {
        this.kind = 0;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                view.removeOnAttachStateChangeListener(this);
                WeakHashMap weakHashMap = ViewCompat.viewMap;
                ViewLayoutHelper.handleAttach(view);
                return;
            default:
                view.getClass();
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                return;
            default:
                view.getClass();
                return;
        }
    }

    private final void detach(View view) {
    }

    public AttachStateListener(ZoomableEngineState zoomableEngineState) {
        this.kind = 1;
    }
}
