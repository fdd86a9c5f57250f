package app.core;

import org.commonmark.node.Node;

/**
 * Renders one kind of markdown node for the visitor that meets it.
 */
public interface NodeHandler {

    void handle(ManagerHub visitor, Node node);
}
