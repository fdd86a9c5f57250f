// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import android.graphics.Point;
import android.view.WindowManager;

import org.json.JSONObject;

public final class c72 {
    public static final java.util.concurrent.ExecutorService a = java.util.concurrent.Executors.newSingleThreadExecutor();
    public static WindowManager b;
    public static Point c;

    public static void a(JSONObject rootState, JSONObject viewState) {
    }

    public static void b(JSONObject rootState) {
    }
}
