package app.core;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {

    public final CharSequence title;
    public final PendingIntent actionIntent;
    public final Bundle extras;
    public final NotificationRemoteInput[] remoteInputs;
    public final boolean showsUserInterface;
    public boolean allowGeneratedReplies = true;
    public int iconResId;
    public IconCompat iconCompat;

    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras, NotificationRemoteInput[] remoteInputs, boolean showsUserInterface, int semanticAction, boolean allowGeneratedReplies, boolean isContextual, boolean isEphemeral) {
        // an unknown type (-1) is resolved from the wrapped icon; type 2 is a resource icon
        if ((iconCompat = icon) != null && (iconCompat.mType == -1 ? IconTypeHelper.getType(iconCompat.mObj1) : iconCompat.mType) == 2) {
            iconResId = iconCompat.getResId();
        }
        this.title = CharSequenceCompat.limitLength(title);
        actionIntent = intent;
        this.extras = extras != null ? extras : new Bundle();
        this.remoteInputs = remoteInputs;
        this.showsUserInterface = showsUserInterface;
        this.semanticAction = semanticAction;
        this.allowGeneratedReplies = allowGeneratedReplies;
        this.isContextual = isContextual;
        this.isEphemeral = isEphemeral;
    }

    public NotificationAction(int iconResId, CharSequence title, PendingIntent intent, Bundle extras, NotificationRemoteInput[] remoteInputs, boolean showsUserInterface, int semanticAction, boolean allowGeneratedReplies, boolean isContextual, boolean isEphemeral) {
        this(iconResId != 0 ? IconCompat.createWithResource(null, "", iconResId) : null, title, intent, extras, remoteInputs, showsUserInterface, semanticAction, allowGeneratedReplies, isContextual, isEphemeral);
    }

    public NotificationAction(int iconResId, PendingIntent intent, String title) {
        this(iconResId != 0 ? IconCompat.createWithResource(null, "", iconResId) : null, title, intent, new Bundle(), null, true, 0, true, false, false);
    }
 
	public final boolean isContextual;
	public final int semanticAction;
	public final boolean isEphemeral;

}
