/*
 * Routes a dialog button click to one of several actions chosen by kind, using two untyped objects
 * whose real types depend on that kind. Kinds 0, 2 and 4 open a file through FileOpener, kind 1
 * finishes a content selection, kind 3 copies a path into an input field, and kinds 5 and above
 * hand the click to static handlers along with the dialog and the button index.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.activity.AceContentSelectActivity;
import com.vallenix.fileexplorer.feature.activity.AceHideActivity;
import com.caldevia.file.manager.R;

import java.util.ArrayList;

public final class ClickDispatcher implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick; any value other than 0 to 5 takes the default branch, so first
     * and second must match the types that branch casts to or a ClassCastException follows.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        FileEntry item;
        switch (kind) {
            case 0:
                FileInfoFragment fragment = (FileInfoFragment) first;
                item = (FileEntry) second;
                fragment.getClass();
                // The dialog is dismissed before the opener runs; kind 2 never dismisses the
                // dialog itself.
                dialogInterface.dismiss();
                FileOpener.open(fragment.getActivity(), item.file.getPath(), item.getFullPath(), (String) null);
                return;
            case 1:
                AceContentSelectActivity selectActivity = (AceContentSelectActivity) first;
                ContentSelectCallback callback = (ContentSelectCallback) second;
                ArrayList selected = selectActivity.fileBrowser.currentPage.getSelectedFiles();
                // With nothing selected only a toast appears and the dialog stays open, so the
                // user can pick again.
                if (selected.size() == 0) {
                    ToastUtils.show(R.string.p5, selectActivity, Toast.LENGTH_SHORT);
                    return;
                }
                // Only one selected item, taken via getFromEnd(1, ...), decides the remembered
                // folder and the restriction check; the whole list still goes to the runnable.
                String chosenPath = ((DataBuffer) IoUtils.getFromEnd(1, selected)).getFullPath();
                String parentPath = PathUtils.getParentPath(chosenPath);
                selectActivity.settings.getClass();
                SharedPreferences.Editor edit = PrefUtils.getPrefs(App.instance).edit();
                edit.putString("key_l_content_chooser_path", parentPath);
                edit.apply();
                // The restriction warning does not stop the flow; the selection task is started
                // either way.
                if (PathUtils.isRestrictedPath(chosenPath)) {
                    AlertHelper.showMessage(selectActivity, selectActivity.getString(R.string.adk), selectActivity.getString(R.string.ab1) + "\n" + selectActivity.getString(R.string.am1));
                }
                AppExecutors.execute(new ContentSelectRunnable(1, chosenPath, selectActivity, selected, callback));
                return;
            case 2:
                AceHideActivity hideActivity = (AceHideActivity) first;
                DataBuffer dataBuffer = (DataBuffer) second;
                int requestCode = AceHideActivity.REQUEST_CODE;
                FileOpener.open(hideActivity, dataBuffer.getFullPath(), dataBuffer.getFullPath(), (String) null);
                return;
            case 3:
                PathInputDialog inputDialog = (PathInputDialog) first;
                ContentSelectPanel contentSelectPanel = (ContentSelectPanel) second;
                inputDialog.input.setText(contentSelectPanel.host.currentFile.getFullPath());
                contentSelectPanel.dismiss();
                return;
            case 4:
                FileViewHolder holder = (FileViewHolder) first;
                ScannedMediaFile fileInfo2 = (ScannedMediaFile) second;
                dialogInterface.dismiss();
                // The item view's context must be an Activity, otherwise this cast throws.
                Activity activity = (Activity) holder.itemView.getContext();
                String path = fileInfo2.path;
                FileOpener.open(activity, path, path, (String) null);
                return;
            case 5:
                ads_mobile_sdk.eq1.a((ads_mobile_sdk.fq1) first, (ads_mobile_sdk.tx0) second, dialogInterface, which);
                return;
            default:
                ads_mobile_sdk.zr1.a((ads_mobile_sdk.cs1) first, (ads_mobile_sdk.tx0) second, dialogInterface, which);
                return;
        }
    }

    public ClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
