package app.core;

/** A tag (record) of an EMF file, named by IncompleteTagException when bytes of it stay unread. */
public abstract class EmfTag {
}
