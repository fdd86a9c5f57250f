package app.core;

/** An element an ElementVisitor visits (ElementVisitable). */
public abstract class ElementBuilder {
    public abstract void accept(ElementVisitor visitor);
}
