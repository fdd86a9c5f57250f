package app.core;

import android.content.Context;
import android.os.Looper;

/**
 * Holds the consent API client, a timeout (in seconds, as the Cast metadata gives it) and a handler.
 */
public final class AnalyticsConsentClient {
    public static final CastLogger LOGGER = new CastLogger("AnalyticsConsent", null);
    public final ConsentApiClient client;
    public final long timeoutMillis;
    public final ConsentHandler handler;

    public AnalyticsConsentClient(Context context, long j) {
        int flags = ConsentApiClient.FLAGS;
        ConsentApiOptions options = new ConsentApiOptions();
        ApiSettings settings = ApiSettings.DEFAULT;
        ClientApi api = ConsentApi.API;
        this.client = new ConsentApiClient(context, null, api, options, settings);
        this.timeoutMillis = j;
        Looper mainLooper = Looper.getMainLooper();
        // The handler runs on the main looper, so its callbacks run on the UI thread.
        this.handler = new ConsentHandler(mainLooper, 4);
    }
}
