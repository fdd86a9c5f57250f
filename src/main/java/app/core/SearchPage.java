package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A page listing the results of a search (or of a history such as played streams) under a
 * header; in selection mode its rows can be picked. As the finder's page (finder://) its header is
 * the search field: the keyboard's action submits it (SearchEditorActionListener), and a submitted
 * text lists the matches under the folder searched (FinderSource).
 */
public class SearchPage extends ActivityResultSink {
    public View headerView;
    public List entries = new ArrayList();
    public final HashSet<Integer> selectedPositions = new HashSet<>();
    public boolean selectionMode;
    public int layoutStyle;
    /** Inflates the rows of this page's list. */
    public final LayoutInflater inflater;
    /** The played-streams history dialog over this page's rows (RemoveItemClickListener dismisses it). */
    public android.app.Dialog dialog;

    public SearchPage(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
        inflater = LayoutInflater.from(context);
        SearchView search = new SearchView(context);
        search.setIconifiedByDefault(false);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                navigateToPath(FinderSource.build(getCurrentPath(), query), null);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                return false;
            }
        });
        ((TextView) search.findViewById(androidx.appcompat.R.id.search_src_text)).setOnEditorActionListener(new SearchEditorActionListener(search));
        int height = (int) (56 * context.getResources().getDisplayMetrics().density);
        ((FrameLayout) contentHolder).addView(search, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        ((FrameLayout.LayoutParams) refreshLayout.getLayoutParams()).topMargin = height;
        ((FrameLayout.LayoutParams) emptyView.getLayoutParams()).topMargin = height;
        headerView = search;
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
