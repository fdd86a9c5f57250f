package app.core;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

/** The views of the PDF password dialog (layout dr). */
public final class PasswordDialogBinding {
    public final CardView rootView;
    public final CardView card;
    public final TextInputEditText etPassword;
    public final ImageView ivShowPassword;
    public final TextView tvActionCancel;
    public final TextView tvActionOk;
    public final TextView tvErrorMessage;
    public final TextView tvTitle;

    public PasswordDialogBinding(CardView rootView, CardView card, TextInputEditText etPassword, ImageView ivShowPassword, TextView tvActionCancel, TextView tvActionOk, TextView tvErrorMessage, TextView tvTitle) {
        this.rootView = rootView;
        this.card = card;
        this.etPassword = etPassword;
        this.ivShowPassword = ivShowPassword;
        this.tvActionCancel = tvActionCancel;
        this.tvActionOk = tvActionOk;
        this.tvErrorMessage = tvErrorMessage;
        this.tvTitle = tvTitle;
    }
}
