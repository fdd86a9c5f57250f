package app.core;

/**
 * Registered in SettingsHolder.listeners: kind 1 is the home bookmark model, which loads again
 * once the settings are loaded, unless a load is already under way.
 */
public final class SettingsListener {
    public final Object target;
    public final int kind;

    public SettingsListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void onLoaded() {
        switch (this.kind) {
            case 1: {
                CloudLoginDialog model = (CloudLoginDialog) this.target;
                if (!model.loading) {
                    model.loading = true;
                    (model.worker = new Thread(new TaskRunnable(model, 10))).start();
                }
                return;
            }
            default:
        }
    }
}
