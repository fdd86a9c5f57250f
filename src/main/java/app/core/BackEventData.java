/*
 * Copies the touch position, progress and swipe edge of a platform back gesture into immutable
 * fields through BackEventHelper, and prints them.
 */
package app.core;

import android.window.BackEvent;

public final class BackEventData {
    public final float progress;
    public final float touchX;
    public final float touchY;
    public final int swipeEdge;

    public BackEventData(BackEvent backEvent) {
        // Fails fast with NullPointerException on a null event, before any helper call.
        backEvent.getClass();
        BackEventHelper backEventHelper = BackEventHelper.INSTANCE;
        float touchX = backEventHelper.getTouchX(backEvent);
        float touchY = backEventHelper.getTouchY(backEvent);
        float progress = backEventHelper.getProgress(backEvent);
        int swipeEdge = backEventHelper.getSwipeEdge(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BackEventCompat{touchX=");
        sb.append(this.touchX);
        sb.append(", touchY=");
        sb.append(this.touchY);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", swipeEdge=");
        return FileUtils2.appendAndClose(sb, this.swipeEdge, '}');
    }
}
