package app.core;

/**
 * A span of a document's text (a paragraph, a run, a line): its start and end offsets in the
 * text and its attributes.
 */
public abstract class BaseElement {
    public long startOffset;
    public long endOffset;
    public Object attributes;
}
