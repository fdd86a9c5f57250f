package app.core;

/** Told of each Wi-Fi hotspot state change (WifiManager's WIFI_AP_STATE_* value); VariantHolder2 type 20 holds one. */
public interface HotspotListener {
    void onHotspotStateChanged(int state);
}
