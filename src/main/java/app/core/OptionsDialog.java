package app.core;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The archive page's options for its current item (toolbar action 23): the labels come from the
 * callback, which also acts on the chosen one.
 */
public final class OptionsDialog {
    public final Context context;
    public final Object item;
    public final OptionsCallback callback;

    public OptionsDialog(Context context, Object item, OptionsCallback callback) {
        this.context = context;
        this.item = item;
        this.callback = callback;
    }

    public final void display() {
        CharSequence[] labels = this.callback.getOptions(this.item);
        if (labels == null || labels.length == 0) {
            return;
        }
        new AlertDialog.Builder(this.context).setItems(labels, (dialog, which) -> this.callback.onOptionSelected(this.item, which)).show();
    }
}
