package app.core;

import com.github.solvolix.data.AppDatabaseKt;

/** Makes the reader's model ready before a view model uses it: its database is opened once. */
public final class ModelInit {
    private ModelInit() {
    }

    public static void ensure() {
        AppDatabaseKt.getAppDb();
    }
}
