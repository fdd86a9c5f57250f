package app.core;

/** The range of one page of an IndexMap (MediaSessionHolder kind 2 keeps one per index). */
public interface IRange {
}
