/*
 * Interface extending FieldList that adds no members of its own.
 */
package app.core;

public interface MessageMarker extends FieldList {
}
