package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;

/**
 * The analysis screen's category bar: a click drops down the list of the paths it can analyse
 * (ResultCache.items); picking one rescans it (ItemClickHandler kind 0).
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final AceAnalyzeActivity activity;

    public CategoryClickListener(AceAnalyzeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AceAnalyzeActivity activity = this.activity;
        // Nothing to choose from with one path or none
        if (ResultCache.items.size() <= 1 || activity.isFinishing()) {
            return;
        }
        if (activity.popupWindow == null) {
            ListView listView = new ListView(activity);
            activity.pendingDialog = new BreadcrumbAdapter(activity, ResultCache.items);
            listView.setAdapter(activity.pendingDialog);
            listView.setOnItemClickListener(new ItemClickHandler(activity, 0));
            PopupWindow popupWindow = new PopupWindow(listView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            // The arrow points up while the list is open
            popupWindow.setOnDismissListener(() -> activity.downArrowIcon.setRotation(0f));
            activity.popupWindow = popupWindow;
        }
        activity.pendingDialog.selectedPath = activity.currentPath;
        activity.pendingDialog.notifyDataSetChanged();
        activity.downArrowIcon.setRotation(180f);
        activity.popupWindow.showAsDropDown(v);
    }
}
