package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;

/** A dialog with one input field and the text it edits: refresh puts inputText into the field. */
public final class InputDialogHelper {
    public final Object activity;
    public final EditText input;
    public final Dialog dialog;
    public String inputText;

    public InputDialogHelper(Activity activity, CharSequence title) {
        this.activity = activity;
        this.input = new EditText(activity);
        this.dialog = new AlertDialog.Builder(activity).setTitle(title).setView(input).create();
    }

    public void refresh() {
        input.setText(inputText);
        input.setSelection(input.length());
    }
}
