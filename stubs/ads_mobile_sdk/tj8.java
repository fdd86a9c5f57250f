// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): the handler of a web view's JSON messages; no ad ever loads.
package ads_mobile_sdk;

import org.json.JSONObject;

public interface tj8 {
    void a(String method, JSONObject data);
}
