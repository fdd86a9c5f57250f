package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Hides the soft keyboard. */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    /** Hides the keyboard of the activity's focused view; other contexts have no window to hide it from. */
    public static void hideKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View focused = ((Activity) context).getCurrentFocus();
        if (focused != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
