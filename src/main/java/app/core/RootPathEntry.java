package app.core;

/** The first entry of a path history: back from it leaves the history instead of going up. */
public class RootPathEntry extends PathEntry {
    public RootPathEntry() {
        super();
    }
}
