package app.core;

import android.view.View;

import com.github.lorvono.space.BaseTrashCleanFragment;

/** The cleaner dialog's default button: it only closes the dialog. */
public final class DismissDialogListener implements View.OnClickListener {
    public final BaseTrashCleanFragment fragment;

    public DismissDialogListener(BaseTrashCleanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.cleanDialog != null) {
            fragment.cleanDialog.dismiss();
        }
    }
}
