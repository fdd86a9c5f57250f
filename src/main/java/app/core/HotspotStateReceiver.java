package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Kind 16: receives WIFI_AP_STATE_CHANGED for the VariantHolder2 type-20 holder (whose second slot
 * is that filter) and hands the new state to the holder's HotspotListener (third slot).
 */
public final class HotspotStateReceiver extends BroadcastReceiver {
    public final VariantHolder2 holder;
    public final int kind;

    public HotspotStateReceiver(VariantHolder2 holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        HotspotListener listener = (HotspotListener) this.holder.third;
        if (listener != null) {
            listener.onHotspotStateChanged(intent.getIntExtra("wifi_state", 0));
        }
    }
}
