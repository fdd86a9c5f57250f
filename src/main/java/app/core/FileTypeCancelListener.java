package app.core;

import android.view.View;

public final class FileTypeCancelListener implements View.OnClickListener {
    public final FileTypeSelectDialog dialog;

    public FileTypeCancelListener(FileTypeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
