package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.vallenix.fileexplorer.MainActivity;

/**
 * An action kept until its dialog is confirmed. Kind 17 opens the system screen that lets this app
 * install packages, for installers that refused the install.
 */
public final class PendingAction implements Runnable {
    public final int kind;
    public Object owner;
    public Object params;
    public boolean openSettings;
    public boolean finished;

    public PendingAction(int kind) {
        this.kind = kind;
        this.openSettings = kind == 17;
    }

    /** Runs the action once; later calls do nothing. */
    public final void apply() {
        if (finished) {
            return;
        }
        finished = true;
        Activity activity = owner instanceof Activity ? (Activity) owner : MainActivity.instance;
        if (activity == null || !openSettings) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    @Override
    public final void run() {
        apply();
    }
}
