package caldevia;

import android.net.Uri;

import app.core.ResultRequest;

/** Told the folder the storage-volume access request granted (null when refused): the player goes on then. */
public class DialogClickListener implements ResultRequest.UriCallback {
    public final PlayerSource player;
    public final boolean proceedAlways;

    public DialogClickListener(PlayerSource player, boolean proceedAlways) {
        this.player = player;
        this.proceedAlways = proceedAlways;
    }

    @Override
    public void onReceiveUri(Uri uri) {
        if (uri != null || proceedAlways) {
            player.proceed();
        }
    }
}
