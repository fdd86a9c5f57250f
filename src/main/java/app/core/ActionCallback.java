/*
 * Packs many unrelated callbacks into one final class built from an int type, a target and an
 * argument. Each interface method casts target and argument to the objects it needs and does one
 * action with them: media session and track handling, playback analytics, database writes, URL
 * reading, FTP status display, dialogs and functional-interface adapters. Methods that share an
 * interface switch on type to pick a variant. The others ignore type. The three fields are set
 * once in the constructor and never change, so an instance always does the same action each time
 * it is called.
 */
package app.core;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteStatement;
import android.net.http.UrlResponseInfo;
import android.text.TextUtils;
import android.view.Surface;
import android.widget.EditText;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.PlaybackSessionManager;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.common.Timeline;
import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionResult;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.media3.session.legacy.MediaDescriptionCompat;
import androidx.work.DirectExecutor;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channel;
import java.nio.channels.ReadableByteChannel;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBooleanSupplier;
import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.FailablePredicate;
import org.apache.commons.lang3.function.FailableRunnable;
import org.apache.commons.lang3.function.FailableSupplier;

/**
 * A target or argument of the wrong class for the method being called fails with
 * ClassCastException at call time, not at construction.
 */
public final class ActionCallback implements DeleteListener, Runnable, PlaylistChoiceListener, EventBatchCallback, DatabaseWork, CallbackToFutureAdapter.Resolver, java.util.concurrent.Callable, java.util.function.Supplier, ListenerEvent, FailableBooleanSupplier, FailableRunnable, FailableSupplier, TaskStateListener, ServerConnectedCallback, Functions.FailableSupplier, Functions.FailableRunnable, Continuation, TextResultListener, FormatScorer, EventConsumer, ControllerCommandHandler, ExtractorsFactory, SessionOperation, androidx.media3.common.util.Consumer, android.view.View.OnClickListener {
    /**
     * Picks the branch in the methods that switch on it; playItemAt, applyText, attach and several
     * others never read it.
     */
    public final int type;
    /**
     * Target and argument keep the roles each method's casts give them, so the same instance is
     * only meaningful for the interface method its creator intends.
     */
    public final Object target;
    public final Object argument;

    public ActionCallback(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Adds the current song to the playlist at index i when i is inside the list; with three
     * playlists, i of 3 or more instead shows a dialog whose ObjectHolder carries the activity and
     * the song.
     */
    @Override
    public final void playItemAt(int i) {
        AceAudioPlayerActivity aceAudioPlayerActivity = (AceAudioPlayerActivity) this.target;
        List list = (List) this.argument;
        String[] pendingFiles = AceAudioPlayerActivity.pendingFiles;
        SongItem songItem = aceAudioPlayerActivity.getCurrentSong();
        if (i < list.size()) {
            AceAudioPlayerActivity.addSongToPlayList(songItem, (PlayList) list.get(i));
            return;
        }
        MediaClockRenderer mediaClockRenderer = new MediaClockRenderer(aceAudioPlayerActivity, aceAudioPlayerActivity.getString(com.caldevia.file.manager.R.string.we), "");
        mediaClockRenderer.activeClock = new ObjectHolder(0, aceAudioPlayerActivity, songItem);
        mediaClockRenderer.showRetryDialog();
    }

    /**
     * Type 24 sets remapped track parameters on the player, 25 disconnects a controller, 26 sets
     * the video surface, and any other type reports a downstream format change to a source event
     * listener.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 24: {
                SessionPlayerBridge bridge = (SessionPlayerBridge) this.target;
                TrackSelectionParameters trackParams = (TrackSelectionParameters) this.argument;
                Player player = (Player) obj;
                ImmutableMap overrides = trackParams.overrides;
                // With no overrides the parameters go to the player unchanged; otherwise every
                // override is rebuilt into a cleared builder.
                if (!overrides.isEmpty()) {
                    TrackSelectionParameters.Builder builder = trackParams.buildUpon().clearOverrides();
                    Iterator iterator = overrides.values().iterator();
                    while (iterator.hasNext()) {
                        TrackSelectionOverride next = (TrackSelectionOverride) iterator.next();
                        TrackGroup group = next.mediaTrackGroup;
                        // Looks up the override's group id in the inverse of the bridge's map to
                        // find the group the player knows.
                        TrackGroup mappedGroup = (TrackGroup) bridge.trackGroupMap.inverse().get(group.id);
                        // An override is moved to the mapped group only when both groups have the
                        // same length, so its track indices still point inside the group; an
                        // unmapped or mismatched group keeps the original override.
                        if (mappedGroup == null || next.mediaTrackGroup.length != mappedGroup.length) {
                            builder.addOverride(next);
                        } else {
                            builder.addOverride(new TrackSelectionOverride(mappedGroup, next.trackIndices));
                        }
                    }
                    trackParams = builder.build();
                }
                player.setTrackSelectionParameters(trackParams);
                return;
            }
            case 25: {
                SessionPlayerBridge bridge = (SessionPlayerBridge) this.target;
                MediaSession.ControllerInfo controller = (MediaSession.ControllerInfo) this.argument;
                // The session is looked up through the bridge's reference each time; if it is gone
                // or released, the call does nothing.
                ParamsPlaceholder session = (ParamsPlaceholder) bridge.sessionRef.get();
                if (session == null || session.isReleased()) {
                    return;
                }
                session.disconnect(controller, false);
                return;
            }
            case 26: {
                SessionPlayerBridge bridge = (SessionPlayerBridge) this.target;
                Surface surface = (Surface) this.argument;
                Player player = (Player) obj;
                // Throws NullPointerException when the bridge no longer holds a session, before
                // the player is touched.
                Objects.requireNonNull((ParamsPlaceholder) bridge.sessionRef.get());
                // A null surface clears both the player's surface and the stored wrapper, so
                // neither keeps the old surface.
                if (surface == null) {
                    player.setVideoSurface(null);
                    bridge.surfaceWrapper = null;
                    return;
                }
                SurfaceWrapper surfaceWrapper = new SurfaceWrapper(surface);
                // The wrapper is stored on the bridge before the player receives its surface.
                bridge.surfaceWrapper = surfaceWrapper;
                player.setVideoSurface(surfaceWrapper.surface);
                return;
            }
            default: {
                ColorFactory colorFactory = (ColorFactory) this.target;
                MediaLoadData resultCallback4 = (MediaLoadData) this.argument;
                MediaSourceEventListener listener = (MediaSourceEventListener) obj;
                // The color factory's state and payload serve as the window index and media period
                // id of the event.
                listener.onDownstreamFormatChanged(colorFactory.state, (MediaSource.MediaPeriodId) colorFactory.payload, resultCallback4);
                return;
            }
        }
    }

    /**
     * Type 22 runs the stored command against the session's player; any other type removes the
     * queue item whose media id matches the description.
     */
    @Override
    public final void removeQueueItem(MediaSession.ControllerInfo controller) {
        LegacySessionCallback sessionCallback = (LegacySessionCallback) this.target;
        switch (this.type) {
            case 22:
                ((PlayerCommand) this.argument).execute(sessionCallback.session.player);
                return;
            default:
                MediaDescriptionCompat mediaDescriptionCompat = (MediaDescriptionCompat) this.argument;
                String str = mediaDescriptionCompat.getMediaId();
                if (TextUtils.isEmpty(str)) {
                    Logger3.warn("onRemoveQueueItem(): Media ID shouldn't be null");
                    return;
                }
                Player player = sessionCallback.session.player;
                // Command 17 is the timeline command named in the warning; without it the window
                // list cannot be read, so nothing is removed.
                if (!player.isCommandAvailable(17)) {
                    Logger3.warn("Can't remove item by ID without COMMAND_GET_TIMELINE being available");
                    return;
                } else {
                    Timeline timeline = player.getCurrentTimeline();
                    Timeline.Window timelineWindow = new Timeline.Window();
                    // Windows are scanned in timeline order and only the first one with a matching
                    // media id is removed; no match leaves the playlist unchanged.
                    for (int i = 0; i < timeline.getWindowCount(); i++) {
                        if (TextUtils.equals(timeline.getWindow(i, timelineWindow, 0L).mediaItem.mediaId, str)) {
                            player.removeMediaItem(i);
                            return;
                        }
                    }
                    return;
                }
        }
    }

    /**
     * A result whose attributes equal FileAttributes.EMPTY leaves both the text field and the
     * panel as they are.
     */
    @Override
    public final void applyText(TextResult data) {
        BindingHolder bindingHolder = (BindingHolder) this.target;
        ContentSelectPanel contentSelectPanel = (ContentSelectPanel) this.argument;
        if (Intrinsics.areEqual(data.attributes(), FileAttributes.EMPTY)) {
            return;
        }
        ((EditText) bindingHolder.editText).setText(data.text());
        // The panel is dismissed only after the text has been written into the field.
        contentSelectPanel.dismiss();
    }

    /**
     * Type 9 evaluates the target predicate on the argument through Failable, any other type
     * through Functions.
     */
    @Override
    public final boolean getAsBoolean() {
        switch (this.type) {
            case 9:
                return Failable.test((FailablePredicate) this.target, this.argument);
            default:
                return Functions.test((Functions.FailablePredicate) this.target, this.argument);
        }
    }

    /**
     * Wraps the flags together with the listener's per-period event times into one Events object
     * and hands it to the sink with the player.
     */
    @Override
    public final void attach(Object obj, FlagSet flags) {
        MediaEventListener mediaEventListener = (MediaEventListener) this.target;
        Player player = (Player) this.argument;
        AnalyticsListener sink = (AnalyticsListener) obj;
        AnalyticsListener.Events events = new AnalyticsListener.Events(flags, mediaEventListener.mediaPeriodTimes);
        sink.onEvents(player, events);
    }

    /**
     * Type 4 replaces the scanner status row; any other type writes a batch of directory
     * modification times.
     */
    @Override
    public final boolean writeDatabaseRows() {
        ScanDatabase scanDatabase = (ScanDatabase) this.target;
        switch (this.type) {
            case 4:
                ContentValues values = (ContentValues) this.argument;
                // The old row named scanner is deleted before the new values go in; insertOrThrow
                // throws on failure, so true comes back only after a successful insert.
                scanDatabase.database.delete("status", "name=?", new String[]{"scanner"});
                scanDatabase.database.insertOrThrow("status", null, values);
                return true;
            default:
                // Each entry maps a directory _id (key) to its new lastmodified value (value); an
                // empty list updates nothing and returns true.
                List list = (List) this.argument;
                SQLiteStatement compileStatement = scanDatabase.database.compileStatement("UPDATE directory SET lastmodified=? WHERE _id=?");
                boolean allUpdated = true;
                try {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        compileStatement.bindLong(1, ((Long) entry.getValue()).longValue());
                        compileStatement.bindLong(2, ((Long) entry.getKey()).longValue());
                        // Each update must change exactly one row; the first id that matches no
                        // row stops the loop and the method returns false.
                        if (compileStatement.executeUpdateDelete() != 1) {
                            allUpdated = false;
                            break;
                        }
                    }
                } catch (Throwable th) {
                    if (compileStatement != null) {
                        try {
                            compileStatement.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
                compileStatement.close();
                return allUpdated;
        }
    }

    /**
     * Builds the future's work: the completer, the cancellation flag and the Function0 payload go
     * to a TaskRunner3 run on the target executor.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Executor executor = (Executor) this.target;
        Function0 payload = (Function0) this.argument;
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        FlagCallback flagCallback = new FlagCallback(atomicBoolean, 0);
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        // The flag callback is attached to the completer's future on the direct executor before
        // the work is queued, so a cancelled future keeps the work from running.
        completer.addCancellationListener(flagCallback, directExecutor);
        executor.execute(new TaskRunner3(24, atomicBoolean, completer, payload));
        // The returned string serves as the adapter's debug label for the future.
        return "setForegroundAsync";
    }

    /**
     * Returns 1 when the codec's MIME type matches the format's sample MIME type or its
     * alternative codec MIME type and the codec supports the format both formally and
     * functionally; any other codec scores 0.
     */
    @Override
    public final int matchesFilter(Object obj) {
        Context context = (Context) this.target;
        androidx.media3.common.Format format = (androidx.media3.common.Format) this.argument;
        MediaCodecInfo codec = (MediaCodecInfo) obj;
        String str = codec.mimeType;
        if (str.equals(format.sampleMimeType) || str.equals(MediaCodecUtil.getAlternativeCodecMimeType(format))) {
            return (codec.isFormatSupported(context, format) && codec.isFormatFunctionallySupported(context, format)) ? 1 : 0;
        }
        return 0;
    }

    /**
     * Type 11 applies the target function to the argument through Failable, any other type through
     * Functions.
     */
    @Override
    public final Object get() {
        switch (this.type) {
            case 11:
                return Failable.apply((FailableFunction) this.target, this.argument);
            default:
                return Functions.apply((Functions.FailableFunction) this.target, this.argument);
        }
    }

    /** Type 4: the selection menu's delete was confirmed; the selection ends (the job reloads the list). */
    @Override
    public final void onDeleteConfirmed(List files, boolean toRecycle) {
        ((SelectionMenuListener) this.target).fragment.activity.exitSelectionMode();
    }

    /**
     * Records the result code and state 4 on the shared progress object and posts event 5 with it
     * as the only argument.
     */
    public final void updateState(int i) {
        Object[] args = new Object[1];
        TaskProgress taskProgress = (TaskProgress) this.target;
        FileTask fileTask = (FileTask) this.argument;
        // Both fields are set before posting, so handlers of event 5 read the new code and state.
        taskProgress.code = i;
        taskProgress.state = 4;
        args[0] = taskProgress;
        fileTask.postEvent(5, args);
    }

    /**
     * Turns a downstream format event into a pending format entry on the metrics collector, keyed
     * by track type.
     */
    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventInfo = (AnalyticsListener.EventTime) this.target;
        MediaLoadData resultCallback4 = (MediaLoadData) this.argument;
        PlaybackMetricsCollector collector = (PlaybackMetricsCollector) ((AnalyticsListener) obj);
        Objects.requireNonNull(collector);
        MediaSource.MediaPeriodId periodId = eventInfo.mediaPeriodId;
        // Events without a media period id are ignored before the format is read.
        if (periodId == null) {
            return;
        }
        androidx.media3.common.Format format = resultCallback4.trackFormat;
        Objects.requireNonNull(format);
        int reason = resultCallback4.trackSelectionReason;
        PlaybackSessionManager sessionTracker = collector.sessionTracker;
        Timeline mediaTimeline = eventInfo.timeline;
        Objects.requireNonNull(periodId);
        // The entry combines the track format, the selection reason and the session id found for
        // this period in the event's timeline.
        ColorFactory colorFactory = new ColorFactory(format, reason, sessionTracker.getSessionForMediaPeriodId(mediaTimeline, periodId));
        int trackType = resultCallback4.trackType;
        // Track types 0 and 2 both fall through to the primary slot, 1 goes to the secondary slot,
        // 3 goes to the other slot, and any other type is dropped; for example, type 2 fails only
        // the != 2 test and ends at the primary assignment.
        if (trackType != 0) {
            if (trackType != 1) {
                if (trackType != 2) {
                    if (trackType != 3) {
                        return;
                    }
                    collector.pendingOtherFormat = colorFactory;
                    return;
                }
            } else {
                collector.pendingSecondaryFormat = colorFactory;
                return;
            }
        }
        collector.pendingPrimaryFormat = colorFactory;
    }

    @Override
    public final void run() {
        try {
            // Type 1 ends the batch rename; 5 ends the selection menu's favorites job; 8 wakes a monitoring loop; types 10 and
            // 17 run a consumer; every other type performs one channel read for the request.
            switch (this.type) {
                // The target's first field is cast to MainActivity.
                case 1:
                    // The hub's items are renamed (RenameTask refreshed the list): the selection ends.
                    ((MainActivity) ((ManagerHub) this.target).first).exitSelectionMode();
                    return;
                case 5:
                    // The selection's entries were added to the favorites: the lists show it.
                    ((SelectionMenuListener) this.target).fragment.activity.refresh();
                    return;
                case 8:
                    // An event of the task that caldevia.BackgroundTask 17 waits on: its loop goes on.
                    ((android.os.ConditionVariable) ((caldevia.BackgroundTask) this.target).payload).open();
                    return;
                case 10:
                    Failable.accept((FailableConsumer) this.target, this.argument);
                    return;
                case 17:
                    Functions.accept((Functions.FailableConsumer) this.target, this.argument);
                    return;
                default: {
                    UrlRequestTask requestTask = (UrlRequestTask) this.target;
                    ByteBuffer buffer = (ByteBuffer) this.argument;
                    ReadableByteChannel readChannel = requestTask.channel;
                    int read;
                    // A missing channel counts as end of stream, just like a read that returns -1.
                    if (readChannel != null) {
                        requestTask.readCount++;
                        read = readChannel.read(buffer);
                    } else {
                        read = -1;
                    }
                    UrlRequestTask.AsyncCallback dispatcher = requestTask.dispatcher;
                    // Any read other than -1, including a read of zero bytes, is reported to the
                    // callback as a completed read with the same buffer.
                    if (read != -1) {
                        org.chromium.net.UrlResponseInfo responseInfo = requestTask.responseInfo;
                        Objects.requireNonNull(dispatcher);
                        dispatcher.dispatch(new CallbackRunnable(12, dispatcher, responseInfo, buffer), "onReadCompleted");
                    } else {
                        Channel channel = requestTask.channel;
                        if (channel != null) {
                            channel.close();
                        }
                        // Only the move from state 5 to 7 posts the disconnect and the success
                        // callback, so a repeated end-of-stream read cannot report success twice.
                        if (requestTask.state.compareAndSet(5, 7)) {
                            requestTask.post(new RequestRunnable(requestTask, 2), "fireDisconnect");
                            org.chromium.net.UrlResponseInfo responseInfo = requestTask.responseInfo;
                            Objects.requireNonNull(dispatcher);
                            dispatcher.dispatchFinal(new CallbackRunnable(13, dispatcher, responseInfo, null), "onSucceeded");
                        }
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            // Checked exceptions from read or close leave run unchanged even though Runnable.run
            // cannot declare them.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onCancel() {
        OperationTracker operationTracker = (OperationTracker) this.target;
        AlbumArtLoader albumArtLoader = (AlbumArtLoader) this.argument;
        // The tracker is cancelled before the album art loader runs.
        operationTracker.cancel();
        albumArtLoader.run();
    }

    /**
     * Ignores the finished task's result and starts the sign-in client's intent from the activity.
     */
    @Override
    public final Object then(Task task) {
        MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.target;
        Activity activity = (Activity) this.argument;
        com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient = (com.google.android.gms.auth.api.signin.GoogleSignInClient) multiRoleHolder.second;
        // The client picks the sign-in action its mode allows (the fallback sign-in, the plain
        // sign-in intent or the no-implementation action).
        Intent intent = signInClient.getSignInIntent();
        // The result comes back to the activity's onActivityResult under request code 4145.
        activity.startActivityForResult(intent, 4145);
        return null;
    }

    /**
     * Both types chain a follow-up after the wrapped operation; type 27 passes the SourceUtils
     * argument with variant 0, the default passes the SessionStep argument with variant 1.
     */
    @Override
    public final Object chain(ParamsPlaceholder paramsPlaceholder, MediaSession.ControllerInfo controller, int i) {
        SessionOperation operation = (SessionOperation) this.target;
        switch (this.type) {
            case 27:
                SourceUtils sourceUtils = (SourceUtils) this.argument;
                // A released session answers at once with result code -100 and never calls the
                // wrapped operation.
                if (paramsPlaceholder.isReleased()) {
                    return com.google.common.util.concurrent.Futures.immediateFuture(new SessionResult(-100));
                }
                return ResourceStrings.chainFuture((ListenableFuture) operation.chain(paramsPlaceholder, controller, i), new SessionFollowUp(paramsPlaceholder, controller, sourceUtils, 0));
            default:
                SessionStep sessionStep = (SessionStep) this.argument;
                if (paramsPlaceholder.isReleased()) {
                    return com.google.common.util.concurrent.Futures.immediateFuture(new SessionResult(-100));
                }
                return ResourceStrings.chainFuture((ListenableFuture) operation.chain(paramsPlaceholder, controller, i), new SessionFollowUp(paramsPlaceholder, controller, sessionStep, 1));
        }
    }

    @Override
    public final Extractor[] createExtractors() {
        ExtractorProvider extractorProvider = (ExtractorProvider) this.target;
        androidx.media3.common.Format format = (androidx.media3.common.Format) this.argument;
        // Returns exactly one extractor: a SubtitleExtractor around a parser made for the format
        // when the factory supports it, otherwise a PassthroughExtractor for the format.
        return new Extractor[]{extractorProvider.parserFactory.supportsFormat(format) ? new SubtitleExtractor(extractorProvider.parserFactory.create(format), null) : new PassthroughExtractor(format)};
    }

    /**
     * Shows one of three FTP status views from the resolved address and the server instance, then
     * always releases the binding.
     */
    @Override
    public final void onConnected() {
        FtpServerFragment ftpServerFragment = (FtpServerFragment) this.target;
        ServerExecutor bindingHolder = (ServerExecutor) this.argument;
        Context context = (Context) ftpServerFragment.context;
        try {
            try {
                InetAddress resolveAddressWithRetry = bindingHolder.service.resolveAddressWithRetry();
                Objects.requireNonNull(bindingHolder.service);
                FtpServer ftpServer = FtpServer.getInstance();
                // No address shows the Wi-Fi-off view, flagged by whether a server exists and
                // allows anonymous access; an address plus an anonymous server shows the server
                // address with the current FTP config; any other case shows the connected
                // network's SSID.
                if (resolveAddressWithRetry == null) {
                    ftpServerFragment.showWifiOff(ftpServer != null && ftpServer.allowAnonymous);
                } else if (ftpServer != null && ftpServer.allowAnonymous) {
                    Objects.requireNonNull(AppSettings.getInstance());
                    ftpServerFragment.showServerAddress(ftpServer, AppSettings.currentFtpConfig());
                } else {
                    ftpServerFragment.showWifiConnected(ftpServerFragment.getWifiSsid());
                }
            } catch (Exception e) {
                // Failures while resolving or updating views are only printed, so the finally
                // block still runs.
                e.printStackTrace();
            }
        } finally {
            // Runs on every path, so the binding is released and serverStarted is reset even after
            // an exception.
            bindingHolder.release(context);
            ftpServerFragment.serverStarted = false;
        }
    }

    /**
     * Type 1 opens the URL through the target opener; any other type wraps the response info and
     * reports the start of the response to the wrapped callback.
     */
    @Override
    public final Object call() throws IOException {
        switch (this.type) {
            case 1:
                return UrlOpener.open((UrlOpener) this.target, (URL) this.argument);
            default:
                ResponseInfoWrapper responseInfo = ResponseInfoWrapper.wrap((UrlResponseInfo) this.argument);
                UrlRequestTask.AsyncCallback callbackAdapter = (UrlRequestTask.AsyncCallback) this.target;
                callbackAdapter.callback.onResponseStarted(callbackAdapter.request, responseInfo);
                return null;
        }
    }

    // kind 3: the folder picker's extra button (ConfirmDialogClickListener) hands the panel's folder to its host
    @Override
    public final void onClick(android.view.View view) {
        // The panel's path is copied to the host before the panel is dismissed.
        ContentSelectPanel panel = (ContentSelectPanel) this.argument;
        ((PathDialogHost) this.target).path = panel.path;
        panel.dismiss();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable is thrown unchanged;
        // the method never returns, and its return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
