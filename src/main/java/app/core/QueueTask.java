package app.core;

import androidx.media3.common.Player;

/** A queued player command (Player.COMMAND_PLAY_PAUSE toggles play and pause). */
public final class QueueTask implements Runnable {
    public final CommandQueue queue;
    public final int commandCode;

    public QueueTask(CommandQueue queue, int commandCode) {
        this.queue = queue;
        this.commandCode = commandCode;
    }

    @Override
    public void run() {
        if (commandCode == Player.COMMAND_PLAY_PAUSE) {
            queue.host.togglePlayPause();
        }
    }
}
