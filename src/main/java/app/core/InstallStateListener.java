package app.core;

import android.content.Context;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

/** Follows StartupTask's feature install: progress while downloading, the action once installed. */
public final class InstallStateListener implements SplitInstallStateUpdatedListener {
    public final Context context;
    public final Runnable action;

    public InstallStateListener(Context context, Runnable action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public void onStateUpdate(SplitInstallSessionState state) {
        switch (state.status()) {
            case SplitInstallSessionStatus.DOWNLOADING:
                FeatureInstaller.showProgress((int) state.bytesDownloaded(), null, true);
                return;
            case SplitInstallSessionStatus.INSTALLED:
                finish();
                FeatureInstaller.launch(context, action);
                return;
            case SplitInstallSessionStatus.FAILED:
            case SplitInstallSessionStatus.CANCELED:
                finish();
                return;
            default:
        }
    }

    private void finish() {
        FeatureInstaller.showProgress(0, null, false);
        if (FeatureInstaller.installManager != null) {
            FeatureInstaller.installManager.unregisterListener(this);
        }
    }
}
