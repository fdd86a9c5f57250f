package app.core;

/** The parent frame a ValueStack belongs to (no member is called by any file). */
public class Frame {
}
