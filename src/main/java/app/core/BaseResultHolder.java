package app.core;

import android.content.Context;

/** A result card over one analysed path (AnalysisItem): its figures, or dimmed once nothing is left to show. */
public abstract class BaseResultHolder extends AnalysisResultHolder {
    public BaseResultHolder(Context context, int layoutId) {
        super(context, layoutId);
    }

    public abstract void bind(AnalysisItem item, Context context);

    public abstract void onRecycle();

    public void showEmptyState() {
        itemView.setAlpha(0.4f);
    }

    public void updateLayout() {
        itemView.setAlpha(1f);
    }
}
