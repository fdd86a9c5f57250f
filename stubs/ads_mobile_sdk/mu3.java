// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

public class mu3 {
    /** Fills the 8-byte key block of the given index: no key, zeros. */
    public void a(int block, byte[] buffer) {
        java.util.Arrays.fill(buffer, (byte) 0);
    }
}
