package app.core;

/**
 * Reports one Cast sender analytics event: the session id, the elapsed value (may be null), the
 * event type (1: low priority, 2: default) and the transport it is sent through (null: none).
 */
public final class AnalyticsReporter {
    public static final CastLogger LOGGER = new CastLogger("AnalyticsReporter");

    public final String id;
    public final Long elapsed;
    public final int eventType;
    public final BookCache transport;
    /** Asked for the user's consent before an event is sent (SwitchRunnable2's default kind). */
    public AnalyticsConsentClient consentClient;

    public AnalyticsReporter(String id, Long elapsed, int eventType, BookCache transport) {
        this.id = id;
        this.elapsed = elapsed;
        this.eventType = eventType;
        this.transport = transport;
    }
}
