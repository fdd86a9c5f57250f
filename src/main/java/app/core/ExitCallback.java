package app.core;

import android.app.Activity;

/** Once the note editor's tabs are closed (each saved or discarded), the editor screen finishes. */
public final class ExitCallback implements Runnable {
    public final TabPagerController controller;

    public ExitCallback(TabPagerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ((Activity) controller.host).finish();
    }
}
