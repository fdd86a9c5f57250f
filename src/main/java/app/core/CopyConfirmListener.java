package app.core;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.vallenix.fileexplorer.feature.activity.AceFileTransferActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

// The copy of a received file into the folder picked in the panel (off the main thread); an existing name gets " (n)"
public final class CopyConfirmListener implements DialogInterface.OnClickListener {

    public final ContentSelectPanel panel;

    public final AceFileTransferActivity activity;

    public final FileTransferPresenter presenter;

    public CopyConfirmListener(ContentSelectPanel panel, AceFileTransferActivity activity, FileTransferPresenter presenter) {
        this.panel = panel;
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DataBuffer file = presenter.second;
        String folder = panel.path;
        if (file == null || folder == null) {
            return;
        }
        AppExecutors.execute(() -> {
            File target = uniqueTarget(new File(folder), file.name != null ? file.name : "file");
            boolean copied;
            try (InputStream in = file instanceof ContentUriFile ? activity.getContentResolver().openInputStream(((ContentUriFile) file).uri) : new FileInputStream(file.getPath());
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[65536];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                copied = true;
            } catch (Exception e) {
                target.delete();
                copied = false;
            }
            String message = copied ? target.getPath() : activity.getString(com.caldevia.file.manager.R.string.j0);
            activity.runOnUiThread(() -> ToastUtils.show(activity, message, Toast.LENGTH_SHORT));
        });
    }

    static File uniqueTarget(File folder, String name) {
        File target = new File(folder, name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int n = 1; target.exists(); n++) {
            target = new File(folder, base + " (" + n + ")" + extension);
        }
        return target;
    }
}
