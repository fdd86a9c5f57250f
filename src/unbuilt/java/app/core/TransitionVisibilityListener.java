/*
 * Suppresses layout of a container while a transition runs and releases it on pause, cancel or
 * end, detaching itself once the transition ends.
 */
package app.core;

import android.view.ViewGroup;

public final class TransitionVisibilityListener extends TransitionListenerBase {

    public boolean hasStarted;
    public final ViewGroup container;

    public TransitionVisibilityListener(ViewGroup container) {
        this.hasStarted = false;
        this.container = container;
    }

    @Override
    public final void onPause() {
        DialogFactory.suppressLayout(container, false);
    }

    @Override
    public final void onCancel(TransitionBase transition2) {
        DialogFactory.suppressLayout(container, false);
        // Marks the release as done so that onEnd does not release the layout a second time after
        // a cancel.
        hasStarted = true;
    }

    @Override
    public final void onResume() {
        DialogFactory.suppressLayout(container, true);
    }

    @Override
    public final void onEnd(TransitionBase transition) {
        // Without an earlier cancel, the end releases the layout itself; either way the listener
        // detaches, so it serves only one transition.
        if(!hasStarted) {
            DialogFactory.suppressLayout(container, false);
        }
        transition.removeListener(this);
    }
}
