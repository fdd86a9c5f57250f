package app.core;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rennenia.editor.v2.adapter.TabAdapter;

import java.util.ArrayList;
import java.util.List;

import caldevia.TabInfo;

/**
 * The note editor's tab list in its drawer: one row per open note (TabAdapter's rows: "* " before
 * an unsaved note's title, its path under it, the current one highlighted); a tap goes to
 * selectListener.
 */
public final class TabListConfig extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int layoutMode;
    public int[] colors;
    public TabSelectListener selectListener;
    public final List<EditorTab> tabs = new ArrayList<>();
    public int current;
    private TabAdapter rows;

    public void setTabs(List<EditorTab> tabs, int current) {
        this.tabs.clear();
        this.tabs.addAll(tabs);
        this.current = current;
        notifyDataSetChanged();
    }

    /** How many tabs the strip shows. */
    public int tabCount() {
        return tabs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (rows == null) {
            rows = new TabAdapter(parent.getContext());
            rows.setOnClickListener(v -> {
                if (selectListener != null) {
                    selectListener.onTabSelected((Integer) v.getTag());
                }
            });
        }
        return rows.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabInfo[] items = new TabInfo[tabs.size()];
        for (int i = 0; i < items.length; i++) {
            EditorTab tab = tabs.get(i);
            items[i] = new TabInfo(tab.title, tab.getPath(), tab.changed);
        }
        rows.setItems(items);
        rows.setSelectedPosition(current);
        rows.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
