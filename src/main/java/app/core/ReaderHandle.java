package app.core;

/** A reading session the reader screen holds while it is shown. */
public interface ReaderHandle {
}
