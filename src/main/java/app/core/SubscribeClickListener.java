/*
 * Opens the subscription screen when a home tab is clicked, with four conditions: the host must be
 * a MainActivity, its current path must be the home page, a dashboard path or a cloud path, and no
 * premium subscription may be active. In every other case the click does nothing.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;

import java.util.LinkedList;

public final class SubscribeClickListener implements View.OnClickListener {
    public final HomeTabController holder;

    public SubscribeClickListener(HomeTabController controller) {
        this.holder = controller;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.holder.activity;
        if (context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) context;
            String currentPath = mainActivity.getCurrentPath();
            LinkedList linkedList = PathUtils.pathList;
            // A null current path does not count as the home page, but the dashboard and cloud
            // checks still receive it.
            boolean startsWith = currentPath == null ? false : currentPath.startsWith("#home_page#");
            if (startsWith || PathUtils.isDashboardPath(currentPath) || PathUtils.isCloudPath(currentPath)) {
                if (!PrefsManager.getInstance().isPremiumActive()) {
                    Intent intent = new Intent(context, AceSubscriptionActivity.class);
                    // Tags the launch with the origin "tab" under extra_from.
                    intent.putExtra("extra_from", "tab");
                    context.startActivity(intent);
                }
            }
        }
    }
}
