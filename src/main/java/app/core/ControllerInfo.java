package app.core;

/**
 * A media controller asking to connect to the player's session.
 */
public final class ControllerInfo {
    public final RemoteUser userInfo;

    public ControllerInfo(RemoteUser userInfo) {
        this.userInfo = userInfo;
    }
}
