/*
 * Single-method contract that maps one ContentItem to another.
 */
package app.core;

public interface Transformer {
    ContentItem transform(ContentItem input);
}
