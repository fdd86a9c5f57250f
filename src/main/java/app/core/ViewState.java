package app.core;

public final class ViewState {
    public boolean visible;
    public boolean enabled;
    public boolean locked;
    public boolean dirty;
    public int index;
    public int count;
    public int mode;
    public int flags;
    public int startOffset;
    public int endOffset;
    public PlaybackState4 target;
}
