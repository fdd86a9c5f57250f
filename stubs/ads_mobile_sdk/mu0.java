// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

public final class mu0 {
    public static app.core.ScopeHolder a;

    public static void a(gh3 scope) {
    }

    /** Takes an SDK event (a network change ...); the stand-in keeps none. */
    public static void a(Object event) {
    }

    /** Logs a message of the SDK. */
    /** Logs a warning of the SDK. */
    public static void c(String message, Throwable error) {
        android.util.Log.w("Ads", message, error);
    }

    public static void b(String message, Throwable error) {
        android.util.Log.i("Ads", message, error);
    }
}
