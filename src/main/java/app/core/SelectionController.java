package app.core;

import android.widget.PopupWindow;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The selection menu of a list screen: its popup while shown, and a stopwatch started when the
 * popup closes so that the back press that closed it does not also leave the screen.
 */
public final class SelectionController {
    public PopupWindow popupWindow;
    public final Stopwatch stopwatch = new Stopwatch();
    /** The entries checked in the selection dialogs. */
    public static final Set<Object> selected = ConcurrentHashMap.newKeySet();

    /** Checks (or unchecks) each of items. */
    public static void setSelected(List items, boolean checked) {
        for (Object item : items) {
            if (checked) {
                selected.add(item);
            } else {
                selected.remove(item);
            }
        }
    }
}
