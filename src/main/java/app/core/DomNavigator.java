/*
 * Steps through a DOM tree along one axis, chosen by an integer code, from the start node given to
 * TreeAxis. nextAlongAxis gives the single step for that axis. Codes 0 to 4 give the first child,
 * the owning element of an attribute, the parent, the next sibling and the previous sibling. Any
 * other code gives the next node in document order past the current subtree. firstChildOrNext
 * gives the step that follows a node already reached.
 */
package app.core;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public final class DomNavigator extends TreeAxis {
    public final int axis;

    public DomNavigator(Node node, int axis) {
        super(node);
        this.axis = axis;
    }

    @Override
    public final Node nextAlongAxis(Node node) {
        switch (this.axis) {
            case 0:
                return node.getFirstChild();
            case 1:
                // The cast is not checked, so axis 1 needs an Attr node.
                return ((Attr) node).getOwnerElement();
            case 2:
                return node.getParentNode();
            case 3:
                return node.getNextSibling();
            case 4:
                return node.getPreviousSibling();
            default:
                // Next sibling, or climb to the first ancestor that has one
                if (node == null) {
                    return null;
                }
                Node sibling = node.getNextSibling();
                // Example: for the last child of a last child, this recurses up two parents and
                // returns the grandparent's next sibling, or null once the root is passed.
                return sibling == null ? nextAlongAxis(node.getParentNode()) : sibling;
        }
    }

    @Override
    public final Node firstChildOrNext(Node node) {
        switch (this.axis) {
            case 0:
            case 3:
                // On the child axis the first step takes the first child, and each later step
                // walks that child's siblings.
                return node.getNextSibling();
            case 1:
            case 2:
                // Owner element and parent each give at most one node, so there is no following
                // step.
                return null;
            case 4:
                return node.getPreviousSibling();
            default:
                // Document order: first child, then next sibling, then the next node after an ancestor
                if (node == null) {
                    return null;
                }
                Node firstChild = node.getFirstChild();
                Node next = firstChild == null ? node.getNextSibling() : firstChild;
                return next == null ? nextAlongAxis(node.getParentNode()) : next;
        }
    }
}
