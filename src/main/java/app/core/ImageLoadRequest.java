/*
 * A request with start, pause and clear actions, status queries, and an equivalence check against
 * another request.
 */
package app.core;

public interface ImageLoadRequest {

    boolean canStart();

    boolean isEquivalentTo(ImageLoadRequest other);

    void clear();

    boolean isComplete();

    boolean isCancelled();

    boolean isRunning();

    void pause();

    void start();
}
