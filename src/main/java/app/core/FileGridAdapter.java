package app.core;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows the FileRows of a browser page, as a list or as a grid of itemSize cells (spanCount per
 * line; wideItems gives each cell the height of its width). Clicks go to the listener.
 */
public final class FileGridAdapter extends RecyclerView.Adapter<FileGridAdapter.RowHolder> {
    public final BaseBrowserFragment fragment;
    public final Set checkedItems = new HashSet();
    public final Set<Integer> checkedPositions = new HashSet<>();
    public OnFileItemClickListener listener;
    public boolean selectionMode;
    /** The list shows a source's root entries (SourceBrowserFragment), not a folder's. */
    public boolean rootMode;
    public boolean wideItems;
    public int spanCount = 1;
    public int itemSize;

    public FileGridAdapter(BaseBrowserFragment fragment) {
        this.fragment = fragment;
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public RowHolder(TextView nameView) {
            super(nameView);
            this.nameView = nameView;
        }
    }

    public FileRow getRow(int position) {
        List rows = this.fragment.rows;
        return rows == null || position < 0 || position >= rows.size() ? null : (FileRow) rows.get(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void toggleSelection(int position, FileRow fileRow) {
        fileRow.checked = !fileRow.checked;
        if (fileRow.checked) {
            this.checkedItems.add(fileRow.file);
            this.checkedPositions.add(position);
        } else {
            this.checkedItems.remove(fileRow.file);
            this.checkedPositions.remove(position);
        }
        notifyItemChanged(position);
    }

    public void exitSelectionMode() {
        List rows = this.fragment.rows;
        if (rows != null) {
            for (Object row : rows) {
                ((FileRow) row).checked = false;
            }
        }
        this.checkedItems.clear();
        this.checkedPositions.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.fragment.rows == null ? 0 : this.fragment.rows.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return new RowHolder(textView);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        FileRow fileRow = getRow(position);
        DataBuffer file = fileRow.file;
        holder.nameView.setText(file == null ? "" : file.getName());
        holder.nameView.setBackgroundColor(this.selectionMode && fileRow.checked ? 0x3033B5E5 : Color.TRANSPARENT);
        // A grid cell is itemSize wide, and as high when wideItems is set.
        boolean grid = this.spanCount > 1 && this.itemSize > 0;
        holder.nameView.setLayoutParams(new RecyclerView.LayoutParams(grid ? this.itemSize : ViewGroup.LayoutParams.MATCH_PARENT,
                grid && this.wideItems ? this.itemSize : ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.nameView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            FileRow row = getRow(at);
            if (row == null || this.listener == null) {
                return;
            }
            this.listener.onItemClick(row);
        });
        holder.nameView.setOnLongClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            FileRow row = getRow(at);
            if (row != null && this.listener != null) {
                this.listener.onItemLongClick(at, row);
            }
            return true;
        });
    }
}
