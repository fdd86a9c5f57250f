package app.core;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * A dialog button's click, handed on to a DialogInterface listener; owner holds the dialog's
 * positive and negative ButtonListeners.
 */
public final class ButtonListener {
    public final Buttons owner;
    public final DialogInterface.OnClickListener listener;

    public ButtonListener(Buttons owner, DialogInterface.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void onClick(MaterialDialog dialog, int which) {
        if (this.listener != null) {
            this.listener.onClick(dialog, which);
        }
    }

    /** The buttons of one dialog. */
    public static final class Buttons {
        public ButtonListener positive;
        public ButtonListener negative;
    }
}
