package app.core;

import android.app.Activity;
import android.text.format.Formatter;
import android.widget.TextView;

import com.caldevia.file.manager.R;

/**
 * Shows a running task's counts in a dialog's text line; kind 5 is the delete dialog's size line
 * ("Contains: N files, Size: S"), rebuilt in builder and set on the UI thread.
 */
public class ProgressActions implements FolderSizeTask.SizeListener {
    public final int kind;
    public final StringBuilder builder;
    public final Activity activity;
    public final TextView view;

    public ProgressActions(int kind, StringBuilder builder, Activity activity, TextView view) {
        this.kind = kind;
        this.builder = builder;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSize(FolderSizeTask task) {
        long files = task.fileCount;
        long bytes = task.byteCount;
        activity.runOnUiThread(() -> {
            synchronized (builder) {
                builder.setLength(0);
                builder.append(activity.getString(R.string.adx)).append(files).append(' ')
                        .append(activity.getString(R.string.h0)).append(", ")
                        .append(activity.getString(R.string.ae9)).append(Formatter.formatFileSize(activity, bytes))
                        .append('\n');
                view.setText(builder.toString());
            }
        });
    }
}
