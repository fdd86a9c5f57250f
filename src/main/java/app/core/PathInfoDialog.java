package app.core;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/** The cleaner's dialog about the folder a file list shows: where it is and what it holds. */
public final class PathInfoDialog extends ConfirmDialog {
    public final File file;
    public final TextView summaryView;
    public List entries;

    public PathInfoDialog(Context context, String path) {
        super(context);
        this.file = new File(path);
        setTitle(file.getName());
        summaryView = createRow(context);
        addRow(summaryView);
        setPositiveButton(android.R.string.ok, null);
    }

    /** The files the summary counts (OptimizerFileEntry). */
    public void bind(List entries) {
        this.entries = entries;
    }

    public void update() {
        long size = 0L;
        int count = 0;
        if (entries != null) {
            for (Object entry : entries) {
                size += ((OptimizerFileEntry) entry).size;
                count++;
            }
        }
        summaryView.setText(count + " · " + Formatter.formatShortFileSize(context, size));
    }

    /** A path as the user knows it: the shared storage root shows as "/sdcard". */
    public String formatPath(String path) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        return path.startsWith(root) ? "/sdcard" + path.substring(root.length()) : path;
    }
}
