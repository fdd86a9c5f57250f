package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** The unlock dialog (VariantHolder2 type 17) keeps Back, as it keeps outside taps: only its buttons close it. */
public final class UnlockKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
