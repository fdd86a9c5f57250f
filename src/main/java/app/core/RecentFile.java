package app.core;

/** A file the note editor opened: where, how it was reached (accessType 2 = shell) and where the cursor was. */
public final class RecentFile {
    public String path;
    public int accessType;
    public int lineNo;
    public int cursorPos;
    public int scrollPos;
    public String encodingIndex;
    public long time;
}
