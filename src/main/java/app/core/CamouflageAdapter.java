package app.core;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the disguised files by name. In editing mode a tap selects or clears a row (selection,
 * keyed by position); outside it a tap does nothing.
 */
public final class CamouflageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items = new ArrayList();
    public final Map<Integer, CamouflageItem> selection = new LinkedHashMap<>();
    public boolean editing;

    public void refresh() {
        selection.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CamouflageItem item = (CamouflageItem) items.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(item.file.getName());
        row.setActivated(selection.containsKey(position));
        // A selected row is tinted so that editing mode shows what Restore takes.
        row.setBackgroundColor(selection.containsKey(position) ? 0x332196F3 : 0);
        row.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (!editing || pos < 0) {
                return;
            }
            if (selection.remove(pos) == null) {
                selection.put(pos, item);
            }
            notifyItemChanged(pos);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
