package app.core;

import android.app.ProgressDialog;
import android.content.Context;

/** A progress dialog in the given theme; progressStyle picks spinner (0) or bar (1) when shown. */
public final class StyledProgressDialog extends ProgressDialog {
    public int progressStyle;

    public StyledProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        setProgressStyle(progressStyle);
        super.show();
    }
}
