/*
 * Click listener that calls a on its owner with the CLOSE_BUTTON constant on every click.
 */
package app.core;

import android.view.View;

public final class CloseButtonListener implements View.OnClickListener {
    public final ads_mobile_sdk.et0 owner;

    @Override
    public final void onClick(View v) {
        owner.a(ads_mobile_sdk.pu.CLOSE_BUTTON);
    }

    public CloseButtonListener(ads_mobile_sdk.et0 owner) {
        this.owner = owner;
    }
}
