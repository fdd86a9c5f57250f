package app.core;

import android.view.View;

/** The title bar's settings button: its clicks go to the listener the screen set on the bar. */
public final class SettingsClickListener implements View.OnClickListener {
    public final TitleBar titleBar;

    public SettingsClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.clickListener != null) {
            titleBar.clickListener.onClick(v);
        }
    }
}
