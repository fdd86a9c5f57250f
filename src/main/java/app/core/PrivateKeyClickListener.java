package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caldevia.file.manager.R;

import java.io.File;

/**
 * "Set private key" in the SFTP server editor: a file picker opens in the folder of the current key
 * (or the storage root), and the file confirmed becomes the editor's private key path; the row then
 * shows its name. Confirming a folder keeps the key as it was.
 */
public final class PrivateKeyClickListener implements View.OnClickListener {
    public final FtpServerEditor editor;

    public PrivateKeyClickListener(FtpServerEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        Context context = editor.context;
        String current = editor.privateKeyPath;
        String folder = current != null && current.length() > 0 ? new File(current).getParent() : null;
        if (folder == null) {
            folder = ClipboardLabel.getExternalStoragePath();
        }
        ContentSelectPanel panel = new ContentSelectPanel(context, folder, null, false, false);
        panel.setTitle(((TextView) view).getText().toString());
        panel.setNegativeButton(context.getString(R.string.ii), null);
        panel.setPositiveButton(context.getString(R.string.in), (dialog, which) -> {
            String picked = panel.path;
            if (picked != null && new File(picked).isFile()) {
                editor.privateKeyPath = picked;
                editor.privateKeyView.setText(PathUtils.getFileName(picked));
            }
        });
        panel.show(false);
    }
}
