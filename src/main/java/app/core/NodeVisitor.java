package app.core;

/** Visits the nodes of a parsed tree. */
public interface NodeVisitor {
    void visit(Object node);
}
