/*
 * Handles clicks in a dialog that chooses where an archive's contents go. Each of the three radio
 * buttons sets the dialog's target path, its pathMode (3, 1 or 2), the visibility of the path
 * input and which label is highlighted. A separate charset button opens a charset picker whose
 * callback wraps this listener.
 */
package app.core;

import android.view.View;

import com.caldevia.file.manager.R;

public final class PathModeClickListener implements View.OnClickListener {

    public final View contentView;

    public PathModeClickListener(RenameDialog dialog, View contentView) {
        this.dialog = dialog;
        this.contentView = contentView;
    }

    public final RenameDialog dialog;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.radio_assign_path) {
            // A custom path leaves targetPath null and shows the input field, so the path has to
            // come from what the user enters.
            dialog.targetPath = null;
            dialog.pathInputView.setVisibility(View.VISIBLE);
            dialog.pathMode = 3;
            dialog.archivePathLabel.setTextColor(dialog.normalColor);
            dialog.currentPathLabel.setTextColor(dialog.normalColor);
            dialog.assignPathLabel.setTextColor(dialog.selectedColor);
        } else if (view.getId() == R.id.radio_current_path) {
            // Sets the target to the folder that contains the archive.
            dialog.targetPath = dialog.archiveFile.getAbsoluteFile().getParentFile().getPath();
            dialog.pathInputView.setVisibility(View.GONE);
            dialog.pathMode = 1;
            dialog.archivePathLabel.setTextColor(dialog.normalColor);
            dialog.currentPathLabel.setTextColor(dialog.selectedColor);
            dialog.assignPathLabel.setTextColor(dialog.normalColor);
        } else if (view.getId() == R.id.radio_archive_path) {
            // Sets the target to a subfolder of the archive's folder, named from the archive's
            // base name through toFolderName.
            dialog.targetPath = dialog.archiveFile.getAbsoluteFile().getParentFile().getPath() + "/" + FileSizeFormatter.toFolderName(RenameDialog.getBaseName(dialog.archiveFile.getName()));
            dialog.pathInputView.setVisibility(View.GONE);
            dialog.pathMode = 2;
            dialog.archivePathLabel.setTextColor(dialog.selectedColor);
            dialog.currentPathLabel.setTextColor(dialog.normalColor);
            dialog.assignPathLabel.setTextColor(dialog.normalColor);
        }

        // This is checked separately from the radio chain, so it runs whatever happened above.
        if (view.getId() == R.id.btn_charset) {
            new CharsetDialog(dialog.context, dialog.name, new CallbackDispatcher(this)).show();
        }
    }
}
