package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.recent.entity.RecentFileSelectTypeItem;

import java.util.ArrayList;

/**
 * OK of the file type filter: each type's isChecked takes the choice, the chosen types go to the
 * dialog's callback, and the dialog closes.
 */
public final class FileTypeOkListener implements View.OnClickListener {
    public final FileTypeSelectDialog dialog;

    public FileTypeOkListener(FileTypeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayList selected = new ArrayList();
        for (Object object : this.dialog.items) {
            RecentFileSelectTypeItem item = (RecentFileSelectTypeItem) object;
            item.isChecked = this.dialog.adapter.selectedItems.contains(item);
            if (item.isChecked) {
                selected.add(item);
            }
        }
        if (this.dialog.callback != null) {
            this.dialog.callback.onItemsChosen(selected);
        }
        this.dialog.dismiss();
    }
}
