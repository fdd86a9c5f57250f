package app.core;

import android.content.Context;

public final class EventRegistrar extends BaseSceneHandler {
    @Override
    public final boolean accepts(int i) {
        // Only the value 0 is accepted.
        return i == 0;
    }

    @Override
    public final void register() {
        // Queued on the shared pending list instead of being registered at once.
        PendingRegistration registration = new PendingRegistration(this, 1);
        PackageReceiverRegistrar.pending.add(registration);
    }

    @Override
    public final void handle(CleanerNotificationItem cleanerNotificationItem) {
        // The notification is shown before its scene is recorded with the tracker.
        MiscUtils.showSceneNotification(context, cleanerNotificationItem);
        SceneManager.getInstance().tracker.record(cleanerNotificationItem.getScene());
    }

    public EventRegistrar(Context context) {
        super(context);
    }
}
