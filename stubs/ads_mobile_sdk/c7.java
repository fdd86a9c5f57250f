// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import android.view.View;

import org.json.JSONObject;

public class c7 {
    public Object a;

    public c7(Object a) {
        this.a = a;
    }

    public c7(int kind, byte flags) {
        this((Object) null);
    }

    /** The state of a view as JSON: no ad view is tracked, so an empty object. */
    public JSONObject a(View view) {
        return new JSONObject();
    }

    /** The media's image scale type: no media is shown. */
    public void a(android.widget.ImageView.ScaleType scaleType) {
    }

    public void a(View view, JSONObject state, tj3 walker, boolean visible, boolean hidden) {
    }
}
