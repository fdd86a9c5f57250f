/*
 * Mutable parse node that holds a name, a value, a delimiter and a start/end index span; accept
 * hands the node itself to a NodeVisitor.
 */
package app.core;

public final class ElementNode extends BaseNode {
    public String name;
    public String value;
    public char delimiter;
    public int startIndex;
    public int endIndex;

    @Override
    public final void accept(NodeVisitor action) {
        action.visit(this);
    }
}
