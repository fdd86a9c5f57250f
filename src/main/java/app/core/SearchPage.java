package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A page listing the results of a search (or of a history such as played streams) under a
 * header; in selection mode its rows can be picked.
 */
public class SearchPage extends ActivityResultSink {
    public View headerView;
    public List entries = new ArrayList();
    public final HashSet<Integer> selectedPositions = new HashSet<>();
    public boolean selectionMode;
    public int layoutStyle;
    /** Inflates the rows of this page's list. */
    public final LayoutInflater inflater;

    public SearchPage(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
        inflater = LayoutInflater.from(context);
    }

    public Object getItem(int position) {
        return position >= 0 && position < entries.size() ? entries.get(position) : null;
    }

    public boolean isSelected(int position) {
        return selectedPositions.contains(position);
    }

    public int getViewMode() {
        return viewMode;
    }

    /** A row title with its count, such as "Movies (12)"; a missing count leaves the name alone. */
    public static String formatTitle(Context context, String name, Object count) {
        return formatNameWithCount(context, name, count);
    }

    public static String formatNameWithCount(Context context, String name, Object count) {
        int n = count instanceof Number ? ((Number) count).intValue() : 0;
        return n > 0 ? name + " (" + n + ")" : name;
    }
}
