/*
 * Markdown node holding a destination and title. accept dispatches it to the visitor, and
 * toStringAttributes lists both fields.
 */
package app.core;

public final class NavigationTarget extends MarkdownNode {
    public String destination;
    public String title;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public final String toStringAttributes() {
        return "destination=" + this.destination + ", title=" + this.title;
    }
}
