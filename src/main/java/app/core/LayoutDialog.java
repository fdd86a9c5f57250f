package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The content of an edit dialog: its layout (getLayoutId) inflated once, which the dialog that
 * hosts it shows (rootView, the same view as contentView). wrapperListener is the host's button
 * listener and callback whoever waits for the saved result.
 */
public abstract class LayoutDialog {
    public final Context context;
    public Object contentView;
    public Object rootView;
    public Object wrapperListener;
    public Object callback;

    public LayoutDialog(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        this.contentView = view;
        this.rootView = view;
    }

    public abstract int getLayoutId();
}
