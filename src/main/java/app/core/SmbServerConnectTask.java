package app.core;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;

/**
 * The LAN (SMB) server dialog's OK (ActionDispatcher3 kind 12, on its own thread): opens the
 * server's smb:// address through its file source, then on the main thread saves the server under
 * the typed name (or one derived from the address) and closes the dialog, or tells that the login failed.
 */
public final class SmbServerConnectTask implements Runnable {
    public final int kind;
    private final ServerEditDialog dialog;
    private final String url;

    public SmbServerConnectTask(int kind, ServerEditDialog dialog, String url) {
        this.kind = kind;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void run() {
        boolean connected = true;
        MediaSource source = FileSystem.sourceFor(PathUtils.getRootPath(url));
        // No source for this address: nothing to verify, as for the FTP editor.
        if (source != null) {
            try {
                source.open(url, null);
            } catch (Exception e) {
                e.printStackTrace();
                connected = false;
            }
        }
        final boolean saved = connected;
        CommonUtils.postToMainThread(() -> {
            Context context = (Context) dialog.edgeTransforms;
            if (!saved) {
                ToastUtils.show(context, context.getResources().getString(R.string.e5), Toast.LENGTH_LONG);
                return;
            }
            String name = dialog.tempPoints == null ? "" : ((EditText) dialog.tempPoints).getText().toString().trim();
            if (name.length() == 0) {
                name = PathUtils.getDisplayName(url);
            }
            // An edited server's old address gives way to the new one.
            if (dialog.editMode && dialog.path != null && !url.equals(dialog.path)) {
                AppSettings.getInstance().removeServer((String) dialog.path, false);
            }
            AppSettings.getInstance().addServer(url, name, false);
            if (dialog.edgeTreatments != null) {
                ((MaterialDialog) dialog.edgeTreatments).dismiss();
            }
            if (dialog.listener instanceof Runnable) {
                ((Runnable) dialog.listener).run();
            } else if (context instanceof com.vallenix.fileexplorer.MainActivity && ((com.vallenix.fileexplorer.MainActivity) context).currentPage() != null) {
                ((com.vallenix.fileexplorer.MainActivity) context).currentPage().refreshList(true);
            }
        });
    }
}
