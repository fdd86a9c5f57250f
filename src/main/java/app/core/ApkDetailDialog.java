package app.core;

import android.content.Context;
import android.widget.TextView;

/** The cleaner's dialog about one APK file: rows for its size, version, date and path. */
public final class ApkDetailDialog extends ConfirmDialog {
    public TextView sizeView;
    public TextView versionView;
    public TextView dateView;
    public TextView pathView;

    public ApkDetailDialog(Context context) {
        super(context);
        setNegativeButton(android.R.string.cancel, null);
    }
}
