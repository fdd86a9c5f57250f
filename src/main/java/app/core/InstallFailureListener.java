package app.core;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** StartupTask's install request failed: the install progress ends. */
public final class InstallFailureListener implements OnFailureListener {
    public final Context context;

    public InstallFailureListener(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(Exception e) {
        FeatureInstaller.showProgress(0, null, false);
        Log.w("FeatureInstaller", "install failed", e);
    }
}
