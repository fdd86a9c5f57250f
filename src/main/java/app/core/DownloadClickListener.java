/*
 * Handles a tap on a download row: when the task status is 4, it reads the "target" path from the
 * task extras and opens it with FileActions. For a removable-path target that no longer exists, it
 * shows a toast naming the title instead.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import com.vallenix.fileexplorer.feature.download.AceDownloadActivity;
import com.vallenix.fileprovider.error.FileProviderException;
import com.caldevia.file.manager.R;

public final class DownloadClickListener implements View.OnClickListener {
    public final AceDownloadActivity host;
    public final FileTask item;

    public DownloadClickListener(AceDownloadActivity local1Host, FileTask item) {
        this.host = local1Host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        final AceDownloadActivity c = this.host;
        // Any other status makes the click do nothing.
        if (item.getStatus() == 4) {
            try {
                String target = (String) item.getExtras().get("target");
                if (PathUtils.isRemovablePath(target)) {
                    if (!FileSystem.getInstance().exists(target)) {
                        ToastUtils.showToast(c, c.getString(R.string.a0x, item.getExtras().get("title")), Toast.LENGTH_SHORT);
                        return;
                    }
                }

                // Provider errors from the existence check or the open call are caught and dropped
                // without feedback.
                FileActions.open(c, target, target, null);
            } catch (FileProviderException e) {
            }
        }
    }
}
