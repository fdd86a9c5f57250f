package app.core;

import android.view.View;
import android.widget.TextView;

import com.caldevia.file.manager.R;

import java.util.ArrayList;

/** What a media category's list header shows: its quick views and the list/grid mode switch. */
public abstract class ClassifyEntry {
    public final ArrayList showViews = new ArrayList();

    public ArrayList getShowViews() {
        return showViews;
    }

    /** The mode view switches the list between rows and grid, and names the mode it switches to. */
    public void bindModeViews(ActivityResultSink list, View modeView) {
        if (modeView instanceof TextView) {
            ((TextView) modeView).setText(list.viewMode < 3 ? R.string.d4 : R.string.d5);
            modeView.setOnClickListener(v -> {
                list.setViewMode(list.viewMode < 3 ? list.viewMode + 3 : list.viewMode - 3);
                ((TextView) modeView).setText(list.viewMode < 3 ? R.string.d4 : R.string.d5);
            });
        }
    }
}
