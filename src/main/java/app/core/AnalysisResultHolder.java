package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A card of the storage analyzer's result list, over its own layout; initViews finds its views once. */
public abstract class AnalysisResultHolder extends RecyclerView.ViewHolder {
    public final Context context;

    public AnalysisResultHolder(Context context, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, null));
        this.context = context;
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initViews(itemView);
    }

    public abstract void initViews(View view);
}
