/*
 * Scene handler that accepts only the value 0. register adds a PendingRegistration built from this
 * handler to the package receiver manager's callbacks. handle shows the item's scene notification
 * through the inherited context, then records that show against the item's scene in the
 * SceneManager tracker.
 */
package app.core;

import android.content.Context;

import com.vallenix.fileexplorer.PackageReceiverManager;

public final class EventRegistrar extends BaseSceneHandler {
    @Override
    public final boolean accepts(int i) {
        return i == 0;
    }

    @Override
    public final void register() {
        // Joins the package receiver's listeners: a package added starts this handler's reminder.
        PendingRegistration registration = new PendingRegistration(this, 1);
        PackageReceiverManager.INSTANCE.addCallback(registration);
    }

    @Override
    public final void handle(CleanerNotificationItem cleanerNotificationItem) {
        // The notification is shown first and only then counted, so the tracker reflects shows
        // that were issued.
        MiscUtils.showSceneNotification(context, cleanerNotificationItem);
        SceneManager.getInstance().tracker.recordShow(cleanerNotificationItem.getScene());
    }

    public EventRegistrar(Context context) {
        super(context);
    }
}
