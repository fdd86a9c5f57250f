package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The colours of one control by state (normal, pressed, selected, checked, focused, with an Alt
 * colour for the second layer), each a ColorFactory of kind 19, as ImageGalleryAdapter builds them.
 * As a serial task group (TaskRunnable5 kind 0) it holds the failure flag, the pending results and
 * the queued tasks that flush runs.
 */
public final class ColorStyle {

    public Object normal;
    public Object pressed;
    public Object pressedAlt;
    public Object selected;
    public Object selectedAlt;
    public Object checked;
    public Object focused;
    public Object focusedAlt;

    public Object failed = new AtomicBoolean(false);
    public Object pendingMap = new LinkedHashMap();
    public Object queue = new ArrayList();

    /** Runs the queued tasks in order, then forgets them and the pending results. */
    public final void flush() {
        ArrayList tasks = (ArrayList) this.queue;
        for (Object task : new ArrayList(tasks)) {
            ((Runnable) task).run();
        }
        tasks.clear();
        ((LinkedHashMap) this.pendingMap).clear();
    }
}
