/*
 * Clicking the attached view sets the shared FlagHolder's enabled flag to false.
 */
package app.core;

import android.view.View;

public final class ResetFlagClickListener implements View.OnClickListener
{
    public final FlagHolder holder;
    
    public ResetFlagClickListener(final FlagHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onClick(final View view) {
        this.holder.enabled = false;
    }
}
