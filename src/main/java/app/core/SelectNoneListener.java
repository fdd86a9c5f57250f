package app.core;

import android.view.View;

/** The selection bar's select-none button: clears the selection and refreshes the bar. */
public final class SelectNoneListener implements View.OnClickListener {
    public final HistoryListener owner;

    public SelectNoneListener(HistoryListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ClickDismissListener.selectAll(((SelectionState) owner.data).activity, false);
    }
}
