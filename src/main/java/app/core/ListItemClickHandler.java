/*
 * One item-click listener whose mode picks both the behaviour and how target and host are cast.
 * Mode 0 keeps a single selected app entry, mode 1 forwards the click to a dialog builder's
 * listener, and every other mode marks a filter adapter row and forwards the click.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.vallenix.fileexplorer.feature.activity.AceSelectInternalActivity;

public final class ListItemClickHandler implements AdapterView.OnItemClickListener {
    public final int mode;
    public final Object target;
    public final Object host;

    public ListItemClickHandler(int mode, Object target, Object host) {
        this.mode = mode;
        this.target = target;
        this.host = host;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
        int mode = this.mode;
        Object host1 = this.host;
        Object target1 = this.target;
        switch (mode) {
            case 0: {
                SelectionListAdapter adapter = (SelectionListAdapter) host1;
                AppEntry[] entries = (AppEntry[]) adapter.source;
                // Exactly one entry ends up selected: the clicked one is set and all others are
                // cleared. It is then stored on the activity and the list is redrawn.
                for (int i = 0, len = entries.length; i < len; i++) {
                    entries[i].selected = (i == index);
                }
                ((AceSelectInternalActivity) target1).chosenInfo = entries[index];
                adapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                DialogBuilder builder = (DialogBuilder) target1;
                builder.itemClickListener.onClick(((ListDialogHolder) host1).dialog, index);
                // The dialog closes after the callback unless the builder asks to keep it open.
                if (!builder.keepOpen) {
                    ((ListDialogHolder) host1).dialog.dismiss();
                }
                break;
            }
            default: {
                FilterAdapter adapter = (FilterAdapter) adapterView.getAdapter();
                // The row is marked and redrawn before the listener runs, so the listener sees the
                // new selection.
                adapter.selectedIndex = index;
                adapter.notifyDataSetChanged();
                ((DialogInterface.OnClickListener) ((ListDialogConfig) target1).clickListener).onClick((com.afollestad.materialdialogs.MaterialDialog) host1, index);
                break;
            }
        }
    }
}
