package app.core;

import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

/**
 * WifiManager's hidden getWifiApState() (13 = the hotspot is on), reached by reflection; null
 * where the system has no such method.
 */
public final class WifiReflection {

    public static final Method stateMethod = find();

    private WifiReflection() {
    }

    private static Method find() {
        try {
            return WifiManager.class.getMethod("getWifiApState");
        } catch (Exception e) {
            return null;
        }
    }
}
