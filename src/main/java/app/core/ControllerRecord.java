package app.core;

import androidx.media3.common.Player;
import androidx.media3.session.SessionCommands;

import java.util.ArrayDeque;

/**
 * What the session keeps for one connected controller: its key, its result tracker, the session
 * and player commands it may use, the player commands changed since the last flush, and the
 * queue of commands still to run for it.
 */
public final class ControllerRecord {
    public final Object key;
    public final ResultTracker resultTracker;
    public SessionCommands sessionCommands;
    public Player.Commands playerCommands;
    public Player.Commands pendingPlayerCommands = Player.Commands.EMPTY;
    public final ArrayDeque commandQueue = new ArrayDeque();
    public boolean commandQueueRunning;

    public ControllerRecord(Object key, ResultTracker resultTracker, SessionCommands sessionCommands, Player.Commands playerCommands) {
        this.key = key;
        this.resultTracker = resultTracker;
        this.sessionCommands = sessionCommands;
        this.playerCommands = playerCommands;
    }
}
