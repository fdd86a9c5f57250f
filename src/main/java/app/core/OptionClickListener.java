/*
 * Handles a tap on one sort option of a SortPopupMenu. Tapping the option already selected flips
 * sortOrder between 0 and 1 (any non-zero value becomes 0). Tapping another option selects it and
 * keeps the order, and the grids are then rebound.
 */
package app.core;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final SortPopupMenu owner;
    public final int position;

    public OptionClickListener(SortPopupMenu sortPopupMenu, int i) {
        this.owner = sortPopupMenu;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SortPopupMenu sortPopupMenu = this.owner;
        int i = sortPopupMenu.sortSelected;
        int i2 = this.position;
        if (i2 == i) {
            sortPopupMenu.sortOrder = sortPopupMenu.sortOrder != 0 ? 0 : 1;
        } else {
            sortPopupMenu.sortSelected = i2;
        }
        sortPopupMenu.bindSortGrids();
    }
}
