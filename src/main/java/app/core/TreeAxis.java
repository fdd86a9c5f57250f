package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.w3c.dom.Node;

/**
 * Walks the DOM nodes along one axis from a start node: the first is nextAlongAxis(start), each
 * later one firstChildOrNext(previous), until null (DomNavigator gives both steps per axis).
 */
public abstract class TreeAxis implements Iterator<Node> {
    public final Node start;
    public Node current;
    public boolean started;

    protected TreeAxis(Node start) {
        this.start = start;
    }

    public abstract Node nextAlongAxis(Node node);

    public abstract Node firstChildOrNext(Node node);

    @Override
    public boolean hasNext() {
        // the first step is taken here, once the subclass has its axis
        if (!started) {
            started = true;
            current = start == null ? null : nextAlongAxis(start);
        }
        return current != null;
    }

    @Override
    public Node next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Node node = current;
        current = firstChildOrNext(node);
        return node;
    }
}
