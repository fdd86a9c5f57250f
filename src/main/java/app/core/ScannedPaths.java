package app.core;

import java.util.ArrayList;

/** The paths the last scan passed through, for the list that scrolls while cleaning. */
public final class ScannedPaths {
    public static final ArrayList paths = new ArrayList();

    private ScannedPaths() {
    }
}
