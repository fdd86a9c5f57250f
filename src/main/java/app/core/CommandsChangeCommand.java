package app.core;

import androidx.media3.common.Player;
import androidx.media3.session.MediaSession;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;

/** Queued by ManagerHub.flushPlayerCommands: tells the session which player commands the controller used. */
public final class CommandsChangeCommand implements ControllerCommand {
    private final ManagerHub manager;
    private final MediaSession.ControllerInfo controller;
    private final Player.Commands commands;

    public CommandsChangeCommand(ManagerHub manager, MediaSession.ControllerInfo controller, Player.Commands commands) {
        this.manager = manager;
        this.controller = controller;
        this.commands = commands;
    }

    @Override
    public ListenableFuture<?> run() {
        SessionCore session = (SessionCore) ((WeakReference) manager.fourth).get();
        if (session != null) {
            session.onPlayerInteractionFinished(controller, commands);
        }
        return Futures.immediateVoidFuture();
    }
}
