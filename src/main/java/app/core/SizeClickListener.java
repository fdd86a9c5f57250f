package app.core;

import android.view.View;

public final class SizeClickListener implements View.OnClickListener {
    public final SortPopupMenu owner;
    public final int position;

    public SizeClickListener(SortPopupMenu sortPopupMenu, int position) {
        this.owner = sortPopupMenu;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Record the selection before rebinding so the grids show the new size.
        this.owner.sizeSelected = this.position;
        this.owner.bindSizeGrids();
    }
}
