package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallenix.fileexplorer.MainActivity;

import java.util.ArrayList;

/** Storage mounted or removed: the main screen rescans its storages (MainActivityTask2 case 2) off the main thread. */
public final class MediaMountReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public MediaMountReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A USB drive the app mounted itself (TaggedDelegate replays its folder and name) shows as a storage.
        String name = intent.getStringExtra("extra_usb_vol_des");
        if (name != null && Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
            ArrayList entries = new ArrayList();
            entries.add(new StorageEntry(intent.getDataString(), name));
            for (StorageListener listener : activity.storageListeners) {
                listener.onAdded(entries, false);
            }
        }
        if (!activity.isFinishing()) {
            AppExecutors.execute(new MainActivityTask2(activity, 2));
        }
    }
}
