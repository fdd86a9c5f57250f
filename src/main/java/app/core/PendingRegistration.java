package app.core;

import android.content.Intent;

import com.vallenix.fileexplorer.PackageReceiverManager;

/** kind 1: a package added starts the handler's notifications. */
public final class PendingRegistration implements PackageReceiverManager.PackageChangeListener {
    public final BaseSceneHandler handler;
    public final int kind;

    public PendingRegistration(BaseSceneHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onPackageChanged(Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            handler.trigger();
        }
    }
}
