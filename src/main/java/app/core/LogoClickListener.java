package app.core;

import android.app.Activity;
import android.view.View;

/** The title bar's back logo: it leaves the screen as the back key does. */
public final class LogoClickListener implements View.OnClickListener {
    public final TitleBar titleBar;

    public LogoClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (v.getContext() instanceof Activity) {
            ((Activity) v.getContext()).onBackPressed();
        }
    }
}
