package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.vallenix.fileexplorer.AceOpenFileProvider;
import com.vallenix.fileexplorer.feature.activity.AceHideActivity;

import java.io.File;

// kind 3: a tap in the hidden-files grid: folders open in the grid (handled by the grid), files open in an app
public final class GridItemListener {

    public final AceHideActivity activity;

    public final int kind;

    public GridItemListener(AceHideActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    // true when the tap was handled here
    public boolean onItemClick(DataBuffer item) {
        if (item.isDirectory()) {
            return false;
        }
        String path = item.getPath();
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        Uri uri = AceOpenFileProvider.getUriForPath(new File(path).getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity, activity.getString(com.caldevia.file.manager.R.string.j0), Toast.LENGTH_SHORT);
        }
        return true;
    }
}
