package app.core;

import android.app.PendingIntent;
import android.graphics.Bitmap;

/**
 * One optimization-reminder notification: the scene it belongs to, its title, the text of its
 * action (short and expanded), its picture and what a tap opens.
 */
public final class SceneInfo {
    public final String sceneName;
    public final String title;
    public final String actionText;
    public final String bigActionText;
    public final Bitmap image;
    public final PendingIntent contentIntent;

    public SceneInfo(String sceneName, String title, String actionText, String bigActionText, Bitmap image, PendingIntent contentIntent) {
        this.sceneName = sceneName;
        this.title = title;
        this.actionText = actionText;
        this.bigActionText = bigActionText;
        this.image = image;
        this.contentIntent = contentIntent;
    }

    public String getSceneName() {
        return this.sceneName;
    }

    public String getTitle() {
        return this.title;
    }

    public String getActionText() {
        return this.actionText;
    }

    public String getBigActionText() {
        return this.bigActionText;
    }

    public Bitmap getImage() {
        return this.image;
    }

    public PendingIntent getContentIntent() {
        return this.contentIntent;
    }
}
