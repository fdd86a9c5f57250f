package app.core;

import android.content.Context;

import org.json.JSONArray;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The main screen's windows, at most 12. Starts with the windows saved at the last exit in
 * cached_windows/key_windows, e.g. [{"key_window_path":"/sdcard"}].
 */
public final class WindowList {
    public final CopyOnWriteArrayList<WindowItem> items = new CopyOnWriteArrayList<>();
    public int currentIndex;
    /** The multi-window screen's listener while it shows this list. */
    public ItemBridge bridge;

    /** An empty list, for a screen without saved windows. */
    public WindowList() {
    }

    public WindowList(Context context) {
        try {
            JSONArray saved = new JSONArray(context.getSharedPreferences("cached_windows", Context.MODE_PRIVATE)
                    .getString("key_windows", "[]"));
            for (int i = 0; i < saved.length() && items.size() < 12; i++) {
                String path = saved.getJSONObject(i).optString("key_window_path", null);
                if (path != null) {
                    add(new WindowItem(path));
                }
            }
        } catch (Exception exception) {
            // A damaged list starts the session without saved windows.
            items.clear();
        }
    }

    public int getCurrentPosition() {
        return currentIndex;
    }

    public int getTabCount() {
        return items.size();
    }

    /** Space between the window cards of the multi-window screen, 8 dp in pixels. */
    public int getSpacing() {
        return Math.round(8 * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int size() {
        return items.size();
    }

    /** Null for an index outside the list. */
    public WindowItem get(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public void add(WindowItem item) {
        items.add(item);
    }

    /** Removes the window at index; the current one stays the last when it was past the end. */
    public void removeTab(int index) {
        items.remove(index);
        currentIndex = Math.min(currentIndex, items.size() - 1);
    }

    public int indexOf(WindowItem item) {
        return items.indexOf(item);
    }
}
