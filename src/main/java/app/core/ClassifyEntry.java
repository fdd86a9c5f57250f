package app.core;

import android.view.View;

import java.util.ArrayList;

/** What a media category's list header shows: its quick views and the list/grid mode switch. */
public abstract class ClassifyEntry {
    public final ArrayList showViews = new ArrayList();

    public ArrayList getShowViews() {
        return showViews;
    }

    /** The mode view switches the list between rows and grid. */
    public void bindModeViews(ActivityResultSink list, View modeView) {
        if (modeView != null) {
            modeView.setOnClickListener(v -> list.setViewMode(list.viewMode < 3 ? list.viewMode + 3 : list.viewMode - 3));
        }
    }
}
