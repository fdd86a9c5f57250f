package app.core;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * OK of the unlock dialog (VariantHolder2 type 17): the typed password must be the lock password;
 * then the steps waiting for it (the holder's second, Runnables) run and the dialog closes, else
 * the row shows "wrong password" and the dialog stays.
 */
public final class UnlockPasswordCallback implements Function1 {
    public final VariantHolder2 holder;
    public final EditText input;
    public final TextInputLayout row;

    public UnlockPasswordCallback(VariantHolder2 holder, EditText input, TextInputLayout row) {
        this.holder = holder;
        this.input = input;
        this.row = row;
    }

    @Override
    public Object invoke(Object obj) {
        MaterialDialog dialog = (MaterialDialog) obj;
        String saved = AppSettings.getLockPassword();
        if (saved == null || saved.equals(this.input.getText().toString())) {
            unlocked(this.holder, dialog);
        } else {
            FormUtils.showError(this.row, dialog.getContext().getString(R.string.yz));
        }
        return Unit.INSTANCE;
    }

    public static void unlocked(VariantHolder2 holder, MaterialDialog dialog) {
        for (Object step : (java.util.List) holder.second) {
            ((Runnable) step).run();
        }
        dialog.dismiss();
    }
}
