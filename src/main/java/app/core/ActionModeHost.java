package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * The window side of a support action mode (what TypedDelegate's action-mode callback wrapper
 * tears down): the mode, its bar view and the fade animation on it, the popup it may show in and
 * the runnable that shows that popup, the window and content root, the callback told when the
 * mode ends, and the back callback that closes the mode while one is shown.
 */
public final class ActionModeHost {
    public Window window;
    public ViewGroup subDecor;
    public ActionMode actionMode;
    public View actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    public ViewPropertyAnimatorCompat fadeAnim;
    public AppCompatCallback appCompatCallback;
    public OnBackPressedCallback backCallback;

    /** Back closes the action mode only while one is shown. */
    public void updateBackInvokedCallbackState() {
        if (backCallback != null) {
            backCallback.setEnabled(actionMode != null);
        }
    }
}
