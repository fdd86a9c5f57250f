package app.core;

import androidx.media3.common.Player;
import androidx.media3.session.MediaSession;

/** A command a session runs on its player for one controller (TaggedDelegate is one: it hands the player on). */
public interface PlayerTask {
    void perform(Player player, MediaSession.ControllerInfo controller);
}
