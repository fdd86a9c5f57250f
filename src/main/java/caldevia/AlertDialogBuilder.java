package caldevia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import kotlin.jvm.functions.Function1;

/**
 * A dialog set up step by step (title, message, custom body, three buttons), over an AlertDialog.
 * A button runs its action with this builder; the dialog then closes unless dismissOnAction or
 * autoDismiss is off. dismissible is whether back cancels it.
 */
public class AlertDialogBuilder {
    /** The body of the dialog: setCustomView puts a view in it. */
    public final class Body {
        public void setCustomView(Integer layoutRes, View view, boolean scrollable, boolean noPadding) {
            dialog.setView(view);
        }
    }

    /** The content of the dialog (its body). */
    public final class Content {
        public final Body body = new Body();
    }

    public final AlertDialog dialog;
    public final Content content = new Content();
    public boolean dismissOnAction = true;
    public boolean autoDismiss = true;
    private final Function1[] actions = new Function1[3];

    public AlertDialogBuilder(Context context) {
        this(new AlertDialog.Builder(context).create());
    }

    /** Sets up a dialog that exists already (a progress dialog). */
    public AlertDialogBuilder(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public Context getContext() {
        return dialog.getContext();
    }

    /** The text, or the string resource when text is null. */
    private CharSequence text(Integer res, CharSequence text) {
        return text != null || res == null ? text : getContext().getText(res);
    }

    public AlertDialogBuilder setTitle(String title, Integer res) {
        dialog.setTitle(text(res, title));
        return this;
    }

    public AlertDialogBuilder setMessage(Integer res, CharSequence message, Object formatter) {
        dialog.setMessage(text(res, message));
        return this;
    }

    /** setMessage with its defaults (mask 4: no formatter). */
    public static AlertDialogBuilder setMessageDefault(AlertDialogBuilder builder, Integer res, CharSequence message, Object formatter, int mask) {
        return builder.setMessage(res, message, (mask & 4) != 0 ? null : formatter);
    }

    private AlertDialogBuilder setButton(int which, int index, Integer res, CharSequence text, Function1 action) {
        actions[index] = action;
        dialog.setButton(which, text(res, text), (d, w) -> {
            if (action != null) {
                action.invoke(this);
            }
        });
        if (dialog.isShowing()) {
            // A shown dialog (a task's progress dialog) gets the button at once.
            Button button = dialog.getButton(which);
            button.setText(text(res, text));
            button.setVisibility(View.VISIBLE);
            bind(button, action);
        }
        return this;
    }

    /** The button runs its action, then closes the dialog unless dismissOnAction or autoDismiss is off. */
    private void bind(Button button, Function1 action) {
        button.setOnClickListener(v -> {
            if (action != null) {
                action.invoke(this);
            }
            if (dismissOnAction && autoDismiss) {
                dialog.dismiss();
            }
        });
    }

    public AlertDialogBuilder setPositiveButton(Integer res, CharSequence text, Function1 action) {
        return setButton(DialogInterface.BUTTON_POSITIVE, 0, res, text, action);
    }

    public AlertDialogBuilder setNegativeButton(Integer res, CharSequence text, Function1 action) {
        return setButton(DialogInterface.BUTTON_NEGATIVE, 1, res, text, action);
    }

    public AlertDialogBuilder setNeutralButton(Integer res, CharSequence text, Function1 action) {
        return setButton(DialogInterface.BUTTON_NEUTRAL, 2, res, text, action);
    }

    public void setDismissible(boolean dismissible) {
        dialog.setCancelable(dismissible);
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Shows the dialog; each button then runs its action and closes it as set. */
    public void show() {
        dialog.show();
        int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int i = 0; i < 3; i++) {
            Button button = dialog.getButton(which[i]);
            if (button != null) {
                bind(button, actions[i]);
            }
        }
    }
}
