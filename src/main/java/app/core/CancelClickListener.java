/*
 * Click handler that cancels its owning dialog, which runs any cancel listener on that dialog
 * before it is dismissed.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final Dialog owner;

    public CancelClickListener(Dialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.cancel();
    }
}
