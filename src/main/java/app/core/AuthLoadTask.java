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
            // The drives' sign-in endpoints and client ids are not part of the program (a sign-in
            // service is not rebuilt), so the page is told at once that its sign-in page could not
            // load, as DriveAuthWebViewClient.onReceivedError tells it (message 1).
            com.vallenix.fileexplorer.feature.activity.AceNewDriveAuthActivity activity = (com.vallenix.fileexplorer.feature.activity.AceNewDriveAuthActivity) owner;
            activity.handler.sendMessage(activity.handler.obtainMessage(1));
        }
    }
}
