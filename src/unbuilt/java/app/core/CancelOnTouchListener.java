/*
 * Cancels a CustomDialog on click when the dialog is cancelable, showing, and its theme allows
 * closing on an outside touch. The theme attribute is resolved on the first qualifying click and
 * cached in the dialog's own fields, so later clicks skip the lookup.
 */
package app.core;

import android.content.res.TypedArray;
import android.view.View;

public final class CancelOnTouchListener implements View.OnClickListener {
    public final CustomDialog dialog;

    public CancelOnTouchListener(CustomDialog customDialog) {
        dialog = customDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        CustomDialog dialog = this.dialog;
        if (dialog.cancelable && dialog.isShowing()) {
            // reads the theme's close-on-touch-outside flag once
            if (!dialog.closeOnTouchOutsideResolved) {
                TypedArray array = dialog.getContext()
                        .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                // Defaults to true when the theme leaves windowCloseOnTouchOutside undefined; the
                // TypedArray is recycled right after the read.
                dialog.closeOnTouchOutside = array.getBoolean(0, true);
                array.recycle();
                dialog.closeOnTouchOutsideResolved = true;
            }
            if (dialog.closeOnTouchOutside) {
                dialog.cancel();
            }
        }
    }
}
