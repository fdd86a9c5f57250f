package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.feature.recent.entity.RecentFileSelectTypeItem;

import java.util.ArrayList;

/**
 * The recent-files type filter (toolbar action 18): a checked list of the types (adapter), a
 * check box that chooses all of them, OK and cancel. The caller builds the views.
 */
public final class FileTypeSelectDialog extends Dialog {
    public DialogKeyListener keyListener;
    public Context context;
    public ServerEditCallback callback;
    public ArrayList items;
    public RecyclerView recyclerView;
    public View okButton;
    public View cancelButton;
    public CheckBox checkBox;
    public View checkBoxPart;
    public TextView titleView;
    public FileTypeAdapter adapter;

    public FileTypeSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The check box shows whether every type is chosen, without running its listener.
     */
    public final void updateCheckBox() {
        if (this.checkBox == null) {
            return;
        }
        // Before the adapter is set (the dialog opening) the types' own choices count.
        boolean all = this.items != null;
        for (Object item : this.items == null ? new ArrayList() : this.items) {
            all &= this.adapter != null ? this.adapter.selectedItems.contains(item) : ((RecentFileSelectTypeItem) item).isChecked;
        }
        this.checkBox.setTag(Boolean.TRUE);
        this.checkBox.setChecked(all);
        this.checkBox.setTag(null);
    }
}
