/*
 * One listener is made for each type cell of a SortPopupMenu, with that cell's fixed position. On
 * click it records the position as the menu's selected type and then rebuilds the type grids, so
 * the new selection is shown.
 */
package app.core;

import android.view.View;

public final class TypeClickListener implements View.OnClickListener {
    public final SortPopupMenu owner;
    public final int position;

    public TypeClickListener(SortPopupMenu paramSortPopupMenu, int paramInt)
    {
        owner = paramSortPopupMenu;
        position = paramInt;
    }

    @Override
    public final void onClick(View view)
    {
        int selectedType = position;
        SortPopupMenu menu = owner;
        menu.typeSelected = selectedType;
        menu.bindTypeGrids();
    }
}
