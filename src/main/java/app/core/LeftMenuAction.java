package app.core;

import android.view.View;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.github.lorvono.space.AceTrashCleanActivity;

/**
 * A drawer tool's action: closes the drawer and opens the tool's location in the main window.
 * The analyzer and the cleaner start their own screens, and the root tool opens "/".
 */
public final class LeftMenuAction implements View.OnClickListener {
    public final LeftMenuAdapter adapter;
    public final String path;

    public LeftMenuAction(LeftMenuAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.adapter.activity;
        activity.getDrawerController().drawerLayout.closeDrawers();
        if ("fileanalyze".equals(this.path)) {
            AceAnalyzeActivity.startForResult(activity, null, "left_menu");
        } else if ("filecleaner".equals(this.path)) {
            AceTrashCleanActivity.launchFrom(activity, "left_menu");
        } else if ("root".equals(this.path)) {
            activity.openPath("/");
        } else if (this.path != null) {
            activity.openPath(this.path);
        }
    }
}
