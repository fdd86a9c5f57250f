package app.core;

/**
 * An interface with a single method to decide whether a {@link PathInfo} is accepted.
 *
 */
public interface Filter2 {
    boolean accept(PathInfo path);
}
