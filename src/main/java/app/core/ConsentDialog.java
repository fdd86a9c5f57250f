package app.core;

import android.app.Activity;

/**
 * Progress dialog for a copy task that shows an empty message while client.third is set.
 */
public final class ConsentDialog extends TaskProgressDialog {

    /**
     * client is assigned right after super(); getMessage is first called when the dialog is shown.
     */
    public ConsentDialog(ManagerHub client, Activity activity, String cancelMessage, CopyTask task) {
        super(activity, cancelMessage, task, true, false);
        this.client = client;
    }

    @Override
    public final String getMessage() {
        String result = "";
        // While client.third is set, the message stays blank.
        if (client.third == null) {
            result = super.getMessage();
        }
        return result;
    }

    public final ManagerHub client;
}
