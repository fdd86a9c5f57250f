package app.core;

/** A node of a parsed tree that a NodeVisitor visits (ElementNode). */
public abstract class BaseNode {
    public abstract void accept(NodeVisitor visitor);
}
