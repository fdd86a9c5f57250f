// Stand-in for Play Feature Delivery's internal split install and SplitCompat storage (com.google.android.play.core.splitinstall/splitcompat internals, not public API of the served library): called members only.
package caldevia;

import android.content.Context;

import java.util.concurrent.Executor;

/** A local split install: its context, the executor that installs, and its current session. */
public class SplitInstallHolder {
    public final Context context;
    public final Executor executor;
    public InstallSession session;

    public SplitInstallHolder(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    public InstallSession getSession() {
        return session;
    }
}
