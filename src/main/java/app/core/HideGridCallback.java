package app.core;

import com.vallenix.fileexplorer.feature.activity.AceHideActivity;

import java.util.List;

// The hidden-files screen hears the grid: the picked items (its menu items follow them) and each opened folder
public final class HideGridCallback {

    public final AceHideActivity activity;

    public HideGridCallback(AceHideActivity activity) {
        this.activity = activity;
    }

    // Restore and select-none need a selection; select-all needs an unselected item
    public void onItemsChanged(List items) {
        boolean any = items != null && !items.isEmpty();
        activity.mSelectRestore.setEnabled(any);
        activity.mSelecteNoneItem.setEnabled(any);
        activity.mSelecteAllItem.setEnabled(activity.fileGridView.selecting || !any);
        activity.invalidateOptionsMenu();
    }

    public void onPathOpened(String path) {
        activity.invalidateOptionsMenu();
    }
}
