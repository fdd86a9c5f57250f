package app.core;

import android.content.DialogInterface;

// A dialog button that only closes its dialog (kind 2: the sign-in security alert's OK)
public final class CloseDialogButtonListener implements DialogInterface.OnClickListener {

    public final int kind;

    public CloseDialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
