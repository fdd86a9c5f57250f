package app.core;

import android.view.KeyEvent;

/** Gets a PopupContainer's key events first (mode 3); true = consumed. */
public interface KeyEventDelegate {
    boolean handleKeyEvent(KeyEvent keyEvent);
}
