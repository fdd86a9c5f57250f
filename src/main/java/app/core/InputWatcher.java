package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import com.google.android.material.textfield.TextInputLayout;

/** Clears the error of a password row as soon as its text changes; field tells the rows apart. */
public final class InputWatcher implements TextWatcher {
    public final TextInputLayout row;
    public final int field;

    public InputWatcher(TextInputLayout row, int field) {
        this.row = row;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.row.getError() != null) {
            this.row.setError(null);
            this.row.setErrorEnabled(false);
        }
    }
}
