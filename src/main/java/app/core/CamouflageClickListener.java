/*
 * Forwards every click, whichever view fired it, to onClick on the activity's controller. The
 * controller is fetched fresh from the activity on each click.
 */
package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.activity.AceCamouflageActivity;

public final class CamouflageClickListener implements View.OnClickListener {
    public final AceCamouflageActivity activity;

    public CamouflageClickListener(AceCamouflageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int resultCode = AceCamouflageActivity.DEFAULT_RESULT_CODE;
        activity.getController().onClick();
    }
}
