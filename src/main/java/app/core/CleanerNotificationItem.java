/*
 * Builds a notification for one of two scenes chosen by sceneType: 0 gives the analysis scene, and
 * every other value gives the cleaner scene. Each getter switches on that value to pick the title,
 * summary, tap target and scene. onInitialize fills the items list once for that scene. When the
 * notification is enabled, it then hands this object to a PickCleanerContentRunnable on
 * AppExecutors, which is where the shown code lets content come from.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.github.lorvono.space.AceTrashCleanActivity;
import com.github.bravotix.NotifyScene;
import com.caldevia.file.manager.R;

import java.util.ArrayList;

public class CleanerNotificationItem extends SceneNotification {

    /**
     * 0 selects the analysis scene; 1, 2 and any other value fall to the cleaner branch in every
     * switch below.
     */
    public final int sceneType;
    public final ArrayList items = new ArrayList();
    public final Context context;
    /**
     * Not assigned in this class; the icon and subtitle getters dereference it without a null
     * check, so it must be set before they are called.
     */
    public CleanerItem content;

    public CleanerNotificationItem(Context context, int sceneType) {
        this.sceneType = sceneType;
        this.context = context;
    }

    @Override
    public String getTitle() {
        switch (sceneType) {
            case 0:
                return WindowUtils.localizedContext(context).getString(R.string.hb);
            case 1:
            case 2:
            default:
                return WindowUtils.localizedContext(context).getString(R.string.hy);
        }
    }

    @Override
    public Bitmap getLargeIcon() {
        return content.getIcon();
    }

    @Override
    public PendingIntent getContentIntent() {
        switch (sceneType) {
            case 0:
                Intent suggestIntent = AceAnalyzeActivity.createIntent(context, NotifyScene.SCENE_ANALYSIS.getTag());
                return PendingIntent.getActivity(context, 0, suggestIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            case 1:
            case 2:
            default:
                // The tag is the cleaner scene tag, a dash and the content key; a null content
                // makes the tag end in "-null" through string concatenation.
                Intent cleanInNewTask = AceTrashCleanActivity.createIntentNewTask(context, NotifyScene.SCENE_CLEANER.getTag() + "-" + (content != null ? content.getKey() : null));
                return PendingIntent.getActivity(context, 0, cleanInNewTask, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    @Override
    public CharSequence getSubtitle() {
        return content.getText();
    }

    @Override
    public String getChannelTag() {
        // The channel tag joins the scene's tag and the content key with an underscore, so each
        // scene and key pair gets its own tag.
        return StringHelpers.concat(getScene().getTag(), "_", content != null ? content.getKey() : null);
    }

    @Override
    public NotifyScene getScene() {
        switch (sceneType) {
            case 0:
                return NotifyScene.SCENE_ANALYSIS;
            case 1:
            case 2:
            default:
                return NotifyScene.SCENE_CLEANER;
        }
    }

    @Override
    public String getSummary() {
        switch (sceneType) {
            case 0:
                return WindowUtils.localizedContext(context).getString(R.string.np);
            case 1:
            case 2:
            default:
                return WindowUtils.localizedContext(context).getString(R.string.ajn);
        }
    }

    @Override
    public void onInitialize(Bundle args) {
        // The empty check keeps repeated initialisation from adding the same entries again.
        if (items.isEmpty()) {
            populateItems();
        }

        if (isEnabled()) {
            AppExecutors.execute(new PickCleanerContentRunnable(this, 0));
        }
    }

    public void populateItems() {
        // Case 2 has no branch here, so it takes the default and gets the same four entries as 1.
        switch (sceneType) {
            case 0:
                items.add(new CleanupNotificationTask(context, 1));
                items.add(new CleanupNotificationTask(context, 0));
                items.add(new CleanerScanItem(context, 0));
                break;
            case 1:
            default:
                items.add(new CleanerScanItem(context, 2));
                items.add(new CleanerScanItem(context, 1));
                items.add(new CleanupNotificationTask(context, 2));
                items.add(new CleanupNotificationTask(context, 3));
                break;
        }
    }
}
