package com.vallenix.fileexplorer.feature.cleaner.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AbsAnalysisResultDetailFrament.DetailItem;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AnalyzeEntry;
import app.core.AnalyzeFileViewHolder;

/**
 * The files of an analysis card (AnalyzeFileViewHolder rows). In detail mode 0 files can be
 * checked: a tap on the check box or a long press checks one, a tap opens it unless some are
 * checked; the listener hears the checked size after each change.
 */
public class DetailFileListAdapter extends RecyclerView.Adapter<AnalyzeFileViewHolder> {

    public interface OnDetailItemListener {
        void onSelectedSizeChanged(long size);

        void onItemClick(DetailItem item);
    }

    private final Activity activity;
    private final int detailMode;
    private final int cardKey;
    private List<DetailItem> items = new ArrayList<>();
    private OnDetailItemListener listener;

    public DetailFileListAdapter(Activity activity, int detailMode, int cardKey) {
        this.activity = activity;
        this.detailMode = detailMode;
        this.cardKey = cardKey;
    }

    public void setItems(List<DetailItem> items) {
        this.items = new ArrayList<>(items);
    }

    public void setOnItemClickListener(OnDetailItemListener listener) {
        this.listener = listener;
    }

    public boolean isSelectable() {
        return detailMode == 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getSelectableCount() {
        int count = 0;
        for (DetailItem item : items) {
            count += item.file.isSelectable() ? 1 : 0;
        }
        return count;
    }

    public List<DetailItem> getSelectedItems() {
        ArrayList<DetailItem> selected = new ArrayList<>();
        for (DetailItem item : items) {
            if (item.checked) {
                selected.add(item);
            }
        }
        return selected;
    }

    public int getSelectedCount() {
        return getSelectedItems().size();
    }

    public long getSelectedSize() {
        long size = 0;
        for (DetailItem item : getSelectedItems()) {
            size += item.file.length();
        }
        return size;
    }

    public void selectAll() {
        setAllChecked(true);
    }

    public void deselectAll() {
        setAllChecked(false);
    }

    private void setAllChecked(boolean checked) {
        for (DetailItem item : items) {
            item.checked = checked && item.file.isSelectable();
        }
        notifyDataSetChanged();
        notifySelection();
    }

    /** The item's index before it left the list, -1 when it is not there. */
    public int removeItem(DetailItem item) {
        int index = items.indexOf(item);
        if (index != -1) {
            items.remove(index);
        }
        return index;
    }

    /** Items left the list: the listener hears the checked size again. */
    public void commitRemoval() {
        notifySelection();
    }

    private void notifySelection() {
        if (listener != null) {
            listener.onSelectedSizeChanged(getSelectedSize());
        }
    }

    @Override
    public AnalyzeFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnalyzeFileViewHolder(LayoutInflater.from(activity).inflate(R.layout.analyze_result_file_item, parent, false), cardKey);
    }

    @Override
    public void onBindViewHolder(AnalyzeFileViewHolder holder, int position) {
        DetailItem item = items.get(position);
        AnalyzeEntry entry = new AnalyzeEntry(item.file);
        entry.checked = item.checked;
        boolean checkable = isSelectable() && item.file.isSelectable();
        holder.bind(entry, checkable);
        if (checkable) {
            holder.checkbox.setOnClickListener(v -> toggle(holder));
            holder.itemView.setOnLongClickListener(v -> toggle(holder));
        } else {
            holder.checkbox.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
        }
        holder.itemView.setOnClickListener(v -> {
            if (checkable && getSelectedCount() > 0) {
                toggle(holder);
            } else if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    private boolean toggle(AnalyzeFileViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            items.get(position).checked = !items.get(position).checked;
            notifyItemChanged(position);
            notifySelection();
        }
        return true;
    }
}
