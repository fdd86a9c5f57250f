/*
 * A click listener that dismisses the given sort popup menu.
 */
package app.core;

import android.view.View;

public final class SortMenuDismissListener implements View.OnClickListener {
    public final SortPopupMenu menuTooltip;

    public SortMenuDismissListener(SortPopupMenu menuTooltip) {
        this.menuTooltip=menuTooltip;
    }


    @Override
    public final void onClick(View view) {
        menuTooltip.dismiss();
    }
}
