package app.core;

import androidx.media3.common.Player;

/** Holds the player a screen controls; BackgroundTask2 case 17 releases it. */
public final class PlayerHolder {
    public Player controller;

    public PlayerHolder(Player controller) {
        this.controller = controller;
    }
}
