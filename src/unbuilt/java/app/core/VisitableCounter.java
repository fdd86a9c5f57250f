/*
 * A Visitable with a mutable public count, whose accept passes this object to the visitor.
 */
package app.core;

public final class VisitableCounter extends Visitable {
    public int count;

    @Override
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
