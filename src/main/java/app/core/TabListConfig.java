package app.core;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The note editor's tab strip: one title per open note, the current one in colors[0], the others
 * in colors[1]; a tap goes to selectListener.
 */
public final class TabListConfig extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int layoutMode;
    public int[] colors;
    public TabSelectListener selectListener;
    public final List<EditorTab> tabs = new ArrayList<>();
    public int current;

    public void setTabs(List<EditorTab> tabs, int current) {
        this.tabs.clear();
        this.tabs.addAll(tabs);
        this.current = current;
        notifyDataSetChanged();
    }

    /** How many tabs the strip shows. */
    public int p() {
        return tabs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(tabs.get(position).title);
        if (colors != null && colors.length > 1) {
            view.setTextColor(position == current ? colors[0] : colors[1]);
        }
        view.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos >= 0 && selectListener != null) {
                selectListener.onTabSelected(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
