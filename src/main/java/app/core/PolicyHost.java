package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The consent dialog of the privacy policy; its links open from its context. Its title, message and
 * two buttons are views of its own layout.
 */
public final class PolicyHost extends Dialog {
    public boolean outerCancelable;
    public boolean dismissOnClick = true;
    public WindowManager.LayoutParams layoutParams;
    public View contentView;
    public TextView titleView;
    public TextView msgView;
    public TextView leftView;
    public TextView rightView;

    public PolicyHost(Context context) {
        super(context);
    }

    @Override
    public void setTitle(int titleId) {
        if (titleView != null) {
            titleView.setText(titleId);
        }
    }
}
