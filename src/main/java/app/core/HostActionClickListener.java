/*
 * On each click, runs the owner's current click callback if one is set, then calls onActionHandled
 * on the owner whether or not a callback ran.
 */
package app.core;

import android.view.View;

public final class HostActionClickListener implements View.OnClickListener {
    public final ActionHost owner;

    public HostActionClickListener(ActionHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ClickAction callback = owner.getClickCallback();
        if (callback != null) {
            callback.invoke();
        }
        owner.onActionHandled();
    }
}
