package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * The permission dialog's frame: it holds the dialog's view, and the back key counts as "not
 * now" (the dialog closes and the refusal path runs).
 */
public final class PermissionDialogLayout extends FrameLayout {
    public final CompositeHelper helper;
    public final Runnable onReject;
    public final Runnable onGrant;

    public PermissionDialogLayout(Context context, CompositeHelper helper, Runnable onReject, Runnable onGrant) {
        super(context);
        this.helper = helper;
        this.onReject = onReject;
        this.onGrant = onGrant;
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Object dialog = helper.secondary;
            if (dialog instanceof Dialog) {
                ((Dialog) dialog).dismiss();
            }
            if (onReject != null) {
                onReject.run();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
