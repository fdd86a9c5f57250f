package app.core;

import android.content.Context;
import android.content.Intent;

/**
 * Kind 15: shares a path as text (the path-mapping result of a list page), through the system
 * share sheet of the page's screen, on the main thread.
 */
public final class ShareRunnable implements Runnable {
    public final int kind;
    public final CallbackDispatcher owner;
    public final String path;

    public ShareRunnable(int kind, CallbackDispatcher owner, String path) {
        this.kind = kind;
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        if (kind != 15) {
            return;
        }
        Context context = (Context) ((ActivityResultSink) owner.target).context;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, path);
        Intent chooser = Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppExecutors.postToMain(() -> context.startActivity(chooser));
    }
}
