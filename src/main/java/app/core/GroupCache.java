package app.core;

import java.util.ArrayList;

/** The result groups of the last scan, kept so a rebuilt view can show them again. */
public final class GroupCache {
    public final ArrayList groups = new ArrayList();
    public long savedAt;
}
