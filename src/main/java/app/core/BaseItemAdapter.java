package app.core;

import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a file-list page: each entry's type icon and name, for a file its size and date, for
 * a library folder its number of files. A tap goes to the page's item click handler (its tagDelegate).
 */
public class BaseItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BaseListFragment page;
    public List items = new ArrayList();
    /** The entries selected (the page's selection), in selection order. */
    public List selectedItems = new ArrayList();
    public MetadataBuilder metadataBuilder;

    public BaseItemAdapter(BaseListFragment page) {
        this.page = page;
    }

    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Positions of the first and last selected entries, or null when none is selected. */
    public int[] getSelectionRange() {
        int first = -1;
        int last = -1;
        for (int i = 0; i < items.size(); i++) {
            if (selectedItems.contains(items.get(i))) {
                first = first < 0 ? i : first;
                last = i;
            }
        }
        return first < 0 ? null : new int[]{first, last};
    }

    /** Selects the entry or takes it out of the selection; the main window's selection bar follows. */
    public void toggleSelection(Object item) {
        if (!selectedItems.remove(item)) {
            selectedItems.add(item);
        }
        notifyDataSetChanged();
        if (page.context instanceof com.vallenix.fileexplorer.MainActivity) {
            ((com.vallenix.fileexplorer.MainActivity) page.context).updateSelection(page.getPageIndex(), selectedItems);
        }
    }

    public void notifyRemoved(int start, int count) {
        notifyItemRangeRemoved(start, count);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataBuffer item = (DataBuffer) items.get(position);
        View row = holder.itemView;
        TextView name = row.findViewById(android.R.id.text1);
        name.setText(item.getName());
        // Beside the name (above it in a grid cell), the entry's type icon: a folder, or the file's type by its extension.
        int icon = IconResolver.resolveIcon(item);
        boolean grid = page.computeColumns() > 1;
        name.setCompoundDrawablesRelativeWithIntrinsicBounds(grid ? 0 : icon, grid ? icon : 0, 0, 0);
        name.setCompoundDrawablePadding((int) (8 * row.getResources().getDisplayMetrics().density));
        // A library folder (a media bucket) shows how many files it holds.
        Object count = item.getExtra("item_count");
        String info = item.isDirectory() || item.length() < 0 ? (count == null ? "" : String.valueOf(count))
                : Formatter.formatShortFileSize(row.getContext(), item.length()) + "  "
                + DateFormat.getDateFormat(row.getContext()).format(item.lastModified());
        ((TextView) row.findViewById(android.R.id.text2)).setText(info);
        row.setBackgroundColor(selectedItems.contains(item) ? 0x332196F3 : 0);
        // While entries are selected a tap selects too; a long press starts the selection.
        row.setOnClickListener(v -> {
            // Under a header adapter (ClassifyHeaderAdapter) the row's own position is the one bound here.
            int at = holder.getBindingAdapter() == this ? holder.getBindingAdapterPosition() : position;
            if (at != RecyclerView.NO_POSITION && !selectedItems.isEmpty()) {
                toggleSelection(items.get(at));
            } else if (at != RecyclerView.NO_POSITION && page.tagDelegate != null) {
                page.tagDelegate.onItemClick(v, at);
            }
        });
        row.setOnLongClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                toggleSelection(items.get(at));
            }
            return true;
        });
    }
}
