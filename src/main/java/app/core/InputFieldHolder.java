package app.core;

import android.widget.AutoCompleteTextView;

/** An input field with a suggestion drop-down, remembering whether the drop-down shows. */
public class InputFieldHolder {
    public final AutoCompleteTextView input;
    public boolean dropDownShown;

    public InputFieldHolder(AutoCompleteTextView input) {
        this.input = input;
    }

    /** Opens the drop-down again when it showed, else closes it. */
    public void updateDropDown(boolean showing) {
        if (showing) {
            input.showDropDown();
        } else {
            input.dismissDropDown();
        }
    }
}
