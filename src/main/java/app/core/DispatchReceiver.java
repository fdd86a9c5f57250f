package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** kind 13: the unlock or charging broadcasts the scan handler registered start its notifications. */
public final class DispatchReceiver extends BroadcastReceiver {
    public final BaseSceneHandler handler;
    public final int kind;

    public DispatchReceiver(BaseSceneHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handler.trigger();
    }
}
