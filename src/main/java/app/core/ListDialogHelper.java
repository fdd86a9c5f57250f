package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

/** Fills a dialog with a list of rows, each an icon and a title; a tap on row n is handed to the listener. */
public final class ListDialogHelper {
    public final Context context;

    public ListDialogHelper(Context context) {
        this.context = context;
    }

    /** checked marks the row shown as chosen, -1 for none. */
    public void setItems(MaterialDialog dialog, Drawable[] icons, CharSequence[] titles, int checked,
            AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(context);
        list.setChoiceMode(checked >= 0 ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
        list.setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, titles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                if (icons != null && position < icons.length) {
                    row.setCompoundDrawablesRelativeWithIntrinsicBounds(icons[position], null, null, null);
                    row.setCompoundDrawablePadding((int) (16 * context.getResources().getDisplayMetrics().density));
                }
                return row;
            }
        });
        if (checked >= 0) {
            list.setItemChecked(checked, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            listener.onItemClick(parent, view, position, id);
        });
        AppUtils.setCustomView(dialog, null, list);
    }
}
