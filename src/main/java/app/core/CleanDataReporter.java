package app.core;

import java.util.ArrayList;

/** Clean results waiting to be reported (BackgroundTask's report upload sends and keeps them). */
public final class CleanDataReporter {
    private static final CleanDataReporter INSTANCE = new CleanDataReporter();

    public final ArrayList records = new ArrayList();

    public static CleanDataReporter getInstance() {
        return INSTANCE;
    }
}
