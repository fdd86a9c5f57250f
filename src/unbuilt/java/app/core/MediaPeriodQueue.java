/*
 * Keeps period holders keyed by generated string ids and tracks which one is current as timeline
 * events arrive. findOrCreatePeriod is the shared lookup: it matches a holder by window index or
 * by sequence number and ad indices, and registers a new holder when nothing matches.
 * handleTimelineChange moves currentPeriodId and then runs updateQueueState, which marks holders
 * created and calls onSessionActive once per holder when it becomes current. lastPosition keeps
 * the last released created holder's sequence number as the lower bound for new ones.
 * eventListener must be set before updateQueueState runs, since its getClass calls throw on null.
 */
package app.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

public final class MediaPeriodQueue {
   /**
    * Static and so shared by every queue; each new holder's id is taken from its get call.
    */
   public static final IdSupplier idGenerator = new IdSupplier(1);
   public static final Random random = new Random();
   public SessionListener eventListener;
   public String currentPeriodId;
   public final TimelineWindow periodIdTracker = new TimelineWindow();
   public final ObservableList periodBuffer = new ObservableList();
   public final HashMap periodsById = new HashMap();
   public MediaTimeline timeline = MediaTimeline.EMPTY;
   /**
    * Stays -1 until a created holder with a set sequence number is released; adding 1 gives the
    * smallest sequence accepted when no usable current holder exists, so 0 at first.
    */
   public long lastPosition = -1L;

   /**
    * Records the holder's sequence number only if the holder was created and had one, then clears
    * the current id in every case.
    */
   public final void onPeriodReleased(PeriodHolder periodState) {
      long j = periodState.sequenceNumber;
      if (j != -1 && periodState.created) {
         this.lastPosition = j;
      }

      this.currentPeriodId = null;
   }

   public final PeriodHolder findOrCreatePeriod(int windowIndex, PeriodId mediaPeriodId) {
      HashMap periodHolderMap = this.periodsById;
      PeriodHolder result = null;
      long curSequenceNumber = Long.MAX_VALUE;

      for (PeriodHolder periodHolder : (Collection<PeriodHolder>) periodHolderMap.values()) {
         long holderSequenceNumber = periodHolder.sequenceNumber;
         PeriodId tempPeriodId = periodHolder.periodId;
         // A holder without a sequence number takes the requested one once it is not older than the current one
         if (holderSequenceNumber == -1L && windowIndex == periodHolder.windowIndex && mediaPeriodId != null) {
            long requestedSequenceNumber = mediaPeriodId.sequenceNumber;
            MediaPeriodQueue owner = periodHolder.owner;
            PeriodHolder current = (PeriodHolder) owner.periodsById.get(owner.currentPeriodId);
            long minSequenceNumber;
            // Example: with lastPosition 4 and no current holder the minimum is 5, so a requested
            // sequence 5 is adopted and 3 is not.
            if (current == null || (minSequenceNumber = current.sequenceNumber) == -1L) {
               minSequenceNumber = owner.lastPosition + 1L;
            }
            if (requestedSequenceNumber >= minSequenceNumber) {
               periodHolder.sequenceNumber = requestedSequenceNumber;
            }
         }

         // If we find matching or compatible period return that one.
         long idDifference;
         // With a known requested sequence, a holder without a period id matches only a non-ad
         // request with that sequence, and a holder with one must agree on sequence, ad group and
         // ad index. Without a known sequence, only the window index must match.
         if (mediaPeriodId != null && (idDifference = mediaPeriodId.sequenceNumber) != -1L) {
            if (tempPeriodId == null
                  ? mediaPeriodId.isAd() || idDifference != periodHolder.sequenceNumber
                  : idDifference != tempPeriodId.sequenceNumber || mediaPeriodId.adGroupIndex != tempPeriodId.adGroupIndex || mediaPeriodId.adIndex != tempPeriodId.adIndex) {
               continue;
            }
         } else if (windowIndex != periodHolder.windowIndex) {
            continue;
         }

         // Prefer an unset or lower sequence number; on a tie prefer a holder with a period id
         long tempReuseWindowSequenceNumber = periodHolder.sequenceNumber;
         // An unset (-1) sequence always passes this check and drops curSequenceNumber to -1,
         // after which only another unset holder can replace the choice; among unset holders the
         // last one visited wins.
         if (tempReuseWindowSequenceNumber != -1L && tempReuseWindowSequenceNumber >= curSequenceNumber) {
            if (tempReuseWindowSequenceNumber == curSequenceNumber) {
               String unsetPeriodId = ResourceStrings.defaultString;
               if (result.periodId != null && tempPeriodId != null) {
                  result = periodHolder;
               }
            }
            continue;
         }
         result = periodHolder;
         curSequenceNumber = tempReuseWindowSequenceNumber;
      }

      // If we didn't find a matching period, generate a new one
      if (result == null) {
         // The new holder is stored under its fresh id so later lookups and currentPeriodId can
         // reach it.
         String newPeriodId = (String) idGenerator.get();
         result = new PeriodHolder(this, newPeriodId, windowIndex, mediaPeriodId);
         periodHolderMap.put(newPeriodId, result);
      }

      return result;
   }

   /**
    * Finds the period's window index in the given timeline by filling the shared periodBuffer,
    * then returns the id of the matching or new holder.
    */
   public final synchronized String resolvePeriodId(MediaTimeline timeline, PeriodId mediaPeriodId) {
      return this.findOrCreatePeriod(timeline.getPeriodByUid(mediaPeriodId.uid, this.periodBuffer).windowIndex, mediaPeriodId).id;
   }

   public final void handleTimelineChange(EventTime eventTime) {
      MediaTimeline newTimeline = eventTime.timeline;
      int windowIndex = eventTime.windowIndex;
      PeriodId mediaPeriodId = eventTime.periodId;
      if (newTimeline.isEmpty()) {
         // An empty timeline only releases the current holder, which must be in the map, since
         // getClass throws on a null lookup.
         String prevPlayingPeriodId = this.currentPeriodId;
         if (prevPlayingPeriodId != null) {
            PeriodHolder prevPlayingPeriod = (PeriodHolder) this.periodsById.get(prevPlayingPeriodId);
            prevPlayingPeriod.getClass();
            this.onPeriodReleased(prevPlayingPeriod);
         }
      } else {
         // The previous holder is read before currentPeriodId changes so that the ad check below
         // can compare against it.
         PeriodHolder prevPlayingPeriod = (PeriodHolder) this.periodsById.get(this.currentPeriodId);
         PeriodHolder newPlayingPeriod = this.findOrCreatePeriod(windowIndex, mediaPeriodId);
         this.currentPeriodId = newPlayingPeriod.id;
         updateQueueState(eventTime);

         if (mediaPeriodId != null) {
            long mediaPeriodSequenceNumber = mediaPeriodId.sequenceNumber;
            if (mediaPeriodId.isAd()) {
               // The same sequence with the same ad group and ad index means the same ad is still
               // playing, so no content holder is looked up.
               if (prevPlayingPeriod != null && prevPlayingPeriod.sequenceNumber == mediaPeriodSequenceNumber) {
                  PeriodId prevPeriodId = prevPlayingPeriod.periodId;
                  if (prevPeriodId != null && prevPeriodId.adGroupIndex == mediaPeriodId.adGroupIndex && prevPeriodId.adIndex == mediaPeriodId.adIndex) {
                     return;
                  }
               }

               // Makes sure a holder exists for the content around the ad, keyed only by sequence
               // number and uid.
               PeriodId mediaPeriodIdForAd = new PeriodId(mediaPeriodSequenceNumber, mediaPeriodId.uid);
               findOrCreatePeriod(windowIndex, mediaPeriodIdForAd);
               this.eventListener.getClass();
            }
         }
      }

   }

   public final synchronized void updateQueueState(EventTime eventTime) {
      this.eventListener.getClass();
      if (eventTime.timeline.isEmpty()) {
         return;
      }

      PeriodId newMediaPeriodId = eventTime.periodId;
      if (newMediaPeriodId != null) {
         long newSequenceNumber = newMediaPeriodId.sequenceNumber;
         if (newSequenceNumber != -1L) {
            PeriodHolder current = (PeriodHolder) this.periodsById.get(this.currentPeriodId);
            // Events older than the current holder's sequence, or older than lastPosition + 1 when
            // there is none, are ignored.
            long minSequenceNumber = current != null && current.sequenceNumber != -1L ? current.sequenceNumber : this.lastPosition + 1L;
            if (newSequenceNumber < minSequenceNumber) {
               return;
            }
         }

         PeriodHolder previous = (PeriodHolder) this.periodsById.get(this.currentPeriodId);
         // A current holder without a sequence number on a different window blocks the update.
         if (previous != null && previous.sequenceNumber == -1L && previous.windowIndex != eventTime.windowIndex) {
            return;
         }
      }

      PeriodHolder periodHolder = this.findOrCreatePeriod(eventTime.windowIndex, eventTime.periodId);
      if (this.currentPeriodId == null) {
         this.currentPeriodId = periodHolder.id;
      }

      if (eventTime.periodId != null && eventTime.periodId.isAd()) {
         PeriodId nextPeriodId = eventTime.periodId;
         PeriodId contentPeriodId = new PeriodId(nextPeriodId.uid, nextPeriodId.sequenceNumber, nextPeriodId.adGroupIndex);
         PeriodHolder nextPeriodHolder = this.findOrCreatePeriod(eventTime.windowIndex, contentPeriodId);
         if (!nextPeriodHolder.created) {
            nextPeriodHolder.created = true;
            eventTime.timeline.getPeriodByUid(eventTime.periodId.uid, this.periodBuffer);
            // For an ad, the content holder is marked created once, and its start position adds
            // the ad group time to the period's window offset, both passed through toMillis, and
            // is kept at 0 or more.
            long startPositionInWindowUs = Math.max(0L, ResourceStrings.toMillis(this.periodBuffer.getAdGroupTime(eventTime.periodId.adGroupIndex)) + ResourceStrings.toMillis(this.periodBuffer.positionInWindow));
            this.eventListener.getClass();
         }
      }

      if (!periodHolder.created) {
         periodHolder.created = true;
         this.eventListener.getClass();
      }

      // Only the current holder is activated, and the active flag keeps onSessionActive from
      // firing twice for the same holder.
      if (!periodHolder.id.equals(this.currentPeriodId) || periodHolder.active) {
         return;
      }

      periodHolder.active = true;
      this.eventListener.onSessionActive(eventTime, periodHolder.id);
   }

}
