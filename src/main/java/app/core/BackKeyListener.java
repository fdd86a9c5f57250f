package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.vallenix.fileexplorer.base.perm.AceFeaturedPermissionActivity;

/** Back on the permission screen's all-files dialog (kind 0) closes the dialog and the screen. */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final AceFeaturedPermissionActivity activity;
    public final int kind;

    public BackKeyListener(AceFeaturedPermissionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            activity.finish();
        }
        return true;
    }
}
