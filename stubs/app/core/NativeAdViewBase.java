// Stand-in for the Google Mobile Ads Next-Gen SDK's native ad view (ads SDK, not served): a frame that keeps its asset views by key; no ad ever loads.
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class NativeAdViewBase extends FrameLayout {
    private final Container container = new Container();

    public NativeAdViewBase(Context context) {
        super(context);
    }

    public Container getNativeAdViewContainer() {
        return container;
    }

    public static final class Container {
        private final Map<String, View> views = new HashMap<>();

        public View findView(String key) {
            return views.get(key);
        }

        public void putView(View view, String key) {
            views.put(key, view);
        }
    }
}
