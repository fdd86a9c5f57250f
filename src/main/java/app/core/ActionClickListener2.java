package app.core;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {
    public final ActionHost owner;

    public ActionClickListener2(ActionHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The callback is optional, but onActionHandled runs on every click.
        ClickAction callback = owner.getClickCallback();
        if (callback != null) {
            callback.invoke();
        }
        owner.onActionHandled();
    }
}
