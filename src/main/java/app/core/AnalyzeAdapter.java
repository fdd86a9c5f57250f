package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;

import java.util.List;

/**
 * The analysis result rows (AnalyzeCategoryItem: name and icon); shown again when the premium
 * status changes, since premium rows depend on it.
 */
public final class AnalyzeAdapter extends RecyclerView.Adapter<LoadingAdapter.RowHolder> implements ResultListener {
    public List items;
    public AceAnalyzeActivity activity;

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onSubscriptionChanged() {
        refresh();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public LoadingAdapter.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LoadingAdapter.RowHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(LoadingAdapter.RowHolder holder, int position) {
        AnalyzeCategoryItem item = (AnalyzeCategoryItem) items.get(position);
        holder.text.setText(item.name);
        holder.text.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
    }
}
