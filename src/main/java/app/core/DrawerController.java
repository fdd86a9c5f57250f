package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.vallenix.fileexplorer.MainActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The main screen's drawers: the start panel (navigation menu) and the end panel, which lists the
 * storage entries added at run time (a USB storage while it mounts). A tap on an entry opens it.
 */
public final class DrawerController {
    public final MainActivity activity;
    public final DrawerLayout drawerLayout;
    public final boolean hasStartDrawer;
    public final FrameLayout startPanel;
    public final FrameLayout endPanel;
    public Object startContent;
    public Object endContent;
    /** Entries of the end panel by path: their titles (null shows the path). */
    public final LinkedHashMap<String, Object> entries = new LinkedHashMap<>();
    /** The row shown for each entry. */
    public final HashMap<Object, View> views = new HashMap<>();

    public DrawerController(MainActivity activity, DrawerLayout drawerLayout, FrameLayout startPanel, FrameLayout endPanel) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.startPanel = startPanel;
        this.endPanel = endPanel;
        this.hasStartDrawer = startPanel != null;
    }

    /** Set once the side panel has closed. */
    public boolean closed;

    /** Forgets the rows built for the end panel. */
    public void reset() {
        views.clear();
    }

    /** Builds the end panel's rows again when changed. */
    public void update(boolean changed) {
        if (changed) {
            refresh();
        }
    }

    public boolean isOpen() {
        return (startPanel != null && drawerLayout.isDrawerOpen(startPanel))
                || (endPanel != null && drawerLayout.isDrawerOpen(endPanel));
    }

    public void addEntry(String path, Object title) {
        entries.put(path, title);
    }

    public void removeEntry(String path) {
        entries.remove(path);
    }

    /** Rebuilds the end panel's rows from the entries. */
    public void refresh() {
        if (endPanel == null) {
            return;
        }
        endPanel.removeAllViews();
        views.clear();
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (Map.Entry<String, Object> entry : entries.entrySet()) {
            TextView row = new TextView(activity);
            int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setText(entry.getValue() == null ? entry.getKey() : entry.getValue().toString());
            String path = entry.getKey();
            row.setOnClickListener(v -> {
                drawerLayout.closeDrawer(endPanel, true);
                activity.openPath(path, false);
            });
            list.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            views.put(entry.getValue() == null ? path : entry.getValue(), row);
        }
        endPanel.addView(list);
    }
}
