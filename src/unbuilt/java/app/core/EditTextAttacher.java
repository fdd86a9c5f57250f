/*
 * Moves an end-icon helper's text watcher and delegate onto the EditText that a TextInputLayout
 * currently holds. attachLayout detaches them from the old field and attaches them to the new one.
 * It then gives the new field to the delegate and refreshes it.
 */
package app.core;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextAttacher implements InputAttachListener {
    public final EndIconHelper owner;

    public EditTextAttacher(EndIconHelper helper) {
        this.owner = helper;
    }

    public final void attachLayout(TextInputLayout textInputLayout) {
        EndIconTextWatcher textWatcher = owner.textWatcher;

        // Returning when the field is unchanged keeps the watcher from being added twice.
        if (owner.editText == textInputLayout.getEditText()) {
            return;
        }

        TextView current = owner.editText;
        if (current != null) {
            current.removeTextChangedListener(textWatcher);

            // Only a focus listener that is still the delegate's is cleared, so one set elsewhere
            // is kept.
            if (owner.editText.getOnFocusChangeListener() == owner.getDelegate().getOnFocusListener()) {
                owner.editText.setOnFocusChangeListener(null);
            }
        }

        EditText editText = textInputLayout.getEditText();
        owner.editText = editText;
        // A layout with no EditText gets no watcher, but the delegate is still given null.
        if (editText != null) {
            editText.addTextChangedListener(textWatcher);
        }

        owner.getDelegate().setEditText(owner.editText);
        owner.updateDelegate(owner.getDelegate());
    }
}
