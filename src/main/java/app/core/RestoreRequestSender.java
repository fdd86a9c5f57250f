/*
 * Click handler for a support dialog. It checks the typed email and, if the address is valid,
 * mails a restore request with that account, an optional description and the restore outcome, then
 * closes the dialog. If the email is invalid or empty, the dialog stays open and the email field
 * is marked with an error instead. Both paths log an analytics event and return Unit.
 */
package app.core;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;

public final class RestoreRequestSender implements SqlCallable {
    public final TextInputLayout emailLayout;
    public final AceSubscriptionActivity activity;
    public final TextInputLayout descriptionLayout;
    public final int restoreResult;

    public RestoreRequestSender(final TextInputLayout emailLayout, final AceSubscriptionActivity activity, final TextInputLayout descriptionLayout, final int restoreResult) {
        this.emailLayout = emailLayout;
        this.activity = activity;
        this.descriptionLayout = descriptionLayout;
        this.restoreResult = restoreResult;
    }

    @Override
    public final Object invoke(final Object o) {
        final MaterialDialog alertDialogBuilder = (MaterialDialog)o;
        // Null check: a null dialog throws here, before any field is read.
        alertDialogBuilder.getClass();
        final TextInputLayout emailLayout = this.emailLayout;
        final EditText editText = emailLayout.getEditText();
        // A missing field, text or string all leave null, which becomes the empty string below and
        // then fails validation.
        String email = null;
        if (editText != null) {
            final Editable text = editText.getText();
            if (text != null) {
                final String rawEmail = text.toString();
                if (rawEmail != null) {
                    email = rawEmail.trim();
                }
            }
        }
        String empty;
        if ((empty = email) == null) {
            empty = "";
        }
        final Context context = this.activity;
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The empty check runs before the address pattern is tried; the text was trimmed first, so
        // surrounding spaces do not cause a rejection.
        if (!TextUtils.isEmpty(empty) && Patterns.EMAIL_ADDRESS.matcher(empty).matches()) {
            final EditText descriptionText = this.descriptionLayout.getEditText();
            String description = null;
            if (descriptionText != null) {
                final Editable text = descriptionText.getText();
                if (text != null) {
                    final String rawDescription = text.toString();
                    if (rawDescription != null) {
                        description = rawDescription.trim();
                    }
                }
            }
            String emptyDescription;
            if ((emptyDescription = description) == null) {
                emptyDescription = "";
            }
            // The subject comes from one string resource, with a second resource as its format
            // argument.
            final String subject = context.getString(R.string.ev, context.getString(R.string.d8));
            final StringBuilder builder = new StringBuilder("VIP Restore Request\n\nGoogle Account Used for Purchase:\n").append(empty).append("\n\n");
            // The Description block is left out entirely when the trimmed description is empty.
            if (emptyDescription.length() > 0) {
                builder.append("Description:\n").append(emptyDescription).append("\n\n");
            }
            final StringBuilder versionBuilder = builder.append("App Version: 1.3.4_11\nRestore Result: ");
            final int result = this.restoreResult;
            // Result codes 1 to 5 map to fixed labels: 1 lifetime, 2 subscription, 3
            // lifetime_not_found_current_account, 4 not_found, 5 query_failed. Any other code, for
            // example 7, becomes unknown_7.
            DialogFactory.sendText(context, "support@vendor.example", subject,
                    versionBuilder.append(result != 1
                    ? result != 2
                    ? result != 3 ? result != 4 ? result != 5 ? "unknown_" + result : "query_failed" : "not_found"
                    : "lifetime_not_found_current_account" : "subscription" : "lifetime").toString());
            AnalyticsTracker.logEvent("support_send");
            // Dismissal comes after the send, so if sendText throws the dialog stays up.
            alertDialogBuilder.dismiss();
            return unit;
        }
        AnalyticsTracker.logEvent("support_invalid_email");
        // The dialog is not dismissed here, so the user can correct the address and press again.
        AppUtils.showErrorAndFocus(emailLayout, context.getString(R.string.amc));
        return unit;
    }
}
