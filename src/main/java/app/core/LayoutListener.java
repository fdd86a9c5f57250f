package app.core;

import android.view.ViewTreeObserver;

/** Runs TaskRunnable(kind) once, on the controller's next global layout (kind 3 applies its pending state). */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LayoutController controller;
    public final int kind;

    public LayoutListener(LayoutController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        controller.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        new TaskRunnable(this, kind).run();
    }
}
