package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Builds the note editor's list dialogs: plain, multiple-checked or single-choice rows with a
 * title and buttons. A picked row goes to itemListener (a DialogInterface.OnClickListener, or a
 * Function1 of the row, or a Function3 of (dialog, row, text)).
 */
public final class ChoiceDialogBuilder {
    public final Context context;
    public Object itemListener;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnCancelListener cancelListener;
    /** Receives the clicks of the buttons set by setPositiveButton/setNegativeButton. */
    public DialogInterface.OnClickListener buttonListener;
    private final AlertDialog.Builder builder;
    private CharSequence[] items;

    public ChoiceDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public ChoiceDialogBuilder title(int res) {
        builder.setTitle(res);
        return this;
    }

    public ChoiceDialogBuilder setTitle(int res) {
        return title(res);
    }

    public ChoiceDialogBuilder setPositiveButton(int res) {
        builder.setPositiveButton(res, this::button);
        return this;
    }

    public ChoiceDialogBuilder setNegativeButton(int res) {
        builder.setNegativeButton(res, this::button);
        return this;
    }

    private void button(DialogInterface dialog, int which) {
        if (buttonListener != null) {
            buttonListener.onClick(dialog, which);
        }
    }

    public ChoiceDialogBuilder positiveText(int res) {
        builder.setPositiveButton(res, (d, which) -> {
            if (positiveListener != null) {
                positiveListener.onClick(d, which);
            }
        });
        return this;
    }

    public ChoiceDialogBuilder negativeText(int res) {
        builder.setNegativeButton(res, null);
        return this;
    }

    public ChoiceDialogBuilder setItems(CharSequence[] items) {
        this.items = items;
        builder.setItems(items, this::pick);
        return this;
    }

    /** Rows with checked (-1 for none) ticked; a tap picks one. */
    public ChoiceDialogBuilder setItemsChecked(CharSequence[] items, int checked) {
        this.items = items;
        builder.setSingleChoiceItems(items, checked, this::pick);
        return this;
    }

    /** A single choice over objects, shown by their text. */
    public ChoiceDialogBuilder setSingleChoice(int checked, Object[] choices) {
        CharSequence[] texts = new CharSequence[choices.length];
        for (int i = 0; i < choices.length; i++) {
            texts[i] = String.valueOf(choices[i]);
        }
        return setItemsChecked(texts, checked);
    }

    private void pick(DialogInterface dialog, int which) {
        if (itemListener instanceof DialogInterface.OnClickListener) {
            ((DialogInterface.OnClickListener) itemListener).onClick(dialog, which);
        } else if (itemListener instanceof Function3) {
            ((Function3) itemListener).invoke(dialog, which, items == null ? null : items[which]);
        } else if (itemListener instanceof Function1) {
            ((Function1) itemListener).invoke(which);
        }
    }

    public Dialog build() {
        AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    public Dialog show() {
        Dialog dialog = build();
        dialog.show();
        return dialog;
    }
}
