package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** The cleaner's long-press dialog for an app or APK row: its icon and a question about it. */
public final class ItemMenuDialog extends ConfirmDialog {
    public final ImageView iconView;

    public ItemMenuDialog(Context context, DialogInterface.OnDismissListener dismissListener) {
        super(context);
        iconView = new ImageView(context);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        root.addView(iconView, 1, new LinearLayout.LayoutParams(size, size));
        setNegativeButton(android.R.string.cancel, null);
        setOnDismissListener(dismissListener);
    }
}
