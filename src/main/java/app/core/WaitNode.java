package app.core;

public final class WaitNode {
    /**
     * Built with the int constructor, so SENTINEL never records a thread.
     */
    public static final WaitNode SENTINEL = new WaitNode(0);
    public volatile Thread thread;
    public volatile WaitNode next;

    /**
     * Records the creating thread.
     */
    public WaitNode() {
        Thread current = Thread.currentThread();
        this.thread = current;
    }

    // Creates a node without registering the current thread
    public WaitNode(int unused) {}
}
