package app.core;

import android.view.View;

/** The left button of the privacy consent dialog: closes the dialog, then runs its listener. */
public final class LeftClickListener implements View.OnClickListener {
    public final PolicyHost dialog;
    public final PrivacyDisagreeListener listener;

    public LeftClickListener(PolicyHost dialog, PrivacyDisagreeListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (dialog.dismissOnClick) {
            dialog.dismiss();
        }
        listener.onClick(v);
    }
}
