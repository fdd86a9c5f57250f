package app.core;

import com.vallenix.fileexplorer.feature.activity.AceCamouflageActivity;

import java.util.ArrayList;

/** Runs once the hidden files were handed back: leaves editing mode and lists what is left. */
public final class RestoreTrashListener implements Runnable {
    public final AceCamouflageActivity activity;
    public final ArrayList restoredItems;

    public RestoreTrashListener(AceCamouflageActivity activity, ArrayList restoredItems) {
        this.activity = activity;
        this.restoredItems = restoredItems;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.setEditing(false);
        activity.load();
    }
}
