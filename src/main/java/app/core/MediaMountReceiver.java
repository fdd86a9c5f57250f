package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallenix.fileexplorer.MainActivity;

/** Storage mounted or removed: the main screen rescans its storages (MainActivityTask2 case 2) off the main thread. */
public final class MediaMountReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public MediaMountReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!activity.isFinishing()) {
            TaskRunner2.execute(new MainActivityTask2(activity, 2));
        }
    }
}
