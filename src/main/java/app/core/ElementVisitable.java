/*
 * Double dispatch: the element passes itself to the visitor's visit method.
 */
package app.core;

public final class ElementVisitable extends ElementBuilder {
    @Override
    public final void accept(ElementVisitor elementVisitor) {
        elementVisitor.visit(this);
    }
}
