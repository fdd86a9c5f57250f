/*
 * Handles a tap on the widget entry in the left menu. It opens WidgetAddActivity, and while the
 * stored red-dot flag is still true it clears that flag and hides the dot.
 */
package app.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.WidgetAddActivity;
import com.caldevia.file.manager.R;

public final class WidgetRedDotClickListener implements View.OnClickListener {
    public final LeftMenuAdapter owner;
    /**
     * The row view holding the red dot, captured at construction so the click handler can hide the
     * dot.
     */
    public final View rootView;

    public WidgetRedDotClickListener(LeftMenuAdapter owner, View view) {
        this.owner = owner;
        this.rootView = view;
    }

    @Override
    public final void onClick(View view) {
        final LeftMenuAdapter owner = this.owner;
        final MainActivity activity = owner.activity;
        final int default_VALUE = WidgetAddActivity.DEFAULT_VALUE;
        // The activity opens on every click, before and regardless of the red-dot check.
        activity.startActivity(new Intent(activity, WidgetAddActivity.class));
        final SharedPreferences preferences = owner.prefs;
        // The default of true treats the dot as unseen, so the flag is written once and the dot is
        // hidden.
        if (preferences.getBoolean("key_show_red_dot_widget", true)) {
            preferences.edit().putBoolean("key_show_red_dot_widget", false).apply();
            this.rootView.findViewById(R.id.v_red_dot).setVisibility(View.GONE);
        }
    }
}
