/*
 * Binds an array of TabInfo entries to RecyclerView rows, each showing a title and an optional
 * path, colored by whether the row is the selected tab. The four theme colors are resolved once in
 * the constructor and reused on every bind. setItems swaps the backing array, and
 * setSelectedPosition records the highlighted index and rebinds every row. One shared click
 * listener is attached to both the row and its close control, with the row's position stored as
 * the view tag.
 */
package com.rennenia.editor.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennenia.editor.v2.R;

import caldevia.StringUtils;
import caldevia.TabInfo;
import caldevia.ThemeUtils;

public class TabAdapter extends RecyclerView.Adapter {
    /**
     * Null until setItems is called; getItemCount reports 0 in that state, so nothing is bound.
     */
    private TabInfo[] items;
    /**
     * Not bounds-checked; an index outside the array simply leaves no row highlighted.
     */
    private int selectedPosition = 0;
    /**
     * Colors in the order requested in initColors: normal title, normal path, selected title,
     * selected path; onBindViewHolder relies on indexes 0 to 3 following that order.
     */
    private int[] itemColors;
    private Context context;
    private View.OnClickListener clickListener;

    public TabAdapter(Context context) {
        this.context = context;
        initColors(context);
    }

    private void initColors(Context context) {
        itemColors = ThemeUtils.getColors(context, new int[]{
                R.attr.je_tabItemTitleNormalColor,
                R.attr.je_tabItemPathNormalColor,
                R.attr.je_tabItemTitleSelectedColor,
                R.attr.je_tabItemPathSelectedColor,
        });
    }

    public TabInfo getItem(int pos) {
        return items[pos];
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        // Only the index is kept, not the previous selection, so every row is rebound to clear the
        // old highlight.
        notifyDataSetChanged();
    }

    public void setItems(TabInfo[] items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TabViewHolder viewHolder = (TabViewHolder) holder;

        TabInfo item = getItem(position);

        boolean pathVisial = false;

        // The selected row uses colors 2 and 3, and every other row uses 0 and 1; setSelected also
        // lets selector-based backgrounds react.
        if (position == selectedPosition) {
            viewHolder.itemView.setSelected(true);
            viewHolder.titleView.setTextColor(itemColors[2]);
            viewHolder.pathView.setTextColor(itemColors[3]);
        } else {
            viewHolder.itemView.setSelected(false);
            viewHolder.titleView.setTextColor(itemColors[0]);
            viewHolder.pathView.setTextColor(itemColors[1]);
        }

        // a leading "* " marks a tab with unsaved changes
        viewHolder.titleView.setText((item.isChanged() ? "* " : "") + item.getTitle());
        // Both branches must run on every bind because recycled holders keep the previous tab's
        // layout rule and path visibility. With a path, the title loses its vertical centering;
        // without one, the path view is gone and the title is centered again.
        if (item.getPath() != null && !StringUtils.isEmpty(item.getPath())) {
            pathVisial = true;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.titleView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            viewHolder.titleView.setLayoutParams(layoutParams);

            viewHolder.pathView.setVisibility(View.VISIBLE);
            viewHolder.pathView.setText(item.getPath());

        }
        if (!pathVisial) {
            viewHolder.pathView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.titleView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            viewHolder.titleView.setLayoutParams(layoutParams);
        }

        // The tag holds the position at bind time, so the shared listener can tell which tab was
        // hit and whether the click came from the close control or the row.
        if (clickListener != null) {
            viewHolder.closeView.setTag(position);
            viewHolder.closeView.setOnClickListener(clickListener);
            viewHolder.itemView.setTag(position);
            viewHolder.itemView.setOnClickListener(clickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new TabViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.je_tab_item, parent, false));
    }

    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    class TabViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, pathView;
        RelativeLayout closeView;

        TabViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_text_view);
            pathView = itemView.findViewById(R.id.file_text_view);
            closeView = itemView.findViewById(R.id.close_image_view);
        }
    }
}
