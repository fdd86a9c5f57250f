package app.core;

import android.os.Handler;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.session.MediaSession;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/**
 * The media session's core as its controller bookkeeping (ManagerHub kind 16) and its queued
 * session tasks (TaggedDelegate) see it: the player, the handler of the player's thread, the
 * controllers still connected and the player commands each one last finished with.
 */
public class SessionCore {
    public final Player player;
    public final Player playerWrapper;
    public final Handler handler;
    public final ArrayList<MediaSession.ControllerInfo> connected = new ArrayList<>();
    private boolean released;

    public SessionCore(Player player) {
        this.player = player;
        this.playerWrapper = player;
        this.handler = new Handler(player.getApplicationLooper());
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
        connected.clear();
    }

    /** A controller's interaction has ended with these player commands allowed. */
    public void onPlayerInteractionFinished(MediaSession.ControllerInfo controller, Player.Commands commands) {
        if (!released && !connected.contains(controller)) {
            connected.add(controller);
        }
    }

    public void onDisconnected(MediaSession.ControllerInfo controller) {
        connected.remove(controller);
    }

    /** Items a controller adds are playable as they are only when each has a local configuration. */
    public ListenableFuture<List<MediaItem>> handleMediaItems(MediaSession.ControllerInfo controller, List<MediaItem> items) {
        for (MediaItem item : items) {
            if (item.localConfiguration == null) {
                return Futures.immediateFailedFuture(new UnsupportedOperationException());
            }
        }
        return Futures.immediateFuture(items);
    }
}
