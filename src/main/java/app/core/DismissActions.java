package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** What a closed dialog leaves behind on its screen; kind 4 (the delete dialog) puts the soft keyboard away. */
public final class DismissActions implements DialogInterface.OnDismissListener {
    public final Activity activity;
    public final int kind;

    public DismissActions(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 4:
            default:
                View focus = activity.getCurrentFocus();
                if (focus != null) {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
        }
    }
}
