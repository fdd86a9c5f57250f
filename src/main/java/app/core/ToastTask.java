package app.core;

import android.content.Context;

/**
 * Shows a short message once run (posted to the UI thread by background work): a string resource
 * or a ready text.
 */
public final class ToastTask implements Runnable {
    public final Context context;
    public final int resId;
    public final String text;
    public final int kind;

    public ToastTask(Context context, int resId, int kind) {
        this.context = context;
        this.resId = resId;
        this.text = null;
        this.kind = kind;
    }

    public ToastTask(Context context, String text) {
        this.context = context;
        this.resId = 0;
        this.text = text;
        this.kind = 0;
    }

    @Override
    public void run() {
        StorageUtils.showToast(context, text != null ? text : context.getString(resId));
    }
}
