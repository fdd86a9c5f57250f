package app.core;

import android.app.Dialog;
import android.content.Context;

/** The dialog that shows an encoding list. */
public final class EncodingDialog extends Dialog {
    public EncodingDialog(Context context) {
        super(context);
    }
}
