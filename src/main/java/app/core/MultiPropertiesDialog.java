package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;
import java.io.File;
import java.util.List;

/**
 * The properties of several entries (or a folder's children): how many, their folder and their
 * total size; local folders are added up file by file off the main thread, and the size line is
 * filled in when that ends.
 */
public class MultiPropertiesDialog {
    public final Context context;
    public final List items;
    public final String path;

    public MultiPropertiesDialog(Context context, List items, String path) {
        this.context = context;
        this.items = items;
        this.path = path;
    }

    public void show() {
        MaterialDialog dialog = new MaterialDialog(this.context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(null, String.valueOf(this.items.size()));
        dialog.message(null, text("…"), null);
        dialog.positiveButton(android.R.string.ok, null, null);
        dialog.show();
        Handler main = new Handler(Looper.getMainLooper());
        AppExecutors.execute(() -> {
            long total = 0;
            for (Object item : this.items) {
                DataBuffer entry = (DataBuffer) item;
                if (entry.isDirectory() && PathUtils.isLocalPath(entry.getPath())) {
                    total += sizeOf(new File(entry.getAbsolutePath()));
                } else if (entry.length() > 0) {
                    total += entry.length();
                }
            }
            String size = FileSizeFormatter.format(total) + " (" + FileSizeFormatter.numberFormat.format(total) + " B)";
            main.post(() -> dialog.message(null, text(size), null));
        });
    }

    private String text(String size) {
        return this.context.getString(R.string.ahs) + ": " + size + "\n" + (this.path != null ? this.path : "");
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long total = 0;
        for (File child : children) {
            total += child.isDirectory() ? sizeOf(child) : child.length();
        }
        return total;
    }
}
