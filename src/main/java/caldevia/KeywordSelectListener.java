package caldevia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import app.core.RecentFileStore;

/**
 * The keyword history dialog's listener: a picked keyword goes into its field; the positive button
 * clears the saved keywords of that field (find, or replace when replace is set).
 */
public final class KeywordSelectListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final EditText field;
    public final boolean replace;

    public KeywordSelectListener(Context context, EditText field, boolean replace) {
        this.context = context;
        this.field = field;
        this.replace = replace;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which >= 0) {
            Object keyword = ((AlertDialog) dialog).getListView().getItemAtPosition(which);
            field.setText(String.valueOf(keyword));
            field.setSelection(field.length());
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            RecentFileStore.getHelper(context).clearKeywords(replace);
        }
    }
}
