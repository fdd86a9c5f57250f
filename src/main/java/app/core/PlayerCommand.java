package app.core;

import androidx.media3.common.Player;

/** One command a controller asked the session to run on its player. */
public interface PlayerCommand {
    void execute(Player player);
}
