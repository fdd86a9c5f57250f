package app.core;

/** Visits Visitable items (Visitable.accept hands itself here). */
public interface Visitor {
    void visit(Visitable visitable);
}
