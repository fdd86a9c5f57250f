package app.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.feature.recent.entity.RecentFileSelectTypeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the file type filter: one check box per type, checked when it is in selectedItems;
 * a tap goes to listener.
 */
public final class FileTypeAdapter extends RecyclerView.Adapter<FileTypeAdapter.TypeHolder> {
    public Context context;
    public List items;
    public List selectedItems;
    public ItemClickDispatcher listener;

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBox box = new CheckBox(this.context);
        box.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new TypeHolder(box);
    }

    @Override
    public final void onBindViewHolder(TypeHolder holder, int position) {
        RecentFileSelectTypeItem item = (RecentFileSelectTypeItem) this.items.get(position);
        CheckBox box = (CheckBox) holder.itemView;
        box.setText(item.name);
        box.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null);
        box.setChecked(this.selectedItems.contains(item));
        box.setOnClickListener(view -> {
            if (this.listener != null) {
                this.listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    public static final class TypeHolder extends RecyclerView.ViewHolder {
        public TypeHolder(CheckBox box) {
            super(box);
        }
    }
}
