package app.core;

import android.view.KeyEvent;

import androidx.media3.common.Player;

/** A media session's player side: media keys on its player, and the queue of controllers' commands. */
public class MediaSessionHost {
    public final Object session;
    public final Player player;
    public final CommandQueue commandQueue = new CommandQueue(this);
    public boolean released;

    public MediaSessionHost(Object session, Player player) {
        this.session = session;
        this.player = player;
    }

    public boolean isReleased() {
        return released;
    }

    /** A controller with no record of its own (the system's media button) is served at once; others queue. */
    public boolean handlesDirectly(RemoteController controller) {
        return controller.record == null;
    }

    /** Applies a media key to the player. */
    public void dispatchKeyEvent(KeyEvent event, boolean doubleTap, boolean longPress) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                togglePlayPause();
                return;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                player.play();
                return;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                player.pause();
                return;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                player.seekToNext();
                return;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                player.seekToPrevious();
                return;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                player.stop();
                return;
            default:
        }
    }

    public void togglePlayPause() {
        if (player.getPlayWhenReady()) {
            player.pause();
        } else {
            player.play();
        }
    }
}
