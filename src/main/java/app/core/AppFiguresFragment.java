package app.core;

import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A running-apps list (AppInfoTask's hosts): the stored figures of the row in work (process count,
 * bytes, memory), the list's byte and memory totals shown in summaryView, and its empty view.
 */
public abstract class AppFiguresFragment extends Fragment {
    public int count;
    public long size;
    public long memory;
    public final AtomicLong memoryCounter = new AtomicLong();
    public final AtomicLong sizeCounter = new AtomicLong();
    public TextView summaryView;
    public View emptyView;
    public Object selected;

    public void updateSummary() {
        if (summaryView != null) {
            summaryView.setText(Formatter.formatFileSize(summaryView.getContext(), sizeCounter.get()) + " · "
                    + Formatter.formatFileSize(summaryView.getContext(), memoryCounter.get()));
        }
    }

    /** The empty view shows when the list has no rows. */
    public void updateEmptyView(boolean hasRows) {
        if (emptyView != null) {
            emptyView.setVisibility(hasRows ? View.GONE : View.VISIBLE);
        }
    }

    /** Marks a row selected (checked: true). */
    public void select(Object item, boolean checked) {
        selected = checked ? item : null;
    }
}
