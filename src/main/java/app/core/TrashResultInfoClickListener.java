/*
 * On click, shows a path-info dialog for the activity's file path. The dialog is created once,
 * then reused. Each time it is bound to the selected files, refreshed, given an HTML message
 * holding the formatted absolute path of its file, and shown. A null path does nothing; an empty
 * path still creates the dialog but does not show it.
 */
package app.core;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.github.lorvono.space.AceTrashResultByTypeActivity;
import com.caldevia.file.manager.R;

public final class TrashResultInfoClickListener implements View.OnClickListener {
    public final AceTrashResultByTypeActivity activity;

    public TrashResultInfoClickListener(AceTrashResultByTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AceTrashResultByTypeActivity activity = this.activity;
        String path = activity.filePath;
        if (path != null) {
            if (activity.pathInfoDialog == null) {
                activity.pathInfoDialog = new PathInfoDialog(activity, path);
            }
            if (path.length() > 0) {
                activity.pathInfoDialog.bind(activity.selectedFiles);
                activity.pathInfoDialog.update();
                Object[] args = new Object[1];
                PathInfoDialog dialog = activity.pathInfoDialog;
                TextView messageView = dialog.messageView;
                Context context = dialog.context;
                // The path is read from the dialog's own file rather than from filePath, so it
                // reflects whatever file the dialog holds.
                args[0] = dialog.formatPath(dialog.file.getAbsolutePath());
                // fromHtml is used so the markup in the string resource is rendered in the text
                // view.
                messageView.setText(Html.fromHtml(context.getString(R.string.aje, args)));
                activity.pathInfoDialog.show();
            }
        }
    }
}
