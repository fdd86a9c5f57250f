package app.core;

import android.app.Activity;
import android.view.View;

/** The toolbar's back arrow closes its screen. */
public final class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;

    public NavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
