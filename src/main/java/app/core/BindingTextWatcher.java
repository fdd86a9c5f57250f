package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Watches a dialog's input; kind 3 (the PDF password): OK is enabled while a password is typed and the error hides. */
public final class BindingTextWatcher implements TextWatcher {
    public final Object binding;
    public final int kind;

    public BindingTextWatcher(Object binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        PasswordDialogBinding dialog = (PasswordDialogBinding) binding;
        dialog.tvActionOk.setEnabled(s.length() > 0);
        dialog.tvErrorMessage.setVisibility(View.GONE);
    }
}
