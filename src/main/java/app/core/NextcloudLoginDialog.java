package app.core;

import android.content.Context;

/**
 * The sign-in dialog of a Nextcloud drive: the drive sign-in form with its type set to
 * "nextcloud".
 */
public class NextcloudLoginDialog extends CloudLoginDialog {

    public NextcloudLoginDialog(Context context) {
        super(context, 2);
        this.netType = "nextcloud";
    }
}
