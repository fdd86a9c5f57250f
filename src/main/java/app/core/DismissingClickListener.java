/*
 * Click handler for a policy dialog that first dismisses the dialog when its dismissOnClick flag
 * is set, then passes the click to the agree listener.
 */
package app.core;

import android.view.View;

public final class DismissingClickListener implements View.OnClickListener {

    public final PolicyHost dialog;

    public final PrivacyAgreeListener listener;


// 构造函数


    public DismissingClickListener(PolicyHost dialog,
                            PrivacyAgreeListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }


// 公有函数


    @Override
    public void onClick(View v) {

        final PolicyHost dialog = this.dialog;
        if (dialog.dismissOnClick) {
            dialog.dismiss();
        }
        // The listener is called even when the dialog stays open.
        listener.onClick(v);
    }

}
