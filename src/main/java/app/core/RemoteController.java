package app.core;

/** A controller connected to a media session; record is its entry with the session (null for the media button). */
public class RemoteController {
    public final ControllerRecord record;

    public RemoteController(ControllerRecord record) {
        this.record = record;
    }
}
