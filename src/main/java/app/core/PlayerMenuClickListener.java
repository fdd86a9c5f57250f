/*
 * Opens the player settings in a layout that suits the screen: a bottom sheet in portrait and a
 * side sheet in any other orientation, both shown on the player activity's fragment manager.
 */
package app.core;

import android.content.res.Configuration;
import android.view.View;

import com.github.talroro.M3PlayerActivity;

public final class PlayerMenuClickListener implements View.OnClickListener {
    public final M3PlayerActivity activity;

    public PlayerMenuClickListener(M3PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        M3PlayerActivity playerActivity = this.activity;
        // Throws NullPointerException here if the player is not set.
        playerActivity.player.getClass();
        // Landscape and undefined fall to the default branch.
        switch (playerActivity.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                SettingsBottomSheet settings = new SettingsBottomSheet();
                settings.show(playerActivity.getSupportFragmentManager(), settings.getTag());
                break;
            default:
                SettingsSideSheet settings2 = new SettingsSideSheet();
                settings2.show(playerActivity.getSupportFragmentManager(), settings2.getTag());
                break;
        }
    }
}
