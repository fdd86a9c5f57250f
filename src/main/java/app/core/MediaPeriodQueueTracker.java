package app.core;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

/**
 * MediaEventListener's view of the player's media period queue: the queued periods (the first
 * one playing), the period being read, the period the player is at now, and for each of them the
 * timeline its events are timed against.
 */
public final class MediaPeriodQueueTracker {
    public Timeline.Period period;
    public ImmutableList mediaPeriods = ImmutableList.of();
    public ImmutableMap timelines = ImmutableMap.of();
    public MediaSource.MediaPeriodId currentPeriodId;
    public MediaSource.MediaPeriodId playingPeriodId;
    public MediaSource.MediaPeriodId readingPeriodId;

    public MediaPeriodQueueTracker() {
    }

    /**
     * The queued period the player is at now: the one of its current period with the ad it plays,
     * or (no ad playing) the content part before the next ad group. With an empty queue the
     * playing period is checked the same way; null when none matches.
     */
    public static MediaSource.MediaPeriodId findCurrentPeriodId(Player player, ImmutableList queue,
            MediaSource.MediaPeriodId playingPeriodId, Timeline.Period period) {
        Timeline timeline = player.getCurrentTimeline();
        int periodIndex = player.getCurrentPeriodIndex();
        Object periodUid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(periodIndex);
        int nextAdGroupIndex = player.isPlayingAd() || timeline.isEmpty() ? C.INDEX_UNSET
                : timeline.getPeriod(periodIndex, period).getAdGroupIndexAfterPositionUs(
                        Util.msToUs(player.getCurrentPosition()) - period.getPositionInWindowUs());
        for (int i = 0; i < queue.size(); i++) {
            MediaSource.MediaPeriodId id = (MediaSource.MediaPeriodId) queue.get(i);
            if (isMatching(id, periodUid, player, nextAdGroupIndex)) {
                return id;
            }
        }
        if (queue.isEmpty() && playingPeriodId != null && isMatching(playingPeriodId, periodUid, player, nextAdGroupIndex)) {
            return playingPeriodId;
        }
        return null;
    }

    private static boolean isMatching(MediaSource.MediaPeriodId id, Object periodUid, Player player, int nextAdGroupIndex) {
        if (!id.periodUid.equals(periodUid)) {
            return false;
        }
        if (player.isPlayingAd()) {
            return id.adGroupIndex == player.getCurrentAdGroupIndex() && id.adIndexInAdGroup == player.getCurrentAdIndexInAdGroup();
        }
        return id.adGroupIndex == C.INDEX_UNSET && id.nextAdGroupIndex == nextAdGroupIndex;
    }

    /**
     * Rebuilds timelines for the queued periods (or, with an empty queue, the playing, reading and
     * current ones) and the current one: a period still in the given timeline gets it, another
     * keeps the timeline it had, one in neither is left out.
     */
    public void updateTimelines(Timeline preferredTimeline) {
        ImmutableMap.Builder builder = ImmutableMap.builder();
        if (mediaPeriods.isEmpty()) {
            addTimeline(builder, playingPeriodId, preferredTimeline);
            if (!Objects.equal(readingPeriodId, playingPeriodId)) {
                addTimeline(builder, readingPeriodId, preferredTimeline);
            }
            if (!Objects.equal(currentPeriodId, playingPeriodId) && !Objects.equal(currentPeriodId, readingPeriodId)) {
                addTimeline(builder, currentPeriodId, preferredTimeline);
            }
        } else {
            for (int i = 0; i < mediaPeriods.size(); i++) {
                addTimeline(builder, (MediaSource.MediaPeriodId) mediaPeriods.get(i), preferredTimeline);
            }
            if (!mediaPeriods.contains(currentPeriodId)) {
                addTimeline(builder, currentPeriodId, preferredTimeline);
            }
        }
        timelines = builder.buildOrThrow();
    }

    private void addTimeline(ImmutableMap.Builder builder, MediaSource.MediaPeriodId id, Timeline preferredTimeline) {
        if (id == null) {
            return;
        }
        if (preferredTimeline.getIndexOfPeriod(id.periodUid) != C.INDEX_UNSET) {
            builder.put(id, preferredTimeline);
        } else {
            Timeline known = (Timeline) timelines.get(id);
            if (known != null) {
                builder.put(id, known);
            }
        }
    }
}
