package app.core;

/**
 * A background task as its users hold it: the owner that started it (TaskRunnable case 15 reads the
 * picker's HostFragment from it) and the flag that stops it (ActivityRunnable case 3 sets it).
 * Started (kind 0) by the drive sign-in page to load its sign-in page.
 */
public final class AuthLoadTask extends Thread {
    public final Object owner;
    public final int kind;
    public final CancelFlag flag = new CancelFlag();

    public AuthLoadTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // The sign-in page of the drive (its server is a setting, ApiHosts), which ends in the
            // redirect DriveAuthWebViewClient reads; a drive without one is told at once that its
            // sign-in page could not load, as DriveAuthWebViewClient.onReceivedError tells it (message 1).
            com.vallenix.fileexplorer.feature.activity.AceNewDriveAuthActivity activity = (com.vallenix.fileexplorer.feature.activity.AceNewDriveAuthActivity) owner;
            CloudDriver drive = MediaInfoReader.findProvider(activity.netType);
            String url = drive == null ? null : ApiHosts.resolve(drive.getAuthUrl());
            if (url == null) {
                activity.handler.sendMessage(activity.handler.obtainMessage(1));
                return;
            }
            activity.pendingUrl = url.substring(url.indexOf("://") + 3);
            activity.runOnUiThread(() -> activity.webView.loadUrl(url));
        }
    }
}
