/*
 * Presents a single media item as a timeline with one window and one period. The window is filled
 * for that item and flagged as a placeholder. The period is keyed by
 * MaskingTimeline.EXTERNAL_PERIOD_UID, which getIndexOfPeriod maps back to index 0.
 */
package app.core;

/** A timeline with one window and period. */
public final class SinglePeriodTimeline extends MediaTimeline {

  public final MediaItem mediaItem;

  /**
   * Creates a {@link SinglePeriodTimeline}.
   */
  public SinglePeriodTimeline(MediaItem mediaItem) {
    this.mediaItem=mediaItem;
  }

  @Override
  public int getWindowCount() {
    return 1;
  }

  @Override
  public TimelineWindow getWindowAt(int windowIndex, TimelineWindow window, long defaultPositionRequested) {
    // windowIndex and defaultPositionRequested are ignored; the caller's window object is refilled
    // and returned, so one object can be reused.
    window.set(TimelineWindow.DEFAULT_UID,
            mediaItem, null,
            -9223372036854775807L,
            -9223372036854775807L,
            -9223372036854775807L,
            false,
            true,
            null,
            0,
            -9223372036854775807L,
            0,
            0,
            0);
    window.isPlaceholder = true;
    return window;
  }

  @Override
  public int getPeriodCount() {
    return 1;
  }

  @Override
  public ObservableList getPeriod(int periodIndex, ObservableList period, boolean setIds) {
    // With setIds false both id and uid are null, so callers that need the uid must pass true.
    period.set(setIds ? 0 : null,
            setIds ? MaskingTimeline.EXTERNAL_PERIOD_UID : null,
            0,
            -9223372036854775807L,
            0,
            AdPlaybackState.NONE,
            true);
    return period;
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    // Compares by identity: only the EXTERNAL_PERIOD_UID object itself gives 0, and any other
    // object, even an equal one, gives -1.
    return uid==MaskingTimeline.EXTERNAL_PERIOD_UID ? 0 : -1;
  }

  @Override
  public Object getUidOfPeriod(int periodIndex) {
    return MaskingTimeline.EXTERNAL_PERIOD_UID;
  }
}
