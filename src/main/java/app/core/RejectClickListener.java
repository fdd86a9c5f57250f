package app.core;

import android.app.Dialog;
import android.view.View;

/**
 * The permission dialog's "not now": closes the dialog and runs the refusal path.
 */
public final class RejectClickListener implements View.OnClickListener {
    public final CompositeHelper helper;
    public final Runnable onReject;

    public RejectClickListener(CompositeHelper helper, Runnable onReject) {
        this.helper = helper;
        this.onReject = onReject;
    }

    @Override
    public void onClick(View view) {
        Object dialog = helper.secondary;
        if (dialog instanceof Dialog) {
            ((Dialog) dialog).dismiss();
        }
        if (onReject != null) {
            onReject.run();
        }
    }
}
