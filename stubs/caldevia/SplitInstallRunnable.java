// Stand-in for Play Feature Delivery's internal split install and SplitCompat storage (com.google.android.play.core.splitinstall/splitcompat internals, not public API of the served library): called members only.
package caldevia;

import android.content.Intent;

import java.util.List;

/** Installs the split APKs of one session: it hands their intents to the holder's session as installed. */
public class SplitInstallRunnable implements Runnable {
    public final SplitInstallHolder holder;
    public final long sessionId;
    public final List<Intent> intents;
    public final List<String> moduleNames;
    public final List metadata;

    public SplitInstallRunnable(SplitInstallHolder holder, long sessionId, List<Intent> intents, List<String> moduleNames, List metadata) {
        this.holder = holder;
        this.sessionId = sessionId;
        this.intents = intents;
        this.moduleNames = moduleNames;
        this.metadata = metadata;
    }

    @Override
    public void run() {
        holder.session = new app.core.SplitInstallState((int) sessionId, 5, 0, 0L, 0L, moduleNames, null, null, intents);
    }
}
