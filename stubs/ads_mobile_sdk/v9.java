// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import java.util.ArrayList;

public final class v9 {
    public final wr0 a;
    public final ArrayList b = new ArrayList();

    public v9(wr0 obstruction, String sessionId) {
        this.a = obstruction;
        this.b.add(sessionId);
    }
}
