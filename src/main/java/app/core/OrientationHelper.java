package app.core;

import android.view.KeyEvent;

// A popup panel that follows the screen: it lays itself out again after a rotation while shown, and may take keys
public abstract class OrientationHelper {

    // true while the panel is shown
    public boolean showing;

    public abstract void relayout();

    public abstract boolean handleKeyEvent(KeyEvent event);

    // Shows items (rows of the panel) under anchor
    public abstract void showItems(Object items, android.view.View anchor);
}
