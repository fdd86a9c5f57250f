package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.caldevia.file.manager.R;

/**
 * Binds the cleaner title bar of an activity's content: the title text, the back logo and the
 * settings button, whose clicks go to titleBar.clickListener (set afterwards, or listener here).
 */
public final class TitleBarHelper {
    private TitleBarHelper() {
    }

    public static TitleBar setupTitleBar(Activity activity, String title, View.OnClickListener listener) {
        TitleBar bar = new TitleBar();
        bar.rootView = activity.findViewById(R.id.titlebar);
        bar.titleView = activity.findViewById(R.id.title);
        bar.logo = activity.findViewById(R.id.logo);
        bar.settingsButton = activity.findViewById(R.id.settings);
        bar.clickListener = listener;
        if (bar.titleView instanceof TextView) {
            ((TextView) bar.titleView).setText(title);
        }
        if (bar.logo != null) {
            bar.logo.setOnClickListener(new LogoClickListener(bar));
        }
        if (bar.settingsButton != null) {
            bar.settingsButton.setOnClickListener(new SettingsClickListener(bar));
        }
        return bar;
    }
}
