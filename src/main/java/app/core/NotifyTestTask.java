package app.core;

import android.content.Context;

/**
 * The test screen's notification rows run in the background: 3 the junk cleaner reminder, 4 the app
 * cache reminder. The build has no install or uninstall reminder, so codes 0 to 2 show nothing.
 */
public final class NotifyTestTask implements Runnable {
    public final Context context;
    public final int code;

    public NotifyTestTask(Context context, int code) {
        this.context = context;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 3 || code == 4) {
            NotifyPreview.show(context, new ScanRegistrar(context), 1, new CleanerScanItem(context, code == 3 ? 2 : 0));
        }
    }
}
