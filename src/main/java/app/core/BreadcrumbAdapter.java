package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * The storage analysis screen's path picker: one row per root path it can scan, the row of
 * selectedPath (the path shown now) checked.
 */
public final class BreadcrumbAdapter extends BaseAdapter {
    public final Context context;
    public final List paths;
    public String selectedPath;

    public BreadcrumbAdapter(Context context, List paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public StorageItem getItem(int position) {
        return new StorageItem((String) paths.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        String path = (String) paths.get(position);
        row.setText(path);
        row.setChecked(path.equals(selectedPath));
        return row;
    }
}
