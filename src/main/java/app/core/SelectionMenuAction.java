package app.core;

import android.view.MenuItem;

import com.vallenix.fileexplorer.feature.activity.AceHideActivity;

import java.util.List;

// The hidden-files menu's selection items, by kind: 0 select none, 1 select all
public final class SelectionMenuAction implements MenuItem.OnMenuItemClickListener {

    public final AceHideActivity activity;

    public final int kind;

    public SelectionMenuAction(AceHideActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        HiddenFileGridView grid = activity.fileGridView;
        if (kind == 0) {
            grid.setSelecting(false);
        } else {
            grid.selecting = true;
            grid.selectedItems.clear();
            for (Object entry : grid.fileList) {
                grid.selectedItems.add((DataBuffer) entry);
            }
            grid.updateAdapter();
            if (grid.selectionListener != null) {
                grid.selectionListener.onItemsChanged(grid.getSelectedItems());
            }
        }
        return true;
    }
}
