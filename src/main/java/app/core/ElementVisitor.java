package app.core;

/** Visits elements. */
public interface ElementVisitor {
    void visit(ElementBuilder element);
}
