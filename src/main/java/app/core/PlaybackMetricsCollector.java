package app.core;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;
import androidx.media3.exoplayer.analytics.PlaybackSessionManager;

/**
 * Follows the formats a playback uses: a format change is first kept as pending for its slot
 * (primary: video/default, secondary: audio, other: text), and the next batch of player events
 * makes the pending formats the current ones.
 */
public final class PlaybackMetricsCollector implements AnalyticsListener {
    public final PlaybackSessionManager sessionTracker = new DefaultPlaybackSessionManager();
    public ColorFactory pendingPrimaryFormat;
    public ColorFactory pendingSecondaryFormat;
    public ColorFactory pendingOtherFormat;
    public ColorFactory primaryFormat;
    public ColorFactory secondaryFormat;
    public ColorFactory otherFormat;

    /** A batch of events of the player: the pending formats take effect. */
    public void onEvents(Player player, MediaSessionHolder events) {
        if (pendingPrimaryFormat != null) {
            primaryFormat = pendingPrimaryFormat;
            pendingPrimaryFormat = null;
        }
        if (pendingSecondaryFormat != null) {
            secondaryFormat = pendingSecondaryFormat;
            pendingSecondaryFormat = null;
        }
        if (pendingOtherFormat != null) {
            otherFormat = pendingOtherFormat;
            pendingOtherFormat = null;
        }
    }
}
