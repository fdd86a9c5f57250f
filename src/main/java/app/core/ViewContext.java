package app.core;

import android.view.View;

/** A view that hosts a screen; its context shows the screen's messages (TaskDispatcher2 kind 22). */
public final class ViewContext {
    public final View host;

    public ViewContext(View host) {
        this.host = host;
    }
}
