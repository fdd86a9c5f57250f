package app.core;

import java.util.HashMap;

/** The installs the main window waits for: package name to the value its launch task gets. */
public final class InstallTracker {
    public final HashMap secondary = new HashMap();
}
