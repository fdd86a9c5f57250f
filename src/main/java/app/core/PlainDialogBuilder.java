package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;

/**
 * A plain dialog: a title and a message, a custom view, or (visible with a listener) a text field
 * that starts with the message and hands the typed text to the listener on OK.
 */
public class PlainDialogBuilder {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public View customView;
    /** Runs on the positive button (when there is no input listener). */
    public DialogInterface.OnClickListener clickListener;
    /** Receives the typed text when the input field is shown. */
    public InputListener listener;
    public boolean cancelable = true;
    /** Shows the input field. */
    public boolean visible;
    private int positiveRes = android.R.string.ok;
    private int negativeRes;

    public PlainDialogBuilder(Context context) {
        this.context = context;
    }

    public PlainDialogBuilder(Context context, CharSequence title, CharSequence message) {
        this.context = context;
        this.title = title;
        this.message = message;
    }

    public PlainDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public PlainDialogBuilder setTitle(int titleRes) {
        return setTitle(this.context.getText(titleRes));
    }

    public PlainDialogBuilder setPositiveButton(int textRes) {
        this.positiveRes = textRes;
        return this;
    }

    public PlainDialogBuilder setButtonText(int textRes) {
        return setPositiveButton(textRes);
    }

    public PlainDialogBuilder positiveText(int textRes) {
        return setPositiveButton(textRes);
    }

    public PlainDialogBuilder negativeText(int textRes) {
        this.negativeRes = textRes;
        return this;
    }

    public Dialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context).setTitle(this.title).setCancelable(this.cancelable);
        if (this.visible && this.listener != null) {
            final EditText input = new EditText(this.context);
            input.setSingleLine(true);
            input.setText(this.message);
            input.setSelectAllOnFocus(true);
            builder.setView(input);
            builder.setPositiveButton(this.positiveRes, (dialog, which) -> this.listener.onInputConfirmed(input.getText().toString()));
        } else {
            if (this.customView != null) {
                builder.setView(this.customView);
            } else {
                builder.setMessage(this.message);
            }
            builder.setPositiveButton(this.positiveRes, this.clickListener);
        }
        if (this.negativeRes != 0) {
            builder.setNegativeButton(this.negativeRes, null);
        }
        return builder.create();
    }

    public Dialog show() {
        Dialog dialog = build();
        dialog.show();
        return dialog;
    }
}
