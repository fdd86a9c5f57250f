package app.core;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final CancelableDialog owner;

    public CancelClickListener(CancelableDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Any click on the bound view cancels the owning dialog.
        this.owner.cancel();
    }
}
