package app.core;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;

/** Picks the character set of archive entry names; the pick goes to callback.onCharsetSelected(index, charset, label). */
public final class CharsetDialog {
    /** The character sets offered, in the order shown. */
    public static final String[] CHARSETS = {"UTF-8", "GBK", "GB18030", "Big5", "Shift_JIS", "EUC-JP", "EUC-KR", "windows-1251", "windows-1252", "ISO-8859-1", "CP437"};

    public final Context context;
    public final String current;
    public final CallbackDispatcher callback;

    public CharsetDialog(Context context, String current, CallbackDispatcher callback) {
        this.context = context;
        this.current = current;
        this.callback = callback;
    }

    public void show() {
        int checked = -1;
        for (int i = 0; i < CHARSETS.length; i++) {
            if (CHARSETS[i].equalsIgnoreCase(this.current)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this.context)
                .setSingleChoiceItems(CHARSETS, checked, (dialog, which) -> {
                    this.callback.onCharsetSelected(which, CHARSETS[which], CHARSETS[which]);
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
