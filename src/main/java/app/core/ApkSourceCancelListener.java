package app.core;

import android.view.View;

public final class ApkSourceCancelListener implements View.OnClickListener {
    public final ApkSourceSelectDialog dialog;

    public ApkSourceCancelListener(ApkSourceSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
