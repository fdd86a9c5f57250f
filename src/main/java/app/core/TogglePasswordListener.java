package app.core;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

/** Shows or hides the typed password, keeping the cursor at the end. */
public final class TogglePasswordListener implements View.OnClickListener {
    public final PasswordDialogBinding binding;

    public TogglePasswordListener(PasswordDialogBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        boolean hidden = binding.etPassword.getTransformationMethod() instanceof PasswordTransformationMethod;
        binding.etPassword.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        view.setSelected(hidden);
        binding.etPassword.setSelection(binding.etPassword.length());
    }
}
