// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

public final class zm3 {
    public final Scheduler e = new Scheduler();

    public void a() {
    }

    public static final class Scheduler {
        public void a(Runnable task, long delayMs) {
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(task, delayMs);
        }
    }
}
