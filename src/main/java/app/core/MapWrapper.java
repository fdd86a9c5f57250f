/*
 * Final subclass that only passes the given map to its superclass constructor.
 */
package app.core;

import java.util.Map;

public final class MapWrapper extends ads_mobile_sdk.qk1 {
    public MapWrapper(Map map) {
        super(map);
    }
}
