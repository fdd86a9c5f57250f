package app.core;


/**
 * The control of an open document in the reader: it takes events (23 reading ended, 24 reading
 * started), and gives its host (with the error handler), its system kit and its document.
 */
public abstract class ReaderControl2 {
    /** Where the control lives: the handler that reports the reader's errors. */
    public static class Host {
        public Object errorHandler;
    }

    public abstract void notifyEvent(int event, Object value);

    public abstract Host getHost();

    public abstract Object getSystemKit();

    public abstract Object getDocument();
}
