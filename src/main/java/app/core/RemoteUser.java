package app.core;

/**
 * The process a media controller runs in.
 */
public final class RemoteUser {
    public final String packageName;
    public final int pid;
    public final int uid;

    public RemoteUser(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }
}
