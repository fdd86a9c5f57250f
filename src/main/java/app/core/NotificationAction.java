/*
 * Holds the parts of one notification action: icon, title, intent, extras, remote inputs and
 * flags. The two constructors taking an int icon id wrap a nonzero id in a resource IconCompat and
 * delegate to the main constructor, which copies the id back out of a type-2 icon, caps the title
 * length and substitutes an empty Bundle for null extras.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {

    public final CharSequence title;
    public final PendingIntent actionIntent;
    public final Bundle extras;
    public final RemoteInput[] remoteInputs;
    public final boolean showsUserInterface;
    /**
     * Every constructor ends in the main one, which overwrites this default with its argument.
     */
    public boolean allowGeneratedReplies = true;
    /**
     * Set only when the icon given to the main constructor is of type 2; otherwise it stays 0, as
     * it does when an int constructor receives 0.
     */
    public int iconResId;
    public IconCompat iconCompat;

    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras, RemoteInput[] remoteInputs, boolean showsUserInterface, int semanticAction, boolean allowGeneratedReplies, boolean isContextual, boolean isEphemeral) {
        // an unknown type (-1) is resolved from the wrapped icon (IconCompat.getType); type 2 is a resource icon
        if ((iconCompat = icon) != null && iconCompat.getType() == 2) {
            iconResId = iconCompat.getResId();
        }
        // NotificationCompat's limit on action text: 5 * 1024 characters.
        this.title = title != null && title.length() > 5120 ? title.subSequence(0, 5120) : title;
        actionIntent = intent;
        // Never null afterwards, so callers can read or add extras without a null check.
        this.extras = extras != null ? extras : new Bundle();
        this.remoteInputs = remoteInputs;
        this.showsUserInterface = showsUserInterface;
        this.semanticAction = semanticAction;
        this.allowGeneratedReplies = allowGeneratedReplies;
        this.isContextual = isContextual;
        this.isEphemeral = isEphemeral;
    }

    public NotificationAction(int iconResId, CharSequence title, PendingIntent intent, Bundle extras, RemoteInput[] remoteInputs, boolean showsUserInterface, int semanticAction, boolean allowGeneratedReplies, boolean isContextual, boolean isEphemeral) {
        this(iconResId != 0 ? IconCompat.createWithResource(null, "", iconResId) : null, title, intent, extras, remoteInputs, showsUserInterface, semanticAction, allowGeneratedReplies, isContextual, isEphemeral);
    }

    public NotificationAction(int iconResId, PendingIntent intent, String title) {
        // Uses these defaults: no remote inputs, a visible user interface, semantic action 0,
        // generated replies allowed, and neither contextual nor ephemeral.
        this(iconResId != 0 ? IconCompat.createWithResource(null, "", iconResId) : null, title, intent, new Bundle(), null, true, 0, true, false, false);
    }
 
	/**
	 * These are final fields declared after the constructors, and the main constructor assigns
	 * each of them exactly once.
	 */
	public final boolean isContextual;
	public final int semanticAction;
	public final boolean isEphemeral;

}
