package app.core;

import android.app.Dialog;
import android.content.Context;

/**
 * The consent dialog of the privacy policy; its links open from its context.
 */
public final class PolicyHost extends Dialog {

    public PolicyHost(Context context) {
        super(context);
    }
}
