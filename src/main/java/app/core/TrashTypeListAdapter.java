package app.core;

import android.content.Context;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** The cleaner's file list: name, size and a check mark for the files picked for deletion. */
public final class TrashTypeListAdapter extends BaseAdapter {
    public final Context context;
    public final Object listener;
    public final List<OptimizerFileEntry> entries;

    public TrashTypeListAdapter(Context context, Object listener, List<OptimizerFileEntry> entries) {
        this.context = context;
        this.listener = listener;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
        if (row == null) {
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new TextView(context), new LinearLayout.LayoutParams(0, -2, 1f));
            row.addView(new TextView(context));
            CheckBox box = new CheckBox(context);
            box.setClickable(false);
            box.setFocusable(false);
            row.addView(box);
        }
        OptimizerFileEntry entry = entries.get(position);
        ((TextView) row.getChildAt(0)).setText(entry.file.getName());
        ((TextView) row.getChildAt(1)).setText(entry.file.isDirectory() ? "" : Formatter.formatShortFileSize(context, entry.size));
        ((CheckBox) row.getChildAt(2)).setChecked(entry.selected);
        row.getChildAt(2).setVisibility(entry.file.isDirectory() ? View.INVISIBLE : View.VISIBLE);
        return row;
    }
}
