/*
 * Forwards each click on the view to the stored callback, passing the clicked view.
 */
package app.core;

import android.view.View;


public final class TitleBarClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor and invoked on every click.
     */
    public final SqlCallable callback;

    public TitleBarClickListener(SqlCallable callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int flag = TitleBar.INIT_FLAG;
        this.callback.invoke(view);
    }
}
