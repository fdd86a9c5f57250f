package app.core;

import com.google.android.material.textfield.TextInputLayout;

/** Input form helpers. */
public final class FormUtils {

    private FormUtils() {
    }

    /** Shows message under the row and puts the cursor in it. */
    public static void showError(TextInputLayout row, CharSequence message) {
        row.setErrorEnabled(true);
        row.setError(message);
        if (row.getEditText() != null) {
            row.getEditText().requestFocus();
        }
    }

    /** Takes a shown error off the row. */
    public static void clearError(TextInputLayout row) {
        row.setError(null);
        row.setErrorEnabled(false);
    }
}
