/*
 * Base class for several roles picked by the int type. The single item field holds a
 * TimelineWindow, a HashSet, an ArrayDeque or an object handed in, and each method that uses item
 * casts it to the shape it needs. A call that does not match the type fails at the cast, or on
 * null for type 7. Player queries are built from a few abstract primitives. Timeline lookups reuse
 * the TimelineWindow in item as scratch space filled by getWindowAt, and every seek in this class
 * ends in seekToInternal with a position, a window index and a flag. registerTypes walks
 * reflection types at most once each, and pushPendingEvent keeps a bounded queue.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.common.collect.ImmutableList;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public abstract class PlayerBase implements TransformProvider, PlaybackController, PlaylistControls, DeviceControls {
    /**
     * Fixed at construction; it decides what item holds and how toString prints.
     */
    public final int type;
    public Object item;

    /**
     * For example, type 3 gets a scratch TimelineWindow, type 10 gets an empty HashSet for
     * registerTypes and type 7 leaves item null. Every other type, such as 4, gets an ArrayDeque
     * for pushPendingEvent.
     */
    public PlayerBase(int i2) {
        this.type = i2;
        switch (i2) {
            case 3:
                this.item = new TimelineWindow();
                return;
            case 7:
                return;
            case 10:
                this.item = new HashSet();
                return;
            default:
                {
                    // reading CharTable.VALUES initializes CharTable
                    char[] chars = CharTable.VALUES;
                    // The starting capacity of 20 matches the cap in pushPendingEvent, so the
                    // deque never has to grow.
                    this.item = new ArrayDeque(20);
                    return;
                }
        }
    }

    /**
     * Null-safe. delete keeps the builder's capacity, so the builder can be reused without
     * allocating again.
     */
    public static void clearBuilder(StringBuilder sb) {
        if (sb != null) {
            sb.delete(0, sb.length());
        }
    }

    @Override
    public void addMediaItem(int i2, MediaEntry mediaItem) {
        insertMediaItemsInternal(i2, ImmutableList.of(mediaItem), i2 + 1);
    }

    @Override
    public SelectionResult createTrackSelection(SelectionParameters trackSelectionParameters) {
        // The selection parameters are ignored; the selection is built only from item, read as a
        // SelectionSource, with the value 2.
        return new DefaultSelection((SelectionSource) item, 2);
    }

    @Override
    public void clearItems() {
        // Integer.MAX_VALUE as the end bound makes the range cover every item whatever the count.
        removeMediaItemsInternal(0, Integer.MAX_VALUE);
    }

    public abstract PlayerBase copy();

    @Override
    public long getBufferedPosition() {
        // By default the buffered position equals the playback position; subclasses can override
        // either one.
        return getCurrentPosition();
    }

    @Override
    public int getBufferedPercentage() {
        // Returns 0 when command 16 is not available, before any position is read.
        if (!isCommandAvailable(16)) {
            return 0;
        }
        long bufferedPosition = getBufferedPosition();
        long duration = getDuration();
        // If either value is the sentinel -9223372036854775807, the result is 0. A zero duration
        // returns 100 before percentOf sees it, and any other ratio is clamped to 0..100.
        if (bufferedPosition != -9223372036854775807L && duration != -9223372036854775807L) {
            if (duration == 0) {
                return 100;
            }
            return ResourceStrings.clamp(ResourceStrings.percentOf(bufferedPosition, duration), 0, 100);
        }
        return 0;
    }

    public abstract Bitmap createBitmap();

    @Override
    public long getContentBufferedPosition() {
        // Returns the sentinel for an empty timeline or when the window's defaultPositionUs is the
        // sentinel. Otherwise it converts windowStartTimeMs to microseconds, subtracts
        // defaultPositionUs, converts back to milliseconds and subtracts the content position.
        TimelineWindow timelineWindow = (TimelineWindow) item;
        MediaTimeline currentTimeline = getCurrentTimeline();
        if (currentTimeline.isEmpty()) {
            return -9223372036854775807L;
        }
        if (currentTimeline.getWindowAt(getCurrentMediaItemIndex(), timelineWindow, 0L).defaultPositionUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return ResourceStrings.usToMs(ResourceStrings.msToUs(timelineWindow.windowStartTimeMs) - timelineWindow.defaultPositionUs) - getContentPosition();
    }

    @Override
    public long getContentDuration() {
        MediaTimeline currentTimeline = getCurrentTimeline();
        if (currentTimeline.isEmpty()) {
            return -9223372036854775807L;
        }
        // Converts the current window's durationUs to milliseconds; an empty timeline returns the
        // sentinel instead.
        return ResourceStrings.usToMs(currentTimeline.getWindowAt(getCurrentMediaItemIndex(), (TimelineWindow) item, 0L).durationUs);
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public int getCurrentWindowIndex() {
        return getCurrentMediaItemIndex();
    }

    @Override
    public long getDuration() {
        return getContentDuration();
    }

    public String getErrorMessage() {
        return null;
    }

    @Override
    public MediaEntry getMediaItemAt(int i2) {
        // Fills the shared scratch window for the given index and returns its mediaItem; no bounds
        // check is done here.
        return getCurrentTimeline().getWindowAt(i2, (TimelineWindow) item, 0L).mediaItem;
    }

    @Override
    public int getMediaItemCount() {
        return getCurrentTimeline().getWindowCount();
    }

    @Override
    public List getMediaItems() {
        // Returns the stored list itself, so changes the caller makes show up in item.
        return (List) item;
    }

    @Override
    public long getPositionMs() {
        return getCurrentPosition();
    }

    @Override
    public boolean isCommandAvailable(int i2) {
        return getAvailableCommands().contains(i2);
    }

    @Override
    public boolean isCurrentItemDynamic() {
        MediaTimeline currentTimeline = getCurrentTimeline();
        // The isEmpty check comes first, so getWindowAt is never asked for an index on an empty
        // timeline; the two methods below follow the same pattern.
        return !currentTimeline.isEmpty() && currentTimeline.getWindowAt(getCurrentMediaItemIndex(), (TimelineWindow) item, 0L).isDynamic;
    }

    @Override
    public boolean isCurrentItemLive() {
        MediaTimeline currentTimeline = getCurrentTimeline();
        return !currentTimeline.isEmpty() && currentTimeline.getWindowAt(getCurrentMediaItemIndex(), (TimelineWindow) item, 0L).isLive;
    }

    @Override
    public boolean isCurrentItemSeekable() {
        MediaTimeline currentTimeline = getCurrentTimeline();
        return !currentTimeline.isEmpty() && currentTimeline.getWindowAt(getCurrentMediaItemIndex(), (TimelineWindow) item, 0L).isSeekable();
    }

    @Override
    public boolean isEmptyOrSingleAd() {
        List list = (List) item;
        // True for an empty list, or for exactly one element whose isAd is true; two or more
        // elements always give false.
        return list.isEmpty() || (list.size() == 1 && ((AdItem) list.get(0)).isAd());
    }

    @Override
    public boolean isPlaying() {
        // Playing requires state 3, playWhenReady set and a suppression reason of 0; each of the
        // three alone is not enough.
        return getPlaybackState() == 3 && getPlayWhenReady() && getPlaybackSuppressionReason() == 0;
    }

    @Override
    public void moveItem(int i2, int i3) {
        // Moving an item onto its own index does nothing; otherwise the one-item range [i2, i2+1)
        // goes to i3.
        if (i2 != i3) {
            moveMediaItemsInternal(i2, i2 + 1, i3);
        }
    }

    /**
     * Hands the bundle to item cast as ads_mobile_sdk.f01; onError and onShown forward the same
     * way.
     */
    @Override
    public void onDismissed(Bundle bundle) {
        ((ads_mobile_sdk.f01) item).onDismissed(bundle);
    }

    @Override
    public void onError(Bundle bundle) {
        ((ads_mobile_sdk.f01) item).onError(bundle);
    }

    @Override
    public void onShown(Bundle bundle) {
        ((ads_mobile_sdk.f01) item).onShown(bundle);
    }

    @Override
    public void pause() {
        // pause and play only flip playWhenReady; the state change comes from the subclass.
        setPlayWhenReady(false);
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    /**
     * Once 20 events are queued, further events are dropped without notice until some are removed.
     */
    public void pushPendingEvent(PendingEvent pendingEvent) {
        ArrayDeque arrayDeque = (ArrayDeque) item;
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(pendingEvent);
        }
    }

    /**
     * Adds each type to the visited set before visiting it, so a type already present, including
     * one reached again during its own visit, is skipped.
     */
    public void registerTypes(Type... typeArr) {
        HashSet set = (HashSet) item;
        for (Type type : typeArr) {
            // Null entries are skipped, and add returns false for a type already seen, which
            // prevents a second visit.
            if (type != null && set.add(type)) {
                try {
                    if (type instanceof TypeVariable) {
                        visitTypeVariable((TypeVariable) type);
                    } else if (type instanceof WildcardType) {
                        visitWildcard((WildcardType) type);
                    } else if (type instanceof ParameterizedType) {
                        visitParameterized((ParameterizedType) type);
                    } else if (type instanceof Class) {
                        visitClass((Class) type);
                    } else if (type instanceof GenericArrayType) {
                        visitGenericArray((GenericArrayType) type);
                    } else {
                        // Any Type implementation outside the five known kinds is rejected with
                        // AssertionError.
                        throw new AssertionError("Unknown type: " + type);
                    }
                } catch (Throwable th) {
                    // Unmarks the type before rethrowing, so a failed visit does not leave it
                    // counted as done and a later call can try again.
                    set.remove(type);
                    throw th;
                }
            }
        }
    }

    @Override
    public void removeItem(int i2) {
        // Removes the one-item range [i2, i2+1).
        removeMediaItemsInternal(i2, i2 + 1);
    }

    @Override
    public void seekForward() {
        // The target is clamped to the duration when one is known, then floored at 0. For example,
        // position 55000 plus increment 15000 with duration 60000 gives 60000.
        long seekForwardIncrement = getSeekForwardIncrement();
        long contentPosition = getCurrentPosition() + seekForwardIncrement;
        long duration = getDuration();
        seekToPosition(12, Math.max(duration != -9223372036854775807L ? Math.min(contentPosition, duration) : contentPosition, 0L));
    }

    @Override
    public void seekBack() {
        // The increment is negated and the same clamping applies. For example, position 3000 minus
        // 5000 gives -2000, which is floored to 0.
        long seekBackIncrement = -getSeekBackIncrement();
        long contentPosition = getCurrentPosition() + seekBackIncrement;
        long duration = getDuration();
        seekToPosition(11, Math.max(duration != -9223372036854775807L ? Math.min(contentPosition, duration) : contentPosition, 0L));
    }

    /**
     * The int code is only passed on to seekToDefaultItem. An empty timeline, or no previous
     * window, takes that path.
     */
    public void seekToAdjacentItem(int i2) {
        MediaTimeline currentTimeline = getCurrentTimeline();
        int i3;
        if (currentTimeline.isEmpty()) {
            i3 = -1;
        } else {
            int index = getCurrentMediaItemIndex();
            int repeatMode = getRepeatMode();
            // Repeat mode 1 is passed to the timeline as 0; every other mode is passed unchanged.
            i3 = currentTimeline.getPreviousWindowIndex(index, repeatMode == 1 ? 0 : repeatMode, getShuffleModeEnabled());
        }
        if (i3 == -1) {
            seekToDefaultItem(i2);
        } else if (i3 == getCurrentMediaItemIndex()) {
            seekToInternal(-9223372036854775807L, getCurrentMediaItemIndex(), true);
        } else {
            seekToInternal(-9223372036854775807L, i3, false);
        }
    }

    @Override
    public void seekToCurrent() {
        // Seeks the current item with the sentinel position rather than an explicit one.
        seekToInternal(-9223372036854775807L, getCurrentMediaItemIndex(), false);
    }

    public void seekToDefaultItem(int i2) {
        // The code argument is ignored; it always seeks with window index -1 and the sentinel
        // position.
        seekToInternal(-9223372036854775807L, -1, false);
    }

    @Override
    public void seekToItem(int index, long positionMs) {
        seekToInternal(positionMs, index, false);
    }

    @Override
    public void seekToItemIndex(int index) {
        seekToInternal(-9223372036854775807L, index, false);
    }

    public void seekToPosition(int i2, long j) {
        // Keeps the current item; the int code is not used here.
        seekToInternal(j, getCurrentMediaItemIndex(), false);
    }

    /**
     * Every seek in this class ends here. Callers pass the sentinel position when they give no
     * explicit position, and index -1 from seekToDefaultItem.
     */
    public abstract void seekToInternal(long positionMs, int windowIndex, boolean seekToPrevious);

    @Override
    public void seekToPrevious() {
        seekToAdjacentItem(6);
    }

    @Override
    public void setMediaItemWithStart(MediaEntry mediaItem, long positionMs) {
        // Replaces the playlist with a single item at index 0, starting at positionMs.
        setMediaItemsInternal(ImmutableList.of(mediaItem), 0, positionMs);
    }

    @Override
    public void seekTo(long positionMs) {
        seekToPosition(5, positionMs);
    }

    @Override
    public void setPlaybackSpeed(float f) {
        PlaybackParams playbackParameters = getPlaybackParameters();
        // Only the speed changes; the current pitch is carried into the new PlaybackParams.
        setPlaybackParameters(new PlaybackParams(f, playbackParameters.pitch));
    }

    @Override
    public String toString() {
        // Type 1 prints, for example, "values=[a, b]", and an empty list gives an empty string.
        // Type 5 prints the key held in item, and other types fall back to Object.toString.
        int i2 = this.type;
        if (i2 == 1) {
            StringBuilder sb = new StringBuilder();
            List list = (List) this.item;
            if (!list.isEmpty()) {
                sb.append("values=");
                sb.append(Arrays.toString(list.toArray()));
            }
            return sb.toString();
        }
        if (i2 == 5) {
            return "ImageRequestData:key=" + ((String) this.item);
        }
        return super.toString();
    }

    /**
     * The class, generic array and parameterized visitors do nothing by default; only the type
     * variable and wildcard visitors must be implemented.
     */
    public void visitClass(Class cls) {
    }

    public void visitGenericArray(GenericArrayType genericArrayType) {
    }

    public void visitParameterized(ParameterizedType parameterizedType) {
    }

    public abstract void visitTypeVariable(TypeVariable typeVariable);

    public abstract void visitWildcard(WildcardType wildcardType);

    public abstract void processRequest(QueuedRequest request);

    @Override
    public void addItem(MediaEntry mediaItem, boolean playWhenReady) {
        // Calls setMediaItemsInternal with a one-item list and the caller's playWhenReady; setItem
        // below does the same with true.
        setMediaItemsInternal(ImmutableList.of(mediaItem), playWhenReady);
    }

    @Override
    public void addMediaItems(List list) {
        // Index Integer.MAX_VALUE places the items after all existing ones.
        addMediaItems(Integer.MAX_VALUE, list);
    }

    @Override
    public void setItem(MediaEntry mediaItem) {
        setMediaItemsInternal(ImmutableList.of(mediaItem), true);
    }

    @Override
    public MediaEntry getCurrentItem() {
        // Returns null for an empty timeline rather than asking getWindowAt for an index.
        MediaTimeline currentTimeline = getCurrentTimeline();
        if (currentTimeline.isEmpty()) {
            return null;
        }
        return currentTimeline.getWindowAt(getCurrentMediaItemIndex(), (TimelineWindow) item, 0L).mediaItem;
    }

    /**
     * Asks the timeline for the next window under the same repeat-mode mapping as the seeks; -1
     * means there is none.
     */
    public boolean hasNextItem() {
        MediaTimeline currentTimeline = getCurrentTimeline();
        if (currentTimeline.isEmpty()) {
            return false;
        }
        int index = getCurrentMediaItemIndex();
        int repeatMode = getRepeatMode();
        return currentTimeline.getNextWindowIndex(index, repeatMode == 1 ? 0 : repeatMode, getShuffleModeEnabled()) != -1;
    }

    /**
     * Same choice as seekToAdjacentItem, but toward the next window and with code 8.
     */
    @Override
    public void seekToNextItem() {
        MediaTimeline currentTimeline = getCurrentTimeline();
        int i2;
        if (currentTimeline.isEmpty()) {
            i2 = -1;
        } else {
            int index = getCurrentMediaItemIndex();
            int repeatMode = getRepeatMode();
            i2 = currentTimeline.getNextWindowIndex(index, repeatMode == 1 ? 0 : repeatMode, getShuffleModeEnabled());
        }
        if (i2 == -1) {
            seekToDefaultItem(8);
        } else if (i2 == getCurrentMediaItemIndex()) {
            seekToInternal(-9223372036854775807L, getCurrentMediaItemIndex(), true);
        } else {
            seekToInternal(-9223372036854775807L, i2, false);
        }
    }

    /**
     * An empty timeline or an ad goes to seekToDefaultItem. A next item is sought with the same
     * three-way choice as seekToNextItem.
     */
    @Override
    public void seekToNext() {
        if (getCurrentTimeline().isEmpty() || isPlayingAd()) {
            seekToDefaultItem(9);
        } else if (hasNextItem()) {
            MediaTimeline currentTimeline = getCurrentTimeline();
            int i2;
            if (currentTimeline.isEmpty()) {
                i2 = -1;
            } else {
                int index = getCurrentMediaItemIndex();
                int repeatMode = getRepeatMode();
                i2 = currentTimeline.getNextWindowIndex(index, repeatMode == 1 ? 0 : repeatMode, getShuffleModeEnabled());
            }
            if (i2 == -1) {
                seekToDefaultItem(9);
            } else if (i2 == getCurrentMediaItemIndex()) {
                seekToInternal(-9223372036854775807L, getCurrentMediaItemIndex(), true);
            } else {
                seekToInternal(-9223372036854775807L, i2, false);
            }
        } else if (isCurrentItemSeekable() && isCurrentItemLive()) {
            seekToInternal(-9223372036854775807L, getCurrentMediaItemIndex(), false);
        } else {
            seekToDefaultItem(9);
        }
    }

    /**
     * Mirrors hasNextItem in the other direction.
     */
    public boolean hasPreviousItem() {
        MediaTimeline currentTimeline = getCurrentTimeline();
        if (currentTimeline.isEmpty()) {
            return false;
        }
        int index = getCurrentMediaItemIndex();
        int repeatMode = getRepeatMode();
        return currentTimeline.getPreviousWindowIndex(index, repeatMode == 1 ? 0 : repeatMode, getShuffleModeEnabled()) != -1;
    }

    /**
     * It goes to the previous item only when one exists and the position is at most
     * getMaxSeekToPreviousPosition; otherwise it restarts at 0. With a limit of 3000, a position
     * of 2500 goes back and 4000 restarts.
     */
    @Override
    public void seekToPreviousOrRestart() {
        if (getCurrentTimeline().isEmpty() || isPlayingAd()) {
            seekToDefaultItem(7);
            return;
        }
        boolean hasPreviousItem = hasPreviousItem();
        if (!isCurrentItemSeekable() || isCurrentItemDynamic()) {
            if (!hasPreviousItem || getCurrentPosition() > getMaxSeekToPreviousPosition()) {
                seekToPosition(7, 0L);
                return;
            } else {
                seekToAdjacentItem(7);
                return;
            }
        }
        if (hasPreviousItem && getCurrentPosition() <= getMaxSeekToPreviousPosition()) {
            seekToAdjacentItem(7);
        } else {
            seekToPosition(7, 0L);
        }
    }

    /**
     * toString reads item as a List for type 1 and as a String for type 5, and only this
     * constructor can supply those.
     */
    public PlayerBase(Object obj, int i2) {
        this.type = i2;
        this.item = obj;
    }
}
