package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.recent.entity.RecentFileSelectTypeItem;

import java.util.ArrayList;

/**
 * OK of the APK source filter: the chosen apps go to the recent-files page the dialog's
 * callback was made for, and the dialog closes.
 */
public final class ApkSourceOkListener implements View.OnClickListener {
    public final ApkSourceSelectDialog dialog;

    public ApkSourceOkListener(ApkSourceSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayList selected = new ArrayList();
        for (Object item : this.dialog.allItems) {
            if (((RecentFileSelectTypeItem) item).isChecked) {
                selected.add(item);
            }
        }
        if (this.dialog.callback != null && this.dialog.callback.target instanceof RecentFilesTab) {
            ((RecentFilesTab) this.dialog.callback.target).onApkSourcesSelected(selected);
        }
        this.dialog.dismiss();
    }
}
