package app.core;

import android.content.Context;

/** An expandable result card (CardData); its title row shows whether it is open (activated). */
public abstract class BaseCardHolder extends AnalysisResultHolder {
    public BaseCardHolder(Context context, int layoutId) {
        super(context, layoutId);
    }

    public abstract void bind(CardData data, Context context);

    public abstract void collapse();

    public void applyExpandedState() {
        itemView.setActivated(true);
    }

    public void applyCollapsedState() {
        itemView.setActivated(false);
    }
}
