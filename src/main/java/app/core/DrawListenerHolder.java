package app.core;

import android.view.View;
import android.view.ViewTreeObserver;
import java.util.HashSet;
import java.util.Set;

/** Waits for view's first draw, then posts TaskRunnable2 kind 16 (which marks drawing and removes this listener). */
public final class DrawListenerHolder implements ViewTreeObserver.OnDrawListener {
    public final View view;
    public final State state = new State();

    public DrawListenerHolder(View view) {
        this.view = view;
    }

    @Override
    public void onDraw() {
        this.view.post(new TaskRunnable2(16, this, this));
    }

    /** drawing: the first frame was drawn; pending: work waiting for it. */
    public static final class State {
        public boolean drawing;
        public final Set<Runnable> pending = new HashSet<>();
    }
}
