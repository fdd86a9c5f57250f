package app.core;

import android.content.DialogInterface;

/** The row picked in the wrap dialog is remembered in its state. */
public final class WrapChoiceListener implements DialogInterface.OnClickListener {
    public final WrapMenuState state;

    public WrapChoiceListener(WrapMenuState state) {
        this.state = state;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        state.selectedIndex = which;
    }
}
