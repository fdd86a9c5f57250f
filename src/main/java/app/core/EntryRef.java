package app.core;

/** A reference to a constant pool entry a TableRecord keeps (no member is called by any file). */
public class EntryRef {
}
