package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * The premium recommendation shown to users without a subscription: whether the user is
 * subscribed and the offer's details; premium changes are handled on mainHandler.
 */
public final class RecommendAdapter {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean subscribed;
    public Object subscriptionDetails;
}
