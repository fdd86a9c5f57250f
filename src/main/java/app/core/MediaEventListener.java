/*
 * Receives player, analytics and metadata callbacks and turns each one into an AnalyticsListener.EventTime plus an
 * event object, which it records and dispatches through a ListenerSet. The time comes from the
 * period queue in mediaPeriodQueue. Player-state changes use the current period, audio and
 * rendering changes use the reading period, and load and DRM callbacks use the window and period
 * they were given. releasePlayer must run before any callback that reads player, because those
 * paths dereference it. Timeline and discontinuity callbacks refresh the queue's current period
 * before computing their time.
 */
package app.core;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class MediaEventListener implements Player.Listener, MediaSourceEventListener, DrmSessionEventListener, MetadataOutput {
   public Player player;
   public ListenerSet<AnalyticsListener> listeners;
   public final Clock clock;
   public HandlerWrapper handler;
   public final Timeline.Period period;
   public boolean seekPending;
   public final MediaPeriodQueueTracker mediaPeriodQueue;
   public final Timeline.Window window;
   public final SparseArray mediaPeriodTimes;

   /**
    * The listener set is first bound to the thread of the caller's looper, or to the main looper
    * when the caller has none. The period queue starts with no media periods and no timelines, so
    * until it is filled every event time falls back to the player's own timeline.
    */
   public MediaEventListener(Clock clock) {
      // getClass() throws NullPointerException for a null clock before it is stored.
      clock.getClass();
      this.clock = clock;
      String tag = ResourceStrings.TAG;
      Looper looper = Looper.myLooper();
      if(looper == null) {
         looper = Looper.getMainLooper();
      }

      Thread thread = looper.getThread();
      this.listeners = new ListenerSet<>(thread);
      period = new Timeline.Period();
      window = new Timeline.Window();
      MediaPeriodQueueTracker periodQueue = new MediaPeriodQueueTracker();
      periodQueue.period = period;
      periodQueue.mediaPeriods = ImmutableList.of();
      periodQueue.timelines = ImmutableMap.of();
      mediaPeriodQueue = periodQueue;
      mediaPeriodTimes = new SparseArray();
   }

   /**
    * Uses the queue's current period. When that period is null or has no known timeline,
    * mediaPeriodEventTime falls back to the player's current window.
    */
   public final AnalyticsListener.EventTime currentEventTime() {
      return this.mediaPeriodEventTime(this.mediaPeriodQueue.currentPeriodId);
   }

   /**
    * A period whose timeline is in the queue's map takes its window index from that period within
    * that timeline. Otherwise the player's current window and timeline are used.
    */
   public final AnalyticsListener.EventTime mediaPeriodEventTime(MediaSource.MediaPeriodId periodId) {
      this.player.getClass();
      Timeline timeline;
      if(periodId == null) {
         timeline = null;
      } else {
         timeline = (Timeline)this.mediaPeriodQueue.timelines.get(periodId);
      }

      if(periodId != null && timeline != null) {
         return this.generateEventTime(timeline, timeline.getPeriodByUid(periodId.periodUid, this.period).windowIndex, periodId);
      } else {
         int windowIndex = this.player.getCurrentMediaItemIndex();
         timeline = this.player.getCurrentTimeline();
         // An index past the last window, for example index 3 on a timeline with 3 windows,
         // switches to the empty timeline so that no window lookup is made on it.
         if(windowIndex >= timeline.getWindowCount()) {
            timeline = MediaTimeline.EMPTY;
         }

         return this.generateEventTime(timeline, windowIndex, null);
      }
   }

   public final AnalyticsListener.EventTime generateEventTime(Timeline timeline, int windowIndex, MediaSource.MediaPeriodId periodId) {
      // A period id means nothing on an empty timeline, so it is dropped and the ad branch below
      // cannot be taken.
      if(timeline.isEmpty()) {
         periodId = null;
      }

      this.clock.getClass();
      long elapsedRealtime = this.clock.elapsedRealtime();
      boolean isCurrent;
      // The time counts as current only when both the timeline and the window index match the
      // player's, which permits reading the live player position.
      if(timeline.equals(this.player.getCurrentTimeline()) && windowIndex == this.player.getCurrentMediaItemIndex()) {
         isCurrent = true;
      } else {
         isCurrent = false;
      }

      long position;
      // For an ad period, the player's position is used only if it is playing that exact ad group
      // and index, otherwise 0. For example, group 1 index 0 while the player is at group 1 index
      // 1 gives 0. For content, the current window gives the content position, an empty timeline
      // gives 0, and any other window gives its default position converted by
      // Util.usToMs.
      if(periodId != null && periodId.isAd()) {
         if(isCurrent && this.player.getCurrentAdGroupIndex() == periodId.adGroupIndex && this.player.getCurrentAdIndexInAdGroup() == periodId.adIndexInAdGroup) {
            position = this.player.getCurrentPosition();
         } else {
            position = 0L;
         }
      } else if(isCurrent) {
         position = this.player.getContentPosition();
      } else if(timeline.isEmpty()) {
         position = 0L;
      } else {
         position = Util.usToMs(timeline.getWindow(windowIndex, this.window, 0L).defaultPositionUs);
      }

      MediaSource.MediaPeriodId currentPeriodId = this.mediaPeriodQueue.currentPeriodId;
      // Alongside the event's own timeline, window, period and position, the result snapshots the
      // player's current timeline, window, current period, position and buffered duration.
      return new AnalyticsListener.EventTime(elapsedRealtime, timeline, windowIndex, periodId, position, this.player.getCurrentTimeline(), this.player.getCurrentMediaItemIndex(), currentPeriodId, this.player.getCurrentPosition(), this.player.getTotalBufferedDuration());
   }

   /**
    * Each callback pairs an event id with an event object. sendEvent remembers the time under that
    * id, and ids of 1000 and above come from the load and DRM callbacks, which carry their own
    * window and period.
    */
   @Override
   public final void onPlaybackSuppressionReasonChanged(int reason) {
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 6, listener -> listener.onPlaybackSuppressionReasonChanged(eventTime, reason));
   }

   @Override
   public final void onAudioAttributesChanged(AudioAttributes state) {
      // Timed against the reading period, as are the audio session, skip-silence, volume,
      // surface-size and dimension callbacks.
      AnalyticsListener.EventTime eventTime = this.readingEventTime();
      this.sendEvent(eventTime, 20, listener -> listener.onAudioAttributesChanged(eventTime, state));
   }

   @Override
   public final void onLoadingChanged(boolean enabled) {
   }

   @Override
   public final void onMediaMetadataChanged(MediaMetadata metadata) {
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 14, listener -> listener.onMediaMetadataChanged(eventTime, metadata));
   }

   @Override
   public final void onTimelineChanged(Timeline timeline, int reason) {
      Player player = this.player;
      player.getClass();
      MediaPeriodQueueTracker periodQueue = this.mediaPeriodQueue;
      // The current period is recomputed first, and the timelines map is rebuilt from the player's
      // new timeline before currentEventTime looks the period up in it. Without the rebuild, the
      // lookup would use the previous map.
      periodQueue.currentPeriodId = MediaPeriodQueueTracker.findCurrentPeriodId(player, periodQueue.mediaPeriods, periodQueue.playingPeriodId, periodQueue.period);
      periodQueue.updateTimelines(player.getCurrentTimeline());
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 0, listener -> listener.onTimelineChanged(eventTime, reason));
   }

   @Override
   public final void onAudioSessionIdChanged(int sessionId) {
      AnalyticsListener.EventTime eventTime = this.readingEventTime();
      this.sendEvent(eventTime, 21, listener -> listener.onAudioSessionIdChanged(eventTime, sessionId));
   }

   @Override
   public final void onPlaybackStateChanged(int state) {
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 4, listener -> listener.onPlaybackStateChanged(eventTime, state));
   }

   @Override
   public final void onShuffleModeEnabledChanged(boolean enabled) {
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 9, listener -> listener.onShuffleModeChanged(eventTime, enabled));
   }

   @Override
   public final void onEvents(Player player, Player.Events events) {
   }

   @Override
   public final void onCues(CueGroup cues) {
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 27, listener -> listener.onCues(eventTime, cues));
   }

   @Override
   public final void onDeviceVolumeChanged(int volume, boolean muted) {
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 30, listener -> listener.onDeviceVolumeChanged(eventTime, volume, muted));
   }

   @Override
   public final void onPlaybackParametersChanged(PlaybackParameters errorInfo) {
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 12, listener -> listener.onPlaybackParametersChanged(eventTime, errorInfo));
   }

   @Override
   public final void onDrmKeysRestored(int windowIndex, MediaSource.MediaPeriodId periodId) {
      AnalyticsListener.EventTime eventTime = this.windowEventTime(windowIndex, periodId);
      this.sendEvent(eventTime, 1025, listener -> listener.onDrmKeysRestored(eventTime));
   }

   @Override
   public final void onRenderedFirstFrame() {
   }

   @Override
   public final void onSkipSilenceEnabledChanged(boolean enabled) {
      AnalyticsListener.EventTime eventTime = this.readingEventTime();
      this.sendEvent(eventTime, 23, listener -> listener.onSkipSilenceEnabledChanged(eventTime, enabled));
   }

   @Override
   public final void onRepeatModeChanged(int repeatMode) {
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 8, listener -> listener.onRepeatModeChanged(eventTime, repeatMode));
   }

   @Override
   public final void onDrmSessionReleased(int windowIndex, MediaSource.MediaPeriodId periodId) {
      AnalyticsListener.EventTime eventTime = this.windowEventTime(windowIndex, periodId);
      this.sendEvent(eventTime, 1027, listener -> listener.onDrmSessionReleased(eventTime));
   }

   @Override
   public final void onCues(List<Cue> cues) {
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 27, listener -> listener.onCues(eventTime, cues));
   }

   @Override
   public final void onPlayerError(PlaybackException error) {
      AnalyticsListener.EventTime eventTime;
      // An ExoPlaybackException that names a media period is timed against that period. Any other
      // error, or one without a period, is timed against the current period.
      if(error instanceof ExoPlaybackException) {
         MediaSource.MediaPeriodId periodId = ((ExoPlaybackException)error).mediaPeriodId;
         if(periodId != null) {
            AnalyticsListener.EventTime periodTime = this.mediaPeriodEventTime(periodId);
            this.sendEvent(periodTime, 10, listener -> listener.onPlayerError(periodTime, error));
            return;
         }
      }

      eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 10, listener -> listener.onPlayerError(eventTime, error));
   }

   @Override
   public final void onSurfaceSizeChanged(int width, int height) {
      AnalyticsListener.EventTime eventTime = this.readingEventTime();
      this.sendEvent(eventTime, 24, listener -> listener.onSurfaceSizeChanged(eventTime, width, height));
   }

   @Override
   public final void onDrmSessionAcquired(int windowIndex, MediaSource.MediaPeriodId periodId, int state) {
      AnalyticsListener.EventTime eventTime = this.windowEventTime(windowIndex, periodId);
      this.sendEvent(eventTime, 1022, listener -> listener.onDrmSessionAcquired(eventTime, state));
   }

   @Override
   public final void onAvailableCommandsChanged(Player.Commands info) {
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 13, listener -> listener.onAvailableCommandsChanged(eventTime, info));
   }

   @Override
   public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 1, listener -> listener.onMediaItemTransition(eventTime, mediaItem, reason));
   }

   /**
    * A period id whose timeline is known defers to mediaPeriodEventTime, which takes the window
    * from that period instead of the given index. An unknown period id goes to the empty timeline,
    * where the id is dropped. Without a period id, the player's timeline is used for the given
    * window, or the empty timeline when the index is out of range.
    */
   public final AnalyticsListener.EventTime windowEventTime(int windowIndex, MediaSource.MediaPeriodId periodId) {
      this.player.getClass();
      if(periodId != null) {
         return (Timeline)this.mediaPeriodQueue.timelines.get(periodId) != null ? this.mediaPeriodEventTime(periodId) : this.generateEventTime(MediaTimeline.EMPTY, windowIndex, periodId);
      } else {
         Timeline timeline = this.player.getCurrentTimeline();
         if(windowIndex >= timeline.getWindowCount()) {
            timeline = MediaTimeline.EMPTY;
         }

         return this.generateEventTime(timeline, windowIndex, null);
      }
   }

   @Override
   public final void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData mediaLoadData) {
      AnalyticsListener.EventTime eventTime = this.windowEventTime(windowIndex, periodId);
      this.sendEvent(eventTime, 1001, listener -> listener.onLoadCompleted(eventTime, loadInfo, mediaLoadData));
   }

   @Override
   public final void onVideoSizeChanged(VideoSize dimensions) {
      AnalyticsListener.EventTime eventTime = this.readingEventTime();
      this.sendEvent(eventTime, 25, listener -> listener.onVideoSizeChanged(eventTime, dimensions));
   }

   /**
    * Same lookup as currentEventTime, but keyed by the queue's reading period.
    */
   public final AnalyticsListener.EventTime readingEventTime() {
      return this.mediaPeriodEventTime(this.mediaPeriodQueue.readingPeriodId);
   }

   @Override
   public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
      // Reason 1 clears seekPending, and other reasons leave it unchanged.
      if(reason == 1) {
         this.seekPending = false;
      }

      Player player = this.player;
      player.getClass();
      MediaPeriodQueueTracker periodQueue = this.mediaPeriodQueue;
      // Refreshes the current period before timing the event, but unlike onTimelineChanged it does
      // not rebuild the timelines map.
      periodQueue.currentPeriodId = MediaPeriodQueueTracker.findCurrentPeriodId(player, periodQueue.mediaPeriods, periodQueue.playingPeriodId, periodQueue.period);
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 11, listener -> listener.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason));
   }

   @Override
   public final void onTracksChanged(Tracks parameters) {
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 2, listener -> listener.onTracksChanged(eventTime, parameters));
   }

   @Override
   public final void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData mediaLoadData, int retryCount) {
      AnalyticsListener.EventTime eventTime = this.windowEventTime(windowIndex, periodId);
      this.sendEvent(eventTime, 1000, listener -> listener.onLoadStarted(eventTime, loadInfo, mediaLoadData, retryCount));
   }

   @Override
   public final void onPositionDiscontinuity(int mode) {
   }

   @Override
   public final void onLoadError(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
      AnalyticsListener.EventTime eventTime = this.windowEventTime(windowIndex, periodId);
      this.sendEvent(eventTime, 1003, listener -> listener.onLoadError(eventTime, loadInfo, mediaLoadData, error, wasCanceled));
   }

   @Override
   public final void onIsLoadingChanged(boolean loading) {
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 3, listener -> listener.onIsLoadingChanged(eventTime, loading));
   }

   @Override
   public final void onPlaylistMetadataChanged(MediaMetadata metadata) {
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 15, listener -> listener.onPlaylistMetadataChanged(eventTime, metadata));
   }

   @Override
   public final void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId periodId, Exception error) {
      AnalyticsListener.EventTime eventTime = this.windowEventTime(windowIndex, periodId);
      this.sendEvent(eventTime, 1024, listener -> listener.onDrmSessionManagerError(eventTime, error));
   }

   @Override
   public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 5, listener -> listener.onPlayWhenReadyChanged(eventTime, playWhenReady, reason));
   }

   @Override
   public final void onVolumeChanged(float volume) {
      AnalyticsListener.EventTime eventTime = this.readingEventTime();
      this.sendEvent(eventTime, 22, listener -> listener.onVolumeChanged(eventTime, volume));
   }

   @Override
   public final void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId periodId) {
      AnalyticsListener.EventTime eventTime = this.windowEventTime(windowIndex, periodId);
      this.sendEvent(eventTime, 1023, listener -> listener.onDrmKeysLoaded(eventTime));
   }

   @Override
   public final void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData mediaLoadData) {
      AnalyticsListener.EventTime eventTime = this.windowEventTime(windowIndex, periodId);
      this.sendEvent(eventTime, 1002, listener -> listener.onLoadCanceled(eventTime, loadInfo, mediaLoadData));
   }

   @Override
   public final void onMetadata(Metadata videoSize) {
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 28, listener -> listener.onMetadata(eventTime, videoSize));
   }

   @Override
   public final void onPlayerStateChanged(boolean muted, int volume) {
      // Sent under id -1, so its time is stored in mediaPeriodTimes under key -1.
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, -1, listener -> listener.onPlayerStateChanged(eventTime, muted, volume));
   }

   @Override
   public final void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId periodId, MediaLoadData mediaLoadData) {
      AnalyticsListener.EventTime eventTime = this.windowEventTime(windowIndex, periodId);
      this.sendEvent(eventTime, 1004, listener -> listener.onDownstreamFormatChanged(eventTime, mediaLoadData));
   }

   @Override
   public final void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId periodId, MediaLoadData mediaLoadData) {
      AnalyticsListener.EventTime eventTime = this.windowEventTime(windowIndex, periodId);
      this.sendEvent(eventTime, 1005, listener -> listener.onUpstreamDiscarded(eventTime, mediaLoadData));
   }

   @Override
   public final void onPlayerErrorChanged(PlaybackException error) {
      AnalyticsListener.EventTime eventTime;
      // Uses the same period selection and the same id 10 as onPlayerError, so whichever of the
      // two fires last overwrites the time stored for id 10.
      if(error instanceof ExoPlaybackException) {
         MediaSource.MediaPeriodId periodId = ((ExoPlaybackException)error).mediaPeriodId;
         if(periodId != null) {
            AnalyticsListener.EventTime periodTime = this.mediaPeriodEventTime(periodId);
            this.sendEvent(periodTime, 10, listener -> listener.onPlayerErrorChanged(periodTime, error));
            return;
         }
      }

      eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 10, listener -> listener.onPlayerErrorChanged(eventTime, error));
   }

   @Override
   public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 19, listener -> listener.onTrackSelectionParametersChanged(eventTime, parameters));
   }

   @Override
   public final void onIsPlayingChanged(boolean playing) {
      AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 7, listener -> listener.onIsPlayingChanged(eventTime, playing));
   }

   // Remembers the event time per event id and dispatches the event to the listeners.
   public final void sendEvent(AnalyticsListener.EventTime eventTime, int eventId, ListenerSet.Event<AnalyticsListener> event) {
      // Only the latest time per id is kept, because put replaces any earlier entry for that id.
      this.mediaPeriodTimes.put(eventId, eventTime);
      this.listeners.sendEvent(eventId, event);
   }

   /**
    * Attaches the player, creates a handler on the given looper from the clock and rebuilds the
    * listener set on that looper and its thread. The new set keeps the previous set's entries and
    * config and adds an ActionCallback bound to this listener and the player.
    */
   public final void releasePlayer(Player player, Looper looper) {
      // The condition given to checkState allows attaching only when no player is set yet or the
      // queue holds no media periods.
      Assertions.checkState(this.player == null || this.mediaPeriodQueue.mediaPeriods.isEmpty());
      player.getClass();
      this.player = player;
      this.handler = this.clock.createHandler(looper, null);
      ListenerSet<AnalyticsListener> previousListeners = this.listeners;
      ActionCallback callback = new ActionCallback(6, this, player);
      previousListeners.getClass();
      Clock clock = this.clock;
      Assertions.checkState(clock != null);
      this.listeners = previousListeners.copy(looper, clock, callback::attach);
   }
}
