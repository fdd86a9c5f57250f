package app.core;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.base.BaseActivity;

import java.util.List;

/**
 * The delete dialog's recycle checkbox: a change retitles the dialog (unless the caller gave a
 * title) and, without a caller's message, rebuilds the message for the new choice.
 */
public final class RecycleToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ManagerHub hub;
    public final boolean recycleEnabled;
    public final boolean canRecycle;
    public final boolean cloud;
    public final int titleRes;
    public final MaterialDialog dialog;
    public final String message;
    public final List files;
    public final BaseActivity activity;
    public final boolean remote;
    public final TextView messageView;

    public RecycleToggleListener(ManagerHub hub, boolean recycleEnabled, boolean canRecycle, boolean cloud, int titleRes,
            MaterialDialog dialog, String message, List files, BaseActivity activity, boolean remote, TextView messageView) {
        this.hub = hub;
        this.recycleEnabled = recycleEnabled;
        this.canRecycle = canRecycle;
        this.cloud = cloud;
        this.titleRes = titleRes;
        this.dialog = dialog;
        this.message = message;
        this.files = files;
        this.activity = activity;
        this.remote = remote;
        this.messageView = messageView;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (titleRes == 0) {
            dialog.title(recycleEnabled && canRecycle && checked ? R.string.az : R.string.ae, null);
        }
        if (message == null) {
            FileEntry firstFile = (FileEntry) files.get(0);
            hub.fourth = ManagerHub.buildDeleteMessage(activity, files, remote, canRecycle, cloud, firstFile,
                    files.size() == 1, firstFile.getAttributes().isDirectory, checked);
        }
        messageView.setText((String) hub.fourth);
    }
}
