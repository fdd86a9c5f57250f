package app.core;

import android.view.View;

/** A redirect through a tunnel for the web view its host holds (SwitchRunnable 9). */
public final class TunnelRedirectTask {
    public static final class Host {
        public View view;
    }

    public final Host host = new Host();
}
