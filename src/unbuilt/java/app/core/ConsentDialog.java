package app.core;

import android.app.Activity;

/**
 * Progress dialog for a copy task that shows an empty message while client.third is set.
 */
public final class ConsentDialog extends ProgressDialog2 {

    /**
     * client is assigned before super(), so getMessage sees it if the superclass calls it during
     * construction.
     */
    public ConsentDialog(ManagerHub client, Activity activity, String cancelMessage, CopyTask task) {
        this.client = client;
        super(activity, cancelMessage, task, true, false);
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
