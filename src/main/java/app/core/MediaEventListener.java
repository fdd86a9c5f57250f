/*
 * Receives player, analytics and metadata callbacks and turns each one into an androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime plus an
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

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class MediaEventListener implements PlayerListener, AnalyticsListener, MetadataListener {
   public PlayerApi player;
   public ListenerSet listeners;
   public final GalleryBinder clock;
   public LooperHandler handler;
   public final Timeline.Period period;
   public boolean seekPending;
   public final MetadataBuilder mediaPeriodQueue;
   public final Timeline.Window window;
   public final SparseArray mediaPeriodTimes;

   /**
    * The listener set is first bound to the thread of the caller's looper, or to the main looper
    * when the caller has none. The period queue starts with no media periods and no timelines, so
    * until it is filled every event time falls back to the player's own timeline.
    */
   public MediaEventListener(GalleryBinder clock) {
      // getClass() throws NullPointerException for a null clock before it is stored.
      clock.getClass();
      this.clock = clock;
      String tag = ResourceStrings.TAG;
      Looper looper = Looper.myLooper();
      if(looper == null) {
         looper = Looper.getMainLooper();
      }

      Thread thread = looper.getThread();
      this.listeners = new ListenerSet(thread);
      period = new Timeline.Period();
      window = new Timeline.Window();
      MetadataBuilder periodQueue = new MetadataBuilder();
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
   public final androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime currentEventTime() {
      return this.mediaPeriodEventTime((MediaSource.MediaPeriodId)this.mediaPeriodQueue.currentPeriodId);
   }

   /**
    * A period whose timeline is in the queue's map takes its window index from that period within
    * that timeline. Otherwise the player's current window and timeline are used.
    */
   public final androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime mediaPeriodEventTime(MediaSource.MediaPeriodId periodId) {
      this.player.getClass();
      MediaTimeline timeline;
      if(periodId == null) {
         timeline = null;
      } else {
         timeline = (MediaTimeline)((ImmutableMap)this.mediaPeriodQueue.timelines).get(periodId);
      }

      if(periodId != null && timeline != null) {
         return this.generateEventTime(timeline, timeline.getPeriodByUid(periodId.periodUid, this.period).windowIndex, periodId);
      } else {
         int windowIndex = this.player.getWindowIndex();
         timeline = this.player.getTimeline();
         // An index past the last window, for example index 3 on a timeline with 3 windows,
         // switches to the empty timeline so that no window lookup is made on it.
         if(windowIndex >= timeline.getWindowCount()) {
            timeline = MediaTimeline.EMPTY;
         }

         return this.generateEventTime(timeline, windowIndex, null);
      }
   }

   public final androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime generateEventTime(MediaTimeline timeline, int windowIndex, MediaSource.MediaPeriodId periodId) {
      // A period id means nothing on an empty timeline, so it is dropped and the ad branch below
      // cannot be taken.
      if(timeline.isEmpty()) {
         periodId = null;
      }

      this.clock.getClass();
      long elapsedRealtime = SystemClock.elapsedRealtime();
      boolean isCurrent;
      // The time counts as current only when both the timeline and the window index match the
      // player's, which permits reading the live player position.
      if(timeline.equals(this.player.getTimeline()) && windowIndex == this.player.getWindowIndex()) {
         isCurrent = true;
      } else {
         isCurrent = false;
      }

      long position;
      // For an ad period, the player's position is used only if it is playing that exact ad group
      // and index, otherwise 0. For example, group 1 index 0 while the player is at group 1 index
      // 1 gives 0. For content, the current window gives the content position, an empty timeline
      // gives 0, and any other window gives its default position converted by
      // ResourceStrings.toMillis.
      if(periodId != null && periodId.isAd()) {
         if(isCurrent && this.player.getAdGroupIndex() == periodId.adGroupIndex && this.player.getAdIndexInGroup() == periodId.adIndexInAdGroup) {
            position = this.player.getCurrentPosition();
         } else {
            position = 0L;
         }
      } else if(isCurrent) {
         position = this.player.getContentPosition();
      } else if(timeline.isEmpty()) {
         position = 0L;
      } else {
         position = ResourceStrings.toMillis(timeline.getWindowAt(windowIndex, this.window, 0L).defaultPosition);
      }

      MediaSource.MediaPeriodId currentPeriodId = (MediaSource.MediaPeriodId)this.mediaPeriodQueue.currentPeriodId;
      // Alongside the event's own timeline, window, period and position, the result snapshots the
      // player's current timeline, window, current period, position and buffered duration.
      return new androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime(elapsedRealtime, timeline, windowIndex, periodId, position, this.player.getTimeline(), this.player.getWindowIndex(), currentPeriodId, this.player.getCurrentPosition(), this.player.getBufferedDuration());
   }

   /**
    * Each callback pairs an event id with an event object. sendEvent remembers the time under that
    * id, and ids of 1000 and above come from the load and DRM callbacks, which carry their own
    * window and period.
    */
   @Override
   public final void onPlaybackSuppressionReasonChanged(int reason) {
      this.sendEvent(this.currentEventTime(), 6, new StateEvent(25));
   }

   @Override
   public final void onAudioStateChanged(PlaybackState4 state) {
      // Timed against the reading period, as are the audio session, skip-silence, volume,
      // surface-size and dimension callbacks.
      this.sendEvent(this.readingEventTime(), 20, new StateEvent(21));
   }

   @Override
   public final void onModeFlagChanged(boolean enabled) {
   }

   @Override
   public final void onMediaMetadataChanged(Metadata metadata) {
      this.sendEvent(this.currentEventTime(), 14, new Event(14));
   }

   @Override
   public final void onTimelineChanged(MediaTimeline timeline, int reason) {
      PlayerApi player = this.player;
      player.getClass();
      MetadataBuilder periodQueue = this.mediaPeriodQueue;
      // The current period is recomputed first, and the timelines map is rebuilt from the player's
      // new timeline before currentEventTime looks the period up in it. Without the rebuild, the
      // lookup would use the previous map.
      periodQueue.currentPeriodId = MetadataBuilder.findCurrentPeriodId(player, (ImmutableList)periodQueue.mediaPeriods, (MediaSource.MediaPeriodId)periodQueue.playingPeriodId, (Timeline.Period)periodQueue.period);
      periodQueue.updateTimelines(player.getTimeline());
      this.sendEvent(this.currentEventTime(), 0, new CountEvent(11));
   }

   @Override
   public final void onAudioSessionIdChanged(int sessionId) {
      this.sendEvent(this.readingEventTime(), 21, new Event(26));
   }

   @Override
   public final void onPlaybackStateChanged(int state) {
      this.sendEvent(this.currentEventTime(), 4, new Event(3));
   }

   @Override
   public final void onShuffleModeEnabledChanged(boolean enabled) {
      this.sendEvent(this.currentEventTime(), 9, new CountEvent(4));
   }

   @Override
   public final void onEvents(PlayerApi player, PlayerEvents events) {
   }

   @Override
   public final void onCues(CueGroup cues) {
      this.sendEvent(this.currentEventTime(), 27, new Event(5));
   }

   @Override
   public final void onDeviceVolumeChanged(int volume, boolean muted) {
      this.sendEvent(this.currentEventTime(), 30, new Event(16));
   }

   @Override
   public final void onPlayerErrorInfoChanged(PlayerErrorInfo errorInfo) {
      this.sendEvent(this.currentEventTime(), 12, new StateEvent(17));
   }

   @Override
   public final void onDrmKeysRestored(int windowIndex, MediaSource.MediaPeriodId periodId) {
      this.sendEvent(this.windowEventTime(windowIndex, periodId), 1025, new CountEvent(8));
   }

   @Override
   public final void onRenderedFirstFrame() {
   }

   @Override
   public final void onSkipSilenceEnabledChanged(boolean enabled) {
      this.sendEvent(this.readingEventTime(), 23, new CountEvent(13));
   }

   @Override
   public final void onRepeatModeChanged(int repeatMode) {
      this.sendEvent(this.currentEventTime(), 8, new Event(6));
   }

   @Override
   public final void onDrmSessionReleased(int windowIndex, MediaSource.MediaPeriodId periodId) {
      this.sendEvent(this.windowEventTime(windowIndex, periodId), 1027, new CountEvent(1));
   }

   @Override
   public final void onCueListChanged(List cues) {
      this.sendEvent(this.currentEventTime(), 27, new Event(1));
   }

   @Override
   public final void onPlayerError(PlaybackException error) {
      androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime;
      // An ExoPlaybackException that names a media period is timed against that period. Any other
      // error, or one without a period, is timed against the current period.
      if(error instanceof ExoPlaybackException) {
         MediaSource.MediaPeriodId periodId = ((ExoPlaybackException)error).mediaPeriodId;
         if(periodId != null) {
            eventTime = this.mediaPeriodEventTime(periodId);
            this.sendEvent(eventTime, 10, new ErrorEvent(eventTime, error, 15));
            return;
         }
      }

      eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 10, new ErrorEvent(eventTime, error, 15));
   }

   @Override
   public final void onSurfaceSizeChanged(int width, int height) {
      this.sendEvent(this.readingEventTime(), 24, new Event(9));
   }

   @Override
   public final void onDrmSessionAcquired(int windowIndex, MediaSource.MediaPeriodId periodId, int state) {
      this.sendEvent(this.windowEventTime(windowIndex, periodId), 1022, new Event(20));
   }

   @Override
   public final void onDiscontinuityInfoChanged(DiscontinuityInfo info) {
      this.sendEvent(this.currentEventTime(), 13, new CountEvent(10));
   }

   @Override
   public final void onMediaItemTransition(int reason, MediaItem mediaItem) {
      this.sendEvent(this.currentEventTime(), 1, new CountEvent(12));
   }

   /**
    * A period id whose timeline is known defers to mediaPeriodEventTime, which takes the window
    * from that period instead of the given index. An unknown period id goes to the empty timeline,
    * where the id is dropped. Without a period id, the player's timeline is used for the given
    * window, or the empty timeline when the index is out of range.
    */
   public final androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime windowEventTime(int windowIndex, MediaSource.MediaPeriodId periodId) {
      this.player.getClass();
      if(periodId != null) {
         return (MediaTimeline)((ImmutableMap)this.mediaPeriodQueue.timelines).get(periodId) != null ? this.mediaPeriodEventTime(periodId) : this.generateEventTime(MediaTimeline.EMPTY, windowIndex, periodId);
      } else {
         MediaTimeline timeline = this.player.getTimeline();
         if(windowIndex >= timeline.getWindowCount()) {
            timeline = MediaTimeline.EMPTY;
         }

         return this.generateEventTime(timeline, windowIndex, null);
      }
   }

   @Override
   public final void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, ResultCallback4 mediaLoadData) {
      this.sendEvent(this.windowEventTime(windowIndex, periodId), 1001, new Event(22));
   }

   @Override
   public final void onDimensionsChanged(Dimension2 dimensions) {
      androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime = this.readingEventTime();
      this.sendEvent(eventTime, 25, new SizeEvent(eventTime, dimensions));
   }

   /**
    * Same lookup as currentEventTime, but keyed by the queue's reading period.
    */
   public final androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime readingEventTime() {
      return this.mediaPeriodEventTime((MediaSource.MediaPeriodId)this.mediaPeriodQueue.readingPeriodId);
   }

   @Override
   public final void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
      // Reason 1 clears seekPending, and other reasons leave it unchanged.
      if(reason == 1) {
         this.seekPending = false;
      }

      PlayerApi player = this.player;
      player.getClass();
      MetadataBuilder periodQueue = this.mediaPeriodQueue;
      // Refreshes the current period before timing the event, but unlike onTimelineChanged it does
      // not rebuild the timelines map.
      periodQueue.currentPeriodId = MetadataBuilder.findCurrentPeriodId(player, (ImmutableList)periodQueue.mediaPeriods, (MediaSource.MediaPeriodId)periodQueue.playingPeriodId, (Timeline.Period)periodQueue.period);
      androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 11, new DiscontinuityEvent(eventTime, reason, oldPosition, newPosition));
   }

   @Override
   public final void onSpeedParametersChanged(SpeedParameters parameters) {
      this.sendEvent(this.currentEventTime(), 2, new StateEvent(27));
   }

   @Override
   public final void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, ResultCallback4 mediaLoadData, int retryCount) {
      this.sendEvent(this.windowEventTime(windowIndex, periodId), 1000, new Event(10));
   }

   @Override
   public final void onPlaybackModeChanged(int mode) {
   }

   @Override
   public final void onLoadError(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, ResultCallback4 mediaLoadData, IOException error, boolean wasCanceled) {
      androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime = this.windowEventTime(windowIndex, periodId);
      this.sendEvent(eventTime, 1003, new ErrorEvent(eventTime, loadInfo, mediaLoadData, error, wasCanceled));
   }

   @Override
   public final void onLoadingChanged(boolean loading) {
      this.sendEvent(this.currentEventTime(), 3, new Event(24));
   }

   @Override
   public final void onPlaylistMetadataChanged(Metadata metadata) {
      this.sendEvent(this.currentEventTime(), 15, new Event(27));
   }

   @Override
   public final void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId periodId, Exception error) {
      this.sendEvent(this.windowEventTime(windowIndex, periodId), 1024, new Event(21));
   }

   @Override
   public final void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
      this.sendEvent(this.currentEventTime(), 5, new StateEvent(29));
   }

   @Override
   public final void onVolumeChanged(float volume) {
      this.sendEvent(this.readingEventTime(), 22, new StateEvent(18));
   }

   @Override
   public final void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId periodId, DrmSessionInfo sessionInfo) {
      this.sendEvent(this.windowEventTime(windowIndex, periodId), 1023, new CountEvent(7));
   }

   @Override
   public final void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, ResultCallback4 mediaLoadData) {
      this.sendEvent(this.windowEventTime(windowIndex, periodId), 1002, new Event(18));
   }

   @Override
   public final void onVideoSizeChanged(VideoSize videoSize) {
      this.sendEvent(this.currentEventTime(), 28, new StateEvent(22));
   }

   @Override
   public final void onVolumeStateChanged(int volume, boolean muted) {
      // Sent under id -1, so its time is stored in mediaPeriodTimes under key -1.
      this.sendEvent(this.currentEventTime(), -1, new StateEvent(20));
   }

   @Override
   public final void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId periodId, ResultCallback4 mediaLoadData) {
      androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime = this.windowEventTime(windowIndex, periodId);
      this.sendEvent(eventTime, 1004, new ActionCallback(7, eventTime, mediaLoadData));
   }

   @Override
   public final void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId periodId, ResultCallback4 mediaLoadData) {
      this.sendEvent(this.windowEventTime(windowIndex, periodId), 1005, new CountEvent(0));
   }

   @Override
   public final void onPlayerErrorChanged(PlaybackException error) {
      androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime;
      // Uses the same period selection and the same id 10 as onPlayerError, so whichever of the
      // two fires last overwrites the time stored for id 10.
      if(error instanceof ExoPlaybackException) {
         MediaSource.MediaPeriodId periodId = ((ExoPlaybackException)error).mediaPeriodId;
         if(periodId != null) {
            eventTime = this.mediaPeriodEventTime(periodId);
            this.sendEvent(eventTime, 10, new StateEvent(28));
            return;
         }
      }

      eventTime = this.currentEventTime();
      this.sendEvent(eventTime, 10, new StateEvent(28));
   }

   @Override
   public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
      this.sendEvent(this.currentEventTime(), 19, new Event(11));
   }

   @Override
   public final void onIsPlayingChanged(boolean playing) {
      this.sendEvent(this.currentEventTime(), 7, new StateEvent(23));
   }

   // Remembers the event time per event id and dispatches the event to the listeners.
   public final void sendEvent(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, int eventId, ListenerEvent event) {
      // Only the latest time per id is kept, because put replaces any earlier entry for that id.
      this.mediaPeriodTimes.put(eventId, eventTime);
      this.listeners.send(eventId, event);
   }

   /**
    * Attaches the player, creates a handler on the given looper from the clock and rebuilds the
    * listener set on that looper and its thread. The new set keeps the previous set's entries and
    * config and adds an ActionCallback bound to this listener and the player.
    */
   public final void releasePlayer(PlayerController player, Looper looper) {
      // The condition given to checkState allows attaching only when no player is set yet or the
      // queue holds no media periods.
      ToastUtils.checkState(this.player == null || ((ImmutableList)this.mediaPeriodQueue.mediaPeriods).isEmpty());
      player.getClass();
      this.player = player;
      this.handler = this.clock.createHandler(looper, null);
      ListenerSet previousListeners = this.listeners;
      ActionCallback callback = new ActionCallback(6, this, player);
      previousListeners.getClass();
      GalleryBinder clock = this.clock;
      ToastUtils.checkState(clock != null);
      this.listeners = new ListenerSet((CopyOnWriteArraySet)previousListeners.entries, looper, looper.getThread(), clock, callback, previousListeners.config);
   }
}
