package app.core;

import android.view.View;

/**
 * Any click dismisses the sort menu.
 */
public final class ActionClickListener3 implements View.OnClickListener {
    public final SortPopupMenu menuTooltip;

    public ActionClickListener3(SortPopupMenu menuTooltip) {
        this.menuTooltip=menuTooltip;
    }


    @Override
    public final void onClick(View view) {
        menuTooltip.dismiss();
    }
}
