package com.github.talroro;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * The video player's switches, kept in its preferences: record the played file in the visit
 * history, play on to the next entry at the end of one, enter picture-in-picture on leaving; and
 * the address of the media it plays.
 */
public final class M3PlayerSettings {
    private final SharedPreferences preferences;
    public boolean recordHistory;
    public boolean autoPlay;
    public boolean autoPip;
    public Uri mediaUri;

    public M3PlayerSettings(Context context) {
        preferences = context.getSharedPreferences("m3_player", Context.MODE_PRIVATE);
        recordHistory = preferences.getBoolean("record_history", true);
        autoPlay = preferences.getBoolean("auto_play", true);
        autoPip = preferences.getBoolean("auto_pip", false);
    }

    public void updateRecordHistory(boolean value) {
        recordHistory = value;
        preferences.edit().putBoolean("record_history", value).apply();
    }

    public void updateAutoPlay(boolean value) {
        autoPlay = value;
        preferences.edit().putBoolean("auto_play", value).apply();
        if (M3PlayerActivity.player != null) {
            M3PlayerActivity.player.setPauseAtEndOfMediaItems(!value);
        }
    }

    public void updateAutoPip(boolean value) {
        autoPip = value;
        preferences.edit().putBoolean("auto_pip", value).apply();
    }
}
