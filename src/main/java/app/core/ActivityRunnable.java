/*
 * Runs one of many unrelated UI and background chores against a single target object, chosen by
 * the kind number given at construction. Each branch casts target to the type it expects, so kind
 * and target must be paired correctly or run() throws ClassCastException. Branches share no state
 * with each other. The only state touched lives on the target, such as counters, flags, animators,
 * surfaces, handlers or cancellation signals. Instances are typically posted to a handler or
 * executor and run once.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.SurfaceTexture;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.media3.ui.PlayerView;

import com.vallenix.fileexplorer.feature.fragment.PPTSlideShowFragment;
import com.vallenix.fileexplorer.ftpremote.RemoteFtpService;
import com.vallenix.fileexplorer.ui.view.SwitchAnimView;
import com.github.solvolix.ui.book.read.page.ReadView;
import com.github.solvolix.ui.book.read.pdf.PdfThumbnailFragment;
import com.github.bravotix.AceStorageService;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.rennenia.editor.v2.ui.NoteEditorActivity;
import com.caldevia.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;


public final class ActivityRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value not listed there falls to the default branch.
     */
    public final int kind;
    /**
     * The object the selected branch acts on; its required type depends on kind.
     */
    public final Object target;

    public ActivityRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0: {
                AppCompatActivity activity = (NoteEditorActivity) obj;
                ViewGroup viewGroup = (ViewGroup) activity.findViewById(R.id.edit_ad_container);
                // The ad container is hidden only when an ad provider exists and
                // the layout contains the container.
                if (FileUtils.adProvider != null && viewGroup != null) {
                    AdManager.getInstance().getClass();
                    PrefsManager.getInstance();
                    viewGroup.setVisibility(View.GONE);
                }
                return;
            }
            case 1:
                // Iterates a CopyOnWriteArrayList, so holders added or removed during the loop do
                // not disturb it.
                for (StorageHolder holder : ((StorageServiceRegistry) obj).holders) {
                    // Destroyed storages are skipped so update() never runs on them.
                    if (holder.storage.destroyed) {
                        continue;
                    }
                    holder.storage.update(false);
                    // The widget refresh is submitted per live storage, and only when the
                    // preference is on; a missing key counts as off.
                    if (PrefsManager.getInstance().prefs.getBoolean("key_storage_widget_enable", false)) {
                        WidgetUpdater app = WidgetUpdater.getInstance();
                        AceStorageService service = holder.storage;
                        app.getClass();
                        AppExecutors.execute(new WidgetUpdateTask(app, service, 1));
                    }
                }
                return;
            case 2: {
                LoadingTracker tracker = (LoadingTracker) obj;
                // Decrement comes before updateState so the recomputed state sees the finished
                // load.
                tracker.pendingCount--;
                tracker.updateState();
                return;
            }
            case 3:
                ((AuthLoadTask) ((TaskRunnable) ((CompositeHelper) obj).primary).payload).flag.cancelled = true;
                return;
            case 4: {
                ImageView toggleView = ((PPTSlideShowFragment) obj).ivToggleOrientation;
                if (toggleView == null) {
                    // A null view is reported by field name through throwUninitialized, and run()
                    // never continues past this point.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ivToggleOrientation");
                    throw null;
                }
                toggleView.setVisibility(View.GONE);
                return;
            }
            case 5: {
                InvalidationHelper invalidationHelper = (InvalidationHelper) obj;
                // Both flags are cleared before invalidating, so the next draw sees the helper as
                // idle.
                invalidationHelper.pending = false;
                invalidationHelper.animating = false;
                invalidationHelper.hostView.invalidate();
                return;
            }
            case 6: {
                PdfThumbnailFragment pdfThumbnailFragment = (PdfThumbnailFragment) obj;
                PdfThumbnailBinding binding = pdfThumbnailFragment.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.recyclerView.scrollToPosition(pdfThumbnailFragment.currentPosition);
                return;
            }
            case 7:
                ((PendingOperations) obj).count--;
                return;
            case 8:
                ((DeferredRefresher) obj).refresh();
                return;
            case 9:
                ((PlayerView) obj).invalidate();
                return;
            case 10: {
                ProcessLifecycleTracker lifecycleTracker = (ProcessLifecycleTracker) obj;
                LifecycleRegistry lifecycleRegistry = lifecycleTracker.registry;
                // ON_PAUSE is sent only when no activity is resumed. ON_STOP additionally requires
                // that pause was sent and no activity is started, so stop never precedes pause.
                // Example: resumedCounter 0 and startedCounter 1 send only ON_PAUSE.
                if (lifecycleTracker.resumedCounter == 0) {
                    lifecycleTracker.pauseSent = true;
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycleTracker.startedCounter == 0 && lifecycleTracker.pauseSent) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    lifecycleTracker.stopSent = true;
                }
                return;
            }
            case 11: {
                FloatingHintAnimator hintAnimator = (FloatingHintAnimator) obj;
                AnimatorSet set = hintAnimator.animatorSet;
                if (set != null) {
                    // Cancels any running set before the set is possibly rebuilt and restarted, so
                    // two runs never animate at once.
                    set.cancel();
                }
                // The set is built lazily once and reused on later runs.
                if (hintAnimator.animatorSet == null) {
                    // The target bobs from its current translationY to -distance and back,
                    // repeating forever, while alpha pulses between
                    // 0 and 1; each leg lasts 1000 ms.
                    ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(hintAnimator.target, "translationY", new float[]{-hintAnimator.distance});
                    translationAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    translationAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(hintAnimator.target, "alpha", new float[]{0.0f, 1.0f});
                    alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    hintAnimator.animatorSet = new AnimatorSet();
                    hintAnimator.animatorSet.playTogether(translationAnimator, alphaAnimator);
                    hintAnimator.animatorSet.setDuration(1000L);
                    alphaAnimator.addUpdateListener(new AnimatorUpdateHandler(hintAnimator, 6));
                }
                hintAnimator.animatorSet.start();
                return;
            }
            case 12: {
                ReadView readView = (ReadView) obj;
                // Set before dispatching, so the flag is true even if the dispatch throws.
                readView.touchHandled = true;
                // Any Throwable from the page dispatch is caught and wrapped, so it never
                // propagates out of run().
                try {
                    readView.getCurPage().dispatchTouch(readView.startX, readView.startY, new ReadViewCallback(readView, 1));
                } catch (Throwable e) {
                    kotlin.ResultKt.createFailure(e);
                }
                return;
            }
            case 13: {
                RecommendAdapter recommendAdapter = (RecommendAdapter) obj;
                if (!recommendAdapter.subscribed) {
                    recommendAdapter.subscriptionDetails.getClass();
                }
                return;
            }
            case 14: {
                RemoteFtpService remoteFtpService = (RemoteFtpService) obj;
                Handler handler = remoteFtpService.handler;
                TaskRunnable retryRunnable = remoteFtpService.retryRunnable;
                // Removing before posting keeps at most one retry queued. Retry counting restarts
                // at 1 with the first delay, so retryDelays must be non-empty.
                handler.removeCallbacks(retryRunnable);
                long[] delays = RemoteFtpService.retryDelays;
                remoteFtpService.retryCount = 1;
                handler.postDelayed(retryRunnable, delays[0]);
                return;
            }
            case 15: {
                FileTransferJob unzipTask = (FileTransferJob) obj;
                AtomicBoolean cancelled = unzipTask.cancelled;
                File targetFile = unzipTask.targetFile;
                try {
                    // Cancellation is checked both before and after building the extract task, so
                    // a cancel during setup skips the extraction.
                    if (cancelled.get()) {
                        unzipTask.deliver(null);
                    } else {
                        FileTask task = new ExtractTask(unzipTask.context, new UrlState(unzipTask.sourcePath),
                                new UrlState(targetFile.getParentFile().getAbsolutePath()), targetFile.getName());
                        if (cancelled.get()) {
                            unzipTask.deliver(null);
                        } else {
                            task.run(false);
                            File result;
                            // Status code 0 delivers the extracted file. Any other code deletes
                            // the possibly partial target and delivers null.
                            if (task.status.code == 0) {
                                result = targetFile;
                            } else {
                                targetFile.delete();
                                result = null;
                            }
                            unzipTask.deliver(result);
                        }
                    }
                } catch (Exception e) {
                    targetFile.delete();
                    unzipTask.deliver(null);
                }
                return;
            }
            case 16:
                ((HandlerThread) obj).quit();
                return;
            case 17:
                ((CancellationSignal) obj).cancel();
                return;
            case 18: {
                com.vallenix.access.store.AceFileCacheManager manager = (com.vallenix.access.store.AceFileCacheManager) obj;
                // pendingFlush is cleared under the manager's lock, presumably the same lock used
                // when scheduling, so a new flush can be queued.
                synchronized (manager) {
                    manager.pendingFlush = null;
                }
                // The flush needs an open manager and an idle executor; both are re-checked after
                // the signal is published, since either may change in between.
                if (!manager.closed) {
                    FlushExecutor executor = FlushExecutor.instance;
                    if (executor.isIdle()) {
                        CancellationSignal signal = new CancellationSignal();
                        // Publishing the signal lets another thread cancel the flush in progress.
                        manager.cancellation.set(signal);
                        try {
                            if (!manager.closed && executor.isIdle()) {
                                manager.flush(signal);
                            }
                        } finally {
                            AtomicReference atomicReference = manager.cancellation;
                            // clear the signal unless it has already been replaced
                            while (!atomicReference.compareAndSet(signal, null) && atomicReference.get() == signal) {
                            }
                        }
                    }
                }
                // The next flush is scheduled in every case, including when the manager is closed
                // or the executor busy.
                manager.scheduleNext();
                return;
            }
            case 19: {
                SideSheetSettler settler = (SideSheetSettler) obj;
                // Cleared first, before any settling work, so a later request is not blocked by a
                // stale posted flag.
                settler.posted = false;
                SideSheetBehavior sideSheetBehavior = settler.behavior;
                ViewDragHelper viewDragHelper = settler.dragHelper;
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    // Continues settling toward the stored target state.
                    settler.continueSettling(settler.targetState);
                } else if (sideSheetBehavior.getState() == 2) {
                    sideSheetBehavior.setState(settler.targetState);
                }
                return;
            }
            case 20: {
                View view = (View) obj;
                // The view must already be attached to a window for the keyboard request to take
                // effect.
                InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService("input_method");
                inputManager.showSoftInput(view, 0);
                return;
            }
            case 21: {
                ViewBinding bindTask = (ViewBinding) obj;
                bindTask.getClass();
                SongItem song = bindTask.task;
                View songView = bindTask.view;
                // The song is shown only if the row is untagged or tagged with this exact song
                // object (identity check), so a row recycled for another song is not overwritten.
                if (songView.getTag() == null || song == songView.getTag()) {
                    // The view holder is stored under the R.layout.bf tag key, separate from the
                    // song tag.
                    SongViewHolder holder = (SongViewHolder) songView.getTag(R.layout.bf);
                    TextView titleView = holder.titleView;
                    String displayTitle = song.title;
                    // A null or empty title falls back to a name derived from the file path.
                    titleView.setText(displayTitle != null && !"".equals(displayTitle) ? song.title : MediaNames.titleFromPath(song.path));
                    holder.artistView.setText(SongFormatter.artistOf(song));
                    holder.durationView.setText(song.getDurationText());
                }
                return;
            }
            case 22: {
                ActivityResultSink panel = (ActivityResultSink) obj;
                // obj must be an ActivityResultSink, or the cast above throws.
                ActivityResultSink activityResultSink = panel;
                // The list is refreshed only if it is not already loading; the loading view is
                // hidden either way.
                if (!activityResultSink.isLoading()) {
                    activityResultSink.refreshList(true);
                }
                panel.footerView.setVisibility(View.GONE);
                return;
            }
            case 23: {
                VideoSurfaceHolder surfaceHolder = (VideoSurfaceHolder) obj;
                Surface localSurface = surfaceHolder.surface;
                if (localSurface != null) {
                    // Players are detached from the surface before it is released so none renders
                    // into a released surface.
                    for (SurfaceListener listener : surfaceHolder.listeners) {
                        listener.player.setVideoSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceHolder.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (localSurface != null) {
                    localSurface.release();
                }
                // Nulling both fields makes a repeated run find nothing to detach or release.
                surfaceHolder.surfaceTexture = null;
                surfaceHolder.surface = null;
                return;
            }
            case 24:
                ((DelayedUpdater) obj).update();
                return;
            case 25:
                ((SettingsBinding) obj).switchView.setChecked(FeatureState.isEnabled());
                return;
            case 26:
                // Target is the listener list itself; each listener is notified in list order.
                for (SubscriptionListener listener : (ArrayList<SubscriptionListener>) obj) {
                    PrefsManager.getInstance();
                    listener.onSubscriptionChanged();
                }
                return;
            case 27: {
                SwitchAnimView switchView = ((SwitchHolder) obj).switchView;
                switchView.playAnimation();
                return;
            }
            case 28:
                ((LastActionTime) obj).timestamp = System.currentTimeMillis();
                return;
            default:
                ((TextInputLayout) obj).requestLayout();
                return;
        }
    }

    /**
     * Same as the three-argument form without the extra argument; note the argument order is
     * target first, then kind.
     */
    public ActivityRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Only kind and target are retained.
     */
    public ActivityRunnable(Object obj, int i, Object target, boolean flag) {
        this.kind = i;
        this.target = target;
    }
}
