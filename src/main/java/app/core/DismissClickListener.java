/*
 * Click listener that dismisses the given dialog before it passes the click on to the wrapped
 * listener, so the dialog is already closing when that listener runs.
 */
package app.core;

import android.view.View;

public final class DismissClickListener implements android.view.View.OnClickListener {
        public final android.app.Dialog dialog;
        public final View.OnClickListener listener;

        public DismissClickListener(android.app.Dialog dialog, View.OnClickListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            this.dialog.dismiss();
            this.listener.onClick(v);
        }
    }
