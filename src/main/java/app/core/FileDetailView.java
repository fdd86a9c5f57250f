package app.core;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Date;

/** The rows of a file's properties dialog: name, location, size and modification time. */
public final class FileDetailView extends LinearLayout {
    public final DataBuffer item;

    public FileDetailView(Context context, DataBuffer item, boolean compact) {
        super(context);
        this.item = item;
        setOrientation(VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, compact ? 0 : pad / 2, pad, pad / 2);
        addRow(item.getName());
        // A uri (a received content:// file) has no parent folder: its row shows the whole uri
        String parent = item.getPath().startsWith("/") ? new File(item.getPath()).getParent() : null;
        addRow(parent != null ? parent : item.getPath());
        if (item.length() >= 0) {
            addRow(android.text.format.Formatter.formatFileSize(context, item.length()));
        }
        if (item.lastModified() > 0) {
            Date date = new Date(item.lastModified());
            addRow(DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date));
        }
    }

    private void addRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextIsSelectable(true);
        row.setPadding(0, 8, 0, 8);
        addView(row);
    }
}
