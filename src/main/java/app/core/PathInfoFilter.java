package app.core;

/**
 * An interface with a single method to decide whether a {@link PathInfo} is accepted.
 *
 */
public interface PathInfoFilter {
    boolean accept(PathInfo path);
}
