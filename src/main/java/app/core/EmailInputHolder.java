package app.core;

import android.widget.EditText;

/** The email field of the encryption dialog; the address is kept for password recovery. */
public final class EmailInputHolder {
    public final EditText input;

    public EmailInputHolder(EditText input) {
        this.input = input;
    }

    /** The trimmed address, or null when the field is empty. */
    public String getEmail() {
        String email = input.getText().toString().trim();
        return email.isEmpty() ? null : email;
    }
}
