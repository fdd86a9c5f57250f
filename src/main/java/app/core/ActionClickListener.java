/*
 * Click listener bound to one fragment at construction: a click runs FileUtils2.prepare() and then
 * performAction() only when that fragment is an ActionFabFragment, and otherwise does nothing,
 * including when the handler is null.
 */
package app.core;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final AbstractHintFabFragment handler;

    public ActionClickListener(AbstractHintFabFragment actionHandler) {
        this.handler = actionHandler;
    }

    @Override
    public final void onClick(View view) {
        AbstractHintFabFragment actionHandler = this.handler;
        if (actionHandler instanceof ActionFabFragment) {
            FileUtils2.prepare();
            ((ActionFabFragment) actionHandler).performAction();
        }
    }
}
