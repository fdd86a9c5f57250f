package app.core;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.github.solvolix.ui.book.read.PdfActivity;
import com.github.solvolix.ui.book.read.PdfViewModel;

/** OK of the PDF password dialog: the document is opened again with the typed password. */
public final class ConfirmPasswordListener implements View.OnClickListener {
    public final PasswordDialogBinding binding;
    public final PdfActivity activity;
    public final AlertDialog dialog;

    public ConfirmPasswordListener(PasswordDialogBinding binding, PdfActivity activity, AlertDialog dialog) {
        this.binding = binding;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PdfViewModel viewModel = activity.getViewModel();
        viewModel.password = String.valueOf(binding.etPassword.getText());
        // A second prompt shows the error line: the password given was wrong
        viewModel.errorMessage = "wrong password";
        dialog.dismiss();
        viewModel.dispatchIntent(activity.getIntent());
    }
}
