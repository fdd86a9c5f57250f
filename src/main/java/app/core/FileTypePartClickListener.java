package app.core;

import android.view.View;

/**
 * The label beside the file type filter's select-all box toggles the box.
 */
public final class FileTypePartClickListener implements View.OnClickListener {
    public final FileTypeSelectDialog dialog;

    public FileTypePartClickListener(FileTypeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.checkBox.setChecked(!this.dialog.checkBox.isChecked());
    }
}
