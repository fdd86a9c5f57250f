/*
 * Reacts to a checkbox toggle in one of two modes. Mode 0 only records the state on the shared
 * SessionTracker. Any other mode shows or hides the tracked EditText's text by switching its input
 * type, unless the tracker's own checkbox is checked.
 */
package app.core;

import android.text.Editable;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

public final class InputTypeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public final SessionTracker holder;

    public InputTypeToggleListener(SessionTracker holder, int mode) {
        this.mode=mode;
        this.holder=holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0:
               holder.checked = isChecked;
                return;
            default:
                EditText editText = holder.editText;
                CheckBox checkBox = holder.checkBox;
                // While the tracker's checkbox is checked, this toggle is undone by unchecking the
                // button, and the input type stays as it was.
                if (checkBox == null || !checkBox.isChecked()) {
                    if (isChecked) {
                        editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        // Unchecking restores the tracker's saved input type instead of a fixed
                        // one.
                        editText.setInputType(holder.defaultInputType);
                    }
                    Editable edit = editText.getText();
                    // After the input type changes, the cursor is placed at the end of the text.
                    editText.setSelection(edit.length());
                    return;
                }
                compoundButton.setChecked(false);
                return;
        }
    }
}
