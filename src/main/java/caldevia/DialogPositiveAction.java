/*
 * Forwards a positive-button click to one of two listeners stored in a DialogHolder. Which one is
 * chosen by buttonType, fixed at construction.
 */
package caldevia;

import android.content.DialogInterface;

import app.core.DialogHolder;
import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogPositiveAction implements Function1
{
    public final int buttonType;
    public final DialogHolder holder;

    public DialogPositiveAction(DialogHolder holder, int buttonsMask) {
        this.buttonType = buttonsMask;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        int buttonsMask = this.buttonType;
        Unit unit = Unit.INSTANCE;
        DialogHolder holder = this.holder;
        MaterialDialog alert = (MaterialDialog) obj;
        // buttonType 0 picks positiveClickListener, and every other value picks
        // alternateClickListener. The chosen listener gets holder.dialog and -1, the
        // positive-button id. A null listener is skipped, and Unit.INSTANCE is still returned.
        switch (buttonsMask) {
            case 0:
                // getClass only forces a null check on the builder argument; a null argument
                // throws NullPointerException.
                alert.getClass();
                DialogInterface.OnClickListener onPositiveButtonClickListener = holder.positiveClickListener;
                if (onPositiveButtonClickListener != null) {
                    onPositiveButtonClickListener.onClick(holder.dialog, -1);
                }
                return unit;
            default:
                alert.getClass();
                DialogInterface.OnClickListener onPositiveButtonClickListener2 = holder.alternateClickListener;
                if (onPositiveButtonClickListener2 != null) {
                    onPositiveButtonClickListener2.onClick(holder.dialog, -1);
                }
                return unit;
        }
    }
}
