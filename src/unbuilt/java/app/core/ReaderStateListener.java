/*
 * Listener that receives the new ReaderState each time reader state changes.
 */
package app.core;

public interface ReaderStateListener extends ReaderObserver {
    void onStateChanged(ReaderState readerState);
}
