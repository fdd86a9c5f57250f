package app.core;

import android.widget.EditText;

/** The two input fields of a dialog's form. */
public final class DialogBinding {
    public final EditText firstInput;
    public final EditText secondInput;

    public DialogBinding(EditText firstInput, EditText secondInput) {
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }
}
