package app.core;

import android.view.View;

/** Kind 6: shows or hides the floating window's view on the UI thread (visible when flag is true). */
public final class MultiTaskRunnable implements Runnable {
    public final FloatingWindowController controller;
    public final int kind;
    public final View view;
    public final boolean flag;

    public MultiTaskRunnable(FloatingWindowController controller, int kind, View view, boolean flag) {
        this.controller = controller;
        this.kind = kind;
        this.view = view;
        this.flag = flag;
    }

    @Override
    public void run() {
        view.setVisibility(flag ? View.VISIBLE : View.GONE);
    }
}
