/*
 * Runnable that either launches a feature through FeatureInstaller or, for any other kind, starts
 * an on-demand install of the megaNativeSo module. The install shows progress and uses listeners
 * bound to the same context and action.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.caldevia.file.manager.R;

import java.util.ArrayList;

public final class StartupTask implements Runnable {

    public final int kind;
    public final Context context;
    public final Runnable action;
    public StartupTask(final Context context, final Runnable action, int kind) {
        this.kind = kind;
        this.context = context;
        this.action = action;
    }

    @Override
    public final void run() {
        // Kind 0 launches directly, and every other value takes the install path.
        switch(this.kind) {
        case 0:
            FeatureInstaller.launch(this.context, this.action);
            return;
        default:
            com.google.android.play.core.splitinstall.SplitInstallManager taskClient = FeatureInstaller.installManager;
            String title = WindowUtils.getString(context, R.string.ada);
            int size = 0;
            // Progress is shown with size 0 before any request is made, even when installManager
            // is null and no install starts.
            FeatureInstaller.showProgress(size, title, true);
            CompositeHelper modules = new CompositeHelper(16);
            ((ArrayList) modules.primary).add("megaNativeSo");
            // CompositeHelper kind 16 holds the module list; Play's SplitInstallRequest is built from it.
            SplitInstallRequest.Builder builder = SplitInstallRequest.newBuilder();
            for (Object module : (ArrayList) modules.primary) {
                builder.addModule((String) module);
            }
            SplitInstallRequest request = builder.build();
            InstallStateListener tasks = new InstallStateListener(this.context, this.action);
            // The state listener is registered before the request is sent. The failure listener is
            // attached to the returned Task and is skipped when that Task is null.
            if(FeatureInstaller.installManager != null) {
                FeatureInstaller.installManager.registerListener(tasks);
            }
            if (FeatureInstaller.installManager != null) {
                Task task = FeatureInstaller.installManager.startInstall(request);
                if(task != null) {
                    task.addOnFailureListener(new InstallFailureListener(this.context));
                }
            }
            return;
        }
    }
}
