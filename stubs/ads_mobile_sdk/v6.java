// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

public final class v6 {
    public final Reporter a = new Reporter();

    public void a(int code, long elapsedMs, Throwable error) {
        a.a(code, elapsedMs, error, null);
    }

    public static final class Reporter {
        public void a(int code, long elapsedMs, Throwable error, Object extra) {
            android.util.Log.d("Ads", "event " + code + " after " + elapsedMs + " ms", error);
        }
    }
}
