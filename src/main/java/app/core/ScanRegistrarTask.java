package app.core;

/** kind 0: the scan handler's first run; kind 1: shows the first notification queued and empties the queue. */
public final class ScanRegistrarTask implements Runnable {
    public final ScanRegistrar registrar;
    public final int kind;

    public ScanRegistrarTask(ScanRegistrar registrar, int kind) {
        this.registrar = registrar;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            registrar.trigger();
            return;
        }
        if (registrar.pendingTasks.isEmpty()) {
            return;
        }
        CleanerNotificationItem item = (CleanerNotificationItem) registrar.pendingTasks.get(0);
        registrar.pendingTasks.clear();
        MiscUtils.showSceneNotification(registrar.context, item);
        SceneManager.getInstance().tracker.recordShow(item.getScene());
    }
}
