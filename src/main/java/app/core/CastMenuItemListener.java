package app.core;

import android.view.MenuItem;

import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.framework.CastContext;
import com.vallenix.fileexplorer.feature.activity.AceImageActivity;

// The image viewer's Cast menu item: while casting it ends the session, otherwise it offers the remote devices
public final class CastMenuItemListener implements MenuItem.OnMenuItemClickListener {

    public final AceImageActivity activity;

    public final boolean connected;

    public CastMenuItemListener(AceImageActivity activity, boolean connected) {
        this.activity = activity;
        this.connected = connected;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        CastContext castContext = activity.castSessionManager;
        if (connected && castContext != null) {
            castContext.getSessionManager().endCurrentSession(true);
            return true;
        }
        MediaRouteChooserDialog dialog = new MediaRouteChooserDialog(activity);
        dialog.setRouteSelector(new MediaRouteSelector.Builder().addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK).build());
        dialog.show();
        return true;
    }
}
