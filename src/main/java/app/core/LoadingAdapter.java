package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;

// The list under the analysis animation: one row per category being scanned (the activity's dataList)
public final class LoadingAdapter extends RecyclerView.Adapter<LoadingAdapter.RowHolder> {

    public final AceAnalyzeActivity activity;

    public LoadingAdapter(AceAnalyzeActivity activity) {
        this.activity = activity;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return activity.dataList == null ? 0 : activity.dataList.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        AnalyzeCategoryItem item = (AnalyzeCategoryItem) activity.dataList.get(position);
        holder.text.setText(item.name);
        holder.text.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public RowHolder(View itemView) {
            super(itemView);
            this.text = itemView.findViewById(android.R.id.text1);
        }
    }
}
