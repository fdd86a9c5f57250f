package app.core;

/** Something that holds a document's control. */
public interface ControlHost {
    ReaderControl2 getControl();
}
