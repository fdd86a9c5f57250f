package app.core;

/** The path filter of a media scan; owner is the MediaCollector whose excluded folders it applies. */
public final class PathFilter {
    public final MediaCollector owner;

    public PathFilter(MediaCollector owner) {
        this.owner = owner;
    }
}
