package app.core;

import android.content.Context;
import android.view.View;

/** A message dialog's context and root view (its text is R.id.message). */
public final class MessageDialogHolder {
    public final Context context;
    public final View rootView;

    public MessageDialogHolder(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
    }
}
