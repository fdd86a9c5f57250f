/*
 * Static helper that sets touch-modal mode on a given PopupWindow.
 */
package app.core;

import android.widget.PopupWindow;

public abstract class PopupWindowUtil {

    public static void setTouchModal(PopupWindow popupWindow, boolean z) {
        popupWindow.setTouchModal(z);
    }

}
