package app.core;

import android.app.PendingIntent;
import android.graphics.Bitmap;

/**
 * One optimization-reminder notification: the scene it belongs to, its title, the text of its
 * action (short and expanded), its picture and what a tap opens.
 */
public abstract class SceneInfo {
    public abstract String getSceneName();

    public abstract String getTitle();

    public abstract CharSequence getActionText();

    public abstract CharSequence getBigActionText();

    public abstract Bitmap getImage();

    public abstract PendingIntent getContentIntent();
}
