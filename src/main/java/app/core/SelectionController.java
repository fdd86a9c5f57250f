package app.core;

import android.widget.PopupWindow;

/**
 * The selection menu of a list screen: its popup while shown, and a stopwatch started when the
 * popup closes so that the back press that closed it does not also leave the screen.
 */
public final class SelectionController {
    public PopupWindow popupWindow;
    public final Stopwatch stopwatch = new Stopwatch();
}
