/*
 * Packs many unrelated small jobs into one Runnable. The constructor stores a target object and an
 * integer that picks the job, and run() casts the target to the type that case expects and works
 * on it. A target whose type does not match its case fails with a ClassCastException. Cases 14, 15
 * and 17 change shared registries or files only while holding a lock. Case 28 and the final branch
 * re-post their target's frame callback on each frame until the animation ends. Case 27 runs a
 * whole blocking scan and always reports success or failure before any held error is rethrown.
 */
package app.core

import android.content.Intent
import android.database.sqlite.SQLiteException
import android.media.AudioManager
import android.widget.OverScroller
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.ui.DefaultTimeBar

import cn.hutool.core.text.csv.CsvReader

import com.vallenix.access.service.FileObserveService
import com.vallenix.access.service.FileScanService
import com.caldevia.file.manager.R

import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.logging.Level

import kotlin.jvm.internal.Ref

import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableRunnable

/** Runs one of several small tasks against [target], selected by [taskType]. */
class TaskDispatcher2(@JvmField val target: Any?, @JvmField val taskType: Int) : Runnable {

    /**
     * Picks case 20 with the player as target. The integer argument is never read.
     */
    constructor(player: AudioPlayerState, unused: Int) : this(player as Any?, 20)

    /**
     * Picks case 21. Only the message is stored as the target, and the player argument is not
     * kept.
     */
    constructor(player: AudioPlayerState, message: PlayerMessage) : this(message as Any?, 21)

    override fun run() {
        // Any taskType that is not 0 through 28 falls to the last branch, which treats the target
        // as an InterpolatedAnimator.
        when (taskType) {
            0 -> {
                val closeable = target as AutoCloseable
                try {
                    IoUtils.close(closeable)
                } catch (e: Exception) {
                    // Any exception that comes back from rethrowIfFatal is only logged at WARNING
                    // and is not rethrown, so a failed close never ends this run.
                    AnimatorAdapter.rethrowIfFatal(e)
                    java.util.logging.Logger.getLogger(TaskDispatcher2::class.java.name).log(
                        Level.WARNING,
                        "thrown by close()",
                        e
                    )
                }
            }
            1 -> {
                val activity = target as ComponentActivity
                activity.invalidateOptionsMenu()
            }
            2 -> {
                val info = target as RunnableHolder
                val action = info.pendingAction
                // The action is cleared only after it runs. If run() throws, the action stays
                // pending and a later run retries it.
                if (action != null) {
                    action.run()
                    info.pendingAction = null
                }
            }
            3 -> {
                val info = target as LoadingDialog
                LoadingDialog.dismiss(info)
            }
            4 -> {
                val playerButton = target as PlayerHost
                playerButton.listener?.notifyChanged()
            }
            5 -> {
                // The reader's stream onClose action: closes the reader, IOException as IORuntimeException.
                try {
                    (target as CsvReader).close()
                } catch (e: java.io.IOException) {
                    throw cn.hutool.core.io.IORuntimeException(e)
                }
            }
            6 -> {
                val listener = target as MediaEventListener
                val eventTime = listener.currentEventTime()
                // The release event goes out with event id 1028 and the current event time before
                // the listener set is released.
                listener.sendEvent(eventTime, 1028, { it.onPlayerReleased(eventTime) })
                listener.listeners.release()
            }
            7 -> {
                val holder = target as ProgressTimer
                // 5 * 60 * 1000 is 300000 ms. At 300000 the view is marked for refresh and the
                // counter restarts at zero, while 299999 changes nothing.
                if (holder.elapsedMs >= 5 * 60 * 1000L) {
                    (holder.owner.view as PlaybackView).refreshPending = true
                    holder.elapsedMs = 0L
                }
            }
            8 -> {
                val removal = target as ScheduledRemoval
                // The done flag lets the removal take effect at most once. It is set last, so if
                // the callback throws, done stays false and a later run repeats the callback.
                if (!removal.done) {
                    removal.callback?.onRemoved(removal.key)
                    removal.owner.pending.remove(removal)
                    removal.done = true
                }
            }
            9 -> {
                val renderer = target as Renderer
                renderer.render(null)
            }
            10 -> {
                val timeBar = target as DefaultTimeBar
                // The bar's stop-scrubbing timeout: an ACTION_UP ends a scrub as not cancelled.
                val now = android.os.SystemClock.uptimeMillis()
                // The up event is placed at zero coordinates with the current time as both its
                // down and event time.
                val up = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0)
                timeBar.onTouchEvent(up)
                // The event goes back to MotionEvent's pool once dispatch is done and must not be
                // touched after this.
                up.recycle()
            }
            11 -> {
                val controller = target as Controller
                controller.refresh()
            }
            12 -> {
                val worker = target as CancellableWork
                worker.task.cancel()
            }
            13 -> {
                val dialogHolder = target as DialogHolder
                if (dialogHolder.dialog.isShowing) {
                    dialogHolder.dialog.dismiss()
                }
            }
            14 -> {
                val runnable = target as TaskRunnable2
                val key = runnable.payload as String
                // Reference-count decrement under the shared lock. A count of 3 becomes 2 and 2
                // becomes 1, while a count of 1, or no entry at all, removes the key.
                synchronized(ScopeRegistry.lock) {
                    val map = ScopeRegistry.refCounts
                    val count = map[key] as Int?
                    if (count != null && count > 1) {
                        map[key] = count - 1
                    } else {
                        map.remove(key)
                    }
                }
            }
            15 -> {
                val runnable = target as TaskRunnable2
                val record = runnable.payload as CachedFileRecord
                val path = record.path
                val id = record.id
                synchronized(ScopeRegistry.lock) {
                    val map = ScopeRegistry.entries
                    val cached = map[path] as CacheEntry?
                    if (cached != null && cached.id == id) {
                        map.remove(path)
                    }
                }
            }
            16 -> {
                val holder = target as InputFieldHolder
                // The popup's current showing state is passed to updateDropDown first and only
                // then stored in dropDownShown.
                val isDropDown = holder.input.isPopupShowing
                holder.updateDropDown(isDropDown)
                holder.dropDownShown = isDropDown
            }
            17 -> {
                val tab = target as EditorTab
                val helper = CompositeHelper.getInstance()
                val path = tab.getPath()
                // Null or empty paths skip the deletion. For the path "a", hashCode is 97 and the
                // file name is "pageinfo97.cfg". Negative hash codes give names like
                // "pageinfo-5.cfg".
                if (path != null && path.isNotEmpty()) {
                    synchronized(helper.primary) {
                        // The cache folder (secondary) is joined with no separator, so it must end with one; paths
                        // with equal hash codes share one file.
                        val infoPath = (helper.secondary as String) + "pageinfo" + path.hashCode() + ".cfg"
                        val infoFile = File(infoPath)
                        if (infoFile.exists()) {
                            infoFile.delete()
                        }
                    }
                }
            }
            18 -> {
                val info = target as FileMigrator
                try {
                    // An SQLiteException marks the migration unsuccessful instead of propagating.
                    // Any other exception escapes, but the finally still closes the migrator
                    // either way.
                    info.migrate(null)
                } catch (e: SQLiteException) {
                    info.setSuccessful(false)
                } finally {
                    info.close()
                }
            }
            19 -> {
                val holder = target as AudioPlayerState
                val state = holder.audioState

                val context = holder.context
                val label = ResourceStrings.label
                val manager = AudioSessions.getAudioManager(context)
                var newId = manager.generateAudioSessionId()
                // AudioManager.ERROR is -1. That result is turned into 0, so sessionId is never
                // stored as -1.
                if (newId == AudioManager.ERROR) {
                    newId = 0
                }
                state.sessionId = newId
                val message = SessionUpdate(state, newId, 0)
                val targetHandler = state.callbackHandler as LooperHandler
                // The update is posted only while the handler's looper thread is alive. If that
                // thread has ended, the update is dropped even though sessionId was already set
                // above.
                if (targetHandler.looper.thread.isAlive) {
                    targetHandler.post(message)
                }
            }
            20 -> {
                val emitter = target as AudioPlayerState
                val server = emitter.analytics
                val eventTime = server.currentEventTime()
                // Reports a count of 1 dropped seek under event id 1034, stamped with the current
                // event time.
                server.sendEvent(eventTime, 1034, { it.onDroppedSeeksWhileScrubbing(eventTime, 1) })
            }
            21 -> {
                val holder = target as PlayerMessage
                try {
                    // The empty synchronized block makes delivery wait until no other thread holds
                    // the message's monitor.
                    synchronized(holder) {}
                    try {
                        holder.target.handleMessage(holder.type, holder.payload)
                    } finally {
                        // markAsProcessed(true) runs even when handleMessage throws. Only
                        // ExoPlaybackException is then caught and logged, and other exceptions
                        // propagate after the marking.
                        holder.markAsProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    Logger3.error("Unexpected error delivering message on external thread.", e)
                    ErrorHandler.handle(e)
                }
            }
            22 -> {
                val context = target as ViewContext
                val aActivity = context.host.context
                ToastUtils.show(
                    aActivity,
                    aActivity.resources.getString(R.string.yz),
                    Toast.LENGTH_LONG
                )
            }
            23 -> {
                val presenter = target as WrapperHolder
                val component = presenter.payload as Presenter
                component.adapter.refresh()
            }
            24 -> {
                // Failable.run calls the runnable and rethrows any checked Throwable it raises as
                // an unchecked exception.
                Failable.run(target as FailableRunnable<Throwable>)
            }
            25 -> {
                val player = target as Player
                player.update()
            }
            26 -> {
                val service = target as FileScanService
                // Nothing starts once the service is destroyed, or while the recovery preference
                // is "deleting" or a "corrupt_source" key exists.
                if (!service.destroyed) {
                    val utils = StoreHolder.store
                    var skip = false

                    val prefs = utils.prefs
                    if ("deleting" == prefs.getString("recovery", "") ||
                        prefs.contains("corrupt_source")) {
                        skip = true
                    }

                    if (!skip) {
                        // startService can throw IllegalStateException, for example when Android
                        // does not allow a background start. That case is ignored, and the
                        // observer service is simply not started.
                        try {
                            service.startService(Intent(service, FileObserveService::class.java))
                        } catch (e: IllegalStateException) {
                        }
                    }
                }
            }
            27 -> {
                val scanTask = target as ScanTask
                // recSuccess is shared with the CompositeHelper given to the job. It stays false
                // unless that helper sets it, and every decision after the try reads it.
                val recSuccess = Ref.BooleanRef()
                val scheduler = StoreHolder.store
                var timer: Runnable? = null
                var version: ScanJob? = null
                var thrownError: Throwable? = null
                try {
                    scheduler.beginScan()
                    // The latch with count 1 also goes to the helper, and this thread blocks on it
                    // until the helper counts it down.
                    val doneLatch = CountDownLatch(1)
                    val settings = SettingsHolder.getInstance()
                    // settings.active is cleared before scanning, and refresh() is called
                    // afterwards only on success.
                    settings.active = false

                    val tracker = Transaction.current
                    timer = tracker.createCleanup()

                    // An interrupt that arrives before the scan starts becomes an
                    // InterruptedException. The catch below turns it back into the thread's
                    // interrupted flag.
                    if (Thread.currentThread().isInterrupted) {
                        throw InterruptedException()
                    }

                    val prefs = scheduler.prefs
                    // When recovery is "deleting" or "corrupt_source" exists, no job is created.
                    // recSuccess then stays false and onFailure runs.
                    if ("deleting" != prefs.getString("recovery", "") &&
                        !prefs.contains("corrupt_source")) {

                        tracker.start()

                        version = ScanJob(
                            CompositeHelper(recSuccess, 8, doneLatch, false)
                        )

                        val binding = scanTask.binding
                        if (binding != null) {
                            (binding.service as FileScanService).bindingActive.set(false)
                        }

                        // A recovery value of "scanning" scans every storage root. Any other value
                        // scans the task's default source.
                        val source = if ("scanning" == scheduler.prefs.getString("recovery", "")) {
                            AppUtils2.getStorageRoots()
                        } else {
                            scanTask.defaultSource
                        }

                        version.start(source)
                        // Blocks until the helper counts the latch down. An interrupt during the
                        // wait lands in the InterruptedException catch.
                        doneLatch.await()
                    }
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                } catch (e: RuntimeException) {
                    // swallow runtime exceptions
                } catch (t: Throwable) {
                    // Errors and checked exceptions are held here so that cleanup and the
                    // callbacks still run. They are rethrown at the end.
                    thrownError = t
                }

                // The job is cancelled only when it did not succeed, and it is closed in both
                // cases.
                if (version != null) {
                    if (!recSuccess.element) {
                        version.cancel()
                    }
                    version.close()
                }

                if (!recSuccess.element) {
                    // Registry state is cleared after any failure, including a scan that was
                    // skipped or never started.
                    ScopeRegistry.clear()
                }

                // endScan is reached on every path out of the try, even when beginScan itself
                // threw a RuntimeException.
                scheduler.endScan(recSuccess.element)
                // timer is still null when a failure came before createCleanup, so the cleanup
                // runs only if it was actually created.
                timer?.run()
                Transaction.current.end()

                if (recSuccess.element) {
                    SettingsHolder.getInstance().refresh()
                    scanTask.onSuccess()
                } else {
                    scanTask.onFailure()
                }

                if (thrownError != null) {
                    // The held throwable is rethrown only after endScan, the cleanup and the
                    // success or failure callback have all run.
                    throw thrownError
                }
            }
            28 -> {
                val anim = target as FlingAnimator
                val scroller = anim.scroller as OverScroller
                // Once running is cleared, a posted frame does nothing, and that is how the loop
                // stops.
                if (anim.running) {
                    // computeScrollOffset moves the scroller to the current time and returns false
                    // once the fling has finished.
                    if (scroller.computeScrollOffset()) {
                        // Both coordinates are packed into one value before being passed to the
                        // scroll callback.
                        val coords = AppUtils2.packOffset(scroller.currX, scroller.currY)
                        (anim.onScroll as ValueCallback).invoke(ScrollOffset(coords))
                        (anim.view as AnimatedView).postOnAnimation(anim.frameCallback as TaskDispatcher2)
                    } else {
                        // running is already false by the time onFinished runs, so any frame still
                        // queued does nothing.
                        anim.running = false
                        (anim.onFinished as Action).invoke()
                    }
                }
            }
            else -> {
                val interpolator = target as InterpolatedAnimator
                if (interpolator.running) {
                    val currentProgress: Float
                    val pos = interpolator.duration
                    // A duration of 0 or less jumps straight to full progress, so there is never a
                    // division by zero.
                    currentProgress = if (pos <= 0) {
                        1.0f
                    } else {
                        var elapsed = System.currentTimeMillis() - interpolator.startTime
                        // A start time later than the current clock counts as zero elapsed time
                        // rather than negative progress.
                        if (elapsed < 0) elapsed = 0L
                        // Example: 150 ms elapsed of a 300 ms duration gives 0.5, and 450 ms gives
                        // 1.5, which is clamped to 1.0 before the easing curve maps it.
                        val factor = elapsed.toFloat().div(pos.toFloat()).coerceIn(0.0f, 1.0f)
                        interpolator.easing.getInterpolation(factor)
                    }

                    val current = interpolator.from
                    val targetValue = interpolator.to
                    val value = IoUtils.lerp(targetValue, current, currentProgress, current)
                    interpolator.onUpdate.invoke(value)

                    // Frames keep being posted while the eased progress is below 1.0. At 1.0,
                    // running is cleared before onEnd runs.
                    if (currentProgress < 1.0f) {
                        interpolator.view.postOnAnimation(interpolator.frameCallback)
                    } else {
                        interpolator.running = false
                        interpolator.onEnd.invoke()
                    }
                }
            }
        }
    }
}
