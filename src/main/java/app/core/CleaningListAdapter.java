package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.lorvono.trash.TrashItem;

import java.io.File;
import java.util.ArrayList;

/** The list of items being cleaned, one name per row. */
public final class CleaningListAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList items;

    public CleaningListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad * 2, pad, pad * 2, pad);
        TrashItem item = (TrashItem) items.get(position);
        row.setText(item.appName != null ? item.appName : item.filePath == null ? "" : new File(item.filePath).getName());
        return row;
    }
}
