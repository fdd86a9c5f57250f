// Stand-in for the MEGA SDK's cancel token (nz.mega.sdk, native, not on Maven).
package nz.mega.sdk;

public class MegaCancelToken {
    private volatile boolean cancelled;

    public static MegaCancelToken createInstance() {
        return new MegaCancelToken();
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
