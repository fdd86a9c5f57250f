package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.github.bravotix.NotifyScene;
import com.vallenix.fileexplorer.App;

/**
 * A reminder notification of one scene: onInitialize looks for a finding to tell of and hands the
 * ready notification to sceneTask. A scene is shown at most once a day (the show tracker's
 * "last_show_time" of its tag in scene_prefs).
 */
public abstract class SceneNotification extends SceneInfo {
    public static final long MIN_INTERVAL = 24L * 60 * 60 * 1000;
    public SceneTask sceneTask;

    public abstract Bitmap getLargeIcon();

    public abstract CharSequence getSubtitle();

    public abstract String getChannelTag();

    public abstract NotifyScene getScene();

    public abstract String getSummary();

    public abstract void onInitialize(Bundle args);

    public boolean isEnabled() {
        long last = App.instance.getSharedPreferences("scene_prefs", Context.MODE_PRIVATE).getLong(getScene().getTag() + "last_show_time", 0L);
        return System.currentTimeMillis() - last >= MIN_INTERVAL;
    }

    @Override
    public String getSceneName() {
        return getScene().getTag();
    }

    @Override
    public CharSequence getActionText() {
        return getSubtitle();
    }

    @Override
    public CharSequence getBigActionText() {
        return getSubtitle();
    }

    @Override
    public Bitmap getImage() {
        return getLargeIcon();
    }
}
