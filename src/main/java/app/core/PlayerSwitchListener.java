package app.core;

import android.widget.CompoundButton;

import com.github.talroro.M3PlayerActivity;

// Stores a player menu switch (MoreMenuFragment) in the player's settings: kind 0 auto play, 1 auto picture-in-picture, 2 record history
public final class PlayerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final M3PlayerActivity player;
    public final int kind;

    public PlayerSwitchListener(M3PlayerActivity player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 0:
                player.settings.updateAutoPlay(checked);
                return;
            case 1:
                player.settings.updateAutoPip(checked);
                return;
            default:
                player.settings.updateRecordHistory(checked);
        }
    }
}
