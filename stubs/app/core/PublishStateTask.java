// Stand-in for the Google Mobile Ads Next-Gen SDK internals (Open Measurement tree walker, not served): only the members CleanupTask case 27 calls; no ad view is ever tracked.
package app.core;

import java.util.HashSet;

import org.json.JSONObject;

/** Publishes the root state for the given sessions (kind 0 hidden, 1 visible) to the ad SDK's r6 queue. */
public final class PublishStateTask implements Runnable {
    public final Object publisher;
    public final HashSet sessionIds;
    public final JSONObject state;
    public final long timestamp;
    public final int kind;

    public PublishStateTask(Object publisher, HashSet sessionIds, JSONObject state, long timestamp, int kind) {
        this.publisher = publisher;
        this.sessionIds = new HashSet(sessionIds);
        this.state = state;
        this.timestamp = timestamp;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
