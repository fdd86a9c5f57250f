// Stand-in for the Google Mobile Ads Next-Gen SDK's source of the context an ad shows in (ads SDK internals, not served): none is tracked, so the owner's own context is used.
package app.core;

import android.content.Context;

public class AdContextSource {
    public Context b() {
        return null;
    }
}
