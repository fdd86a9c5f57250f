package app.core;

/**
 * A saved cloud-drive session (mega_session.cfg): purge drops the stored file once the session it
 * holds is empty and a newer copy exists under the given folder.
 */
public interface SessionStore {
    void purge(String dir);
}
