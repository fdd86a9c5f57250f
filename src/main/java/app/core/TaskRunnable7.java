/*
 * Runs one of many small deferred actions against a target object, with the selector passed to the
 * constructor choosing the action and the type the target must have. Most branches touch a view,
 * dialog, service or connection once and return. Branch 3 instead drains a task runner in a loop.
 * Each branch casts target to the type it expects, so a selector paired with the wrong target
 * fails with ClassCastException when run, not when constructed.
 */
package app.core;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.net.Uri;
import android.os.IInterface;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.customview.widget.ViewDragHelper;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPagerScrollEnd;

import com.vallenix.access.service.UriObserveService;
import com.vallenix.fileexplorer.ui.view.AceCustomHorizontalScrollView;
import com.vallenix.fileexplorer.ui.view.VideoWebView;
import com.github.lorvono.space.BaseTrashCleanFragment;
import com.github.lorvono.space.TrashCleanView;
import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.play_billing.zzjd;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.textfield.TextInputLayout;
import com.rennenia.editor.v2.view.TabViewPager;
import com.rennenia.editor.v2.widget.TranslucentDrawerLayout;
import com.caldevia.file.manager.R;

import java.util.logging.Level;

public final class TaskRunnable7 implements Runnable {
    /**
     * Chooses the branch in run(): 0 to 28 have their own cases, and any other value falls to the
     * default branch, which expects a TaskCompletionSource.
     */
    public final int selector;
    /**
     * Never checked at construction; each branch casts it to the type that branch needs.
     */
    public final Object target;

    public TaskRunnable7(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    /**
     * Fixes the selector at 27 and keeps only the callback; the connection argument is not stored.
     */
    public TaskRunnable7(BillingClient connection, BillingCallback callback) {
        this.selector = 27;
        this.target = callback;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0: {
                // Resets the pager's layout, then selects the tab it already had so that tab is
                // shown again under the new layout.
                TabViewPager tabViewPager = (TabViewPager) this.target;
                TabViewPager.resetLayout(tabViewPager);
                tabViewPager.setCurrentTab(tabViewPager.currentTab);
                return;
            }
            case 1: {
                TextView textView = (TextView) ((ObjectHolder) this.target).secondary;
                // Giving the TextView its own current text sends it through its text-setting path
                // again without changing the content.
                textView.setText(textView.getText());
                return;
            }
            case 2: {
                // caldevia.BackgroundTask 20 posts this with its dialog's callback in extra.
                DialogBinding binding = this.target instanceof caldevia.BackgroundTask
                        ? ((TaskProgressDialog) ((ActionCallback) ((caldevia.BackgroundTask) this.target).extra).target).binding
                        : ((TaskProgressDialog) ((ActionCallback) ((BackgroundTask) this.target).callback).argument).binding;
                // Empties both input fields of the dialog reached through the task's callback.
                binding.firstInput.setText("");
                binding.secondInput.setText("");
                return;
            }
            case 3:
                while (true) {
                    // The next task is taken while the runner's lock is held, so concurrent
                    // workers never get the same task; a null task ends the loop and this worker
                    // returns.
                    TaskRunner taskRunner = (TaskRunner) this.target;
                    Task task;
                    synchronized (taskRunner) {
                        task = taskRunner.nextTask();
                    }
                    if (task == null) {
                        return;
                    }
                    TaskQueue taskQueue = task.queue;
                    // getClass() is called only to throw NullPointerException at once if the task
                    // has no queue.
                    taskQueue.getClass();
                    TaskRunner taskRunner2 = (TaskRunner) this.target;
                    // Timing is measured only when FINE logging is on; otherwise nanoTime holds -1
                    // and is never read.
                    boolean isLoggable = TaskRunner.LOGGER.isLoggable(Level.FINE);
                    long nanoTime;
                    if (isLoggable) {
                        nanoTime = System.nanoTime();
                        StorageUtils.logTask(task, taskQueue, "starting");
                    } else {
                        nanoTime = -1;
                    }
                    try {
                        TaskRunner.runTask(taskRunner2, task);
                    } catch (Throwable th) {
                        try {
                            // Keep the runner alive on another thread before propagating the failure
                            taskRunner2.backend.executor.execute(this);
                            throw th;
                        } catch (Throwable failure) {
                            // The rethrow just above always lands here, so the failure is logged
                            // once with its elapsed time and the original throwable goes on
                            // unchanged; if execute() itself throws, that exception is logged and
                            // thrown instead.
                            if (isLoggable) {
                                StorageUtils.logTask(task, taskQueue, "failed a run in ".concat(StorageUtils.formatDuration(System.nanoTime() - nanoTime)));
                            }
                            throw failure;
                        }
                    }
                    if (isLoggable) {
                        StorageUtils.logTask(task, taskQueue, "finished run in ".concat(StorageUtils.formatDuration(System.nanoTime() - nanoTime)));
                    }
                }
            case 4: {
                // Clicks the layout's end icon, then snaps its drawables to
                // their final state so no pressed-state animation is left showing.
                View view = ((TextInputLayout) this.target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            }
            case 5:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 6: {
                ToolbarMenuController menuController = (ToolbarMenuController) this.target;
                Window.Callback callback = menuController.windowCallback;
                Menu menu = menuController.getToolbarMenu();
                // Only a MenuBuilder gets the stop/start dispatching calls around the rebuild; any other Menu
                // is rebuilt without them.
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }
                // The menu is cleared and refilled through the window callback's create and
                // prepare steps, and is left empty if either returns false; dispatching restarts on both the
                // normal and the exception path, so every stop is matched.
                try {
                    menu.clear();
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } catch (Throwable th) {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                    throw th;
                }
                if (menuBuilder != null) {
                    menuBuilder.startDispatchingItemsChanged();
                }
                return;
            }
            case 7: {
                DrawerDragCallback dragCallback = (DrawerDragCallback) this.target;
                TranslucentDrawerLayout translucentDrawerLayout = (TranslucentDrawerLayout) dragCallback.drawerLayout;
                // The drag helper's l() value sets how far the drawer is brought in from its edge.
                int l = dragCallback.dragHelper.getEdgeSize();
                int gravity = dragCallback.gravity;
                // Gravity 3 is Gravity.LEFT and 5 is Gravity.RIGHT; any gravity other than 3 is
                // handled as the right edge.
                boolean leftEdge = gravity == 3;
                View drawer;
                int targetLeft;
                if (leftEdge) {
                    drawer = translucentDrawerLayout.findDrawerWithGravity(3);
                    // Example: a 300 px left drawer with l() of 20 gives targetLeft -280, leaving
                    // 20 px visible; with no drawer the target is just l().
                    targetLeft = (drawer != null ? -drawer.getWidth() : 0) + l;
                } else {
                    drawer = translucentDrawerLayout.findDrawerWithGravity(5);
                    // Example: a 1080 px wide layout with l() of 20 gives targetLeft 1060.
                    targetLeft = translucentDrawerLayout.getWidth() - l;
                }
                // Moves the drawer only if it is not already further out than the target and its
                // lock mode is 0, LOCK_MODE_UNLOCKED.
                if (drawer != null && (leftEdge && drawer.getLeft() < targetLeft || !leftEdge && drawer.getLeft() > targetLeft)
                        && translucentDrawerLayout.getDrawerLockMode(drawer) == 0) {
                    DrawerLayoutParams layoutParams = (DrawerLayoutParams) drawer.getLayoutParams();
                    // Settles the drawer toward targetLeft, marks it as peeking and closes the
                    // drawer on the opposite edge, so only one drawer peeks.
                    dragCallback.dragHelper.smoothSlideViewTo(drawer, targetLeft, drawer.getTop());
                    layoutParams.peeking = true;
                    translucentDrawerLayout.invalidate();
                    View otherDrawer = translucentDrawerLayout.findDrawerWithGravity(gravity == 3 ? 5 : 3);
                    if (otherDrawer != null) {
                        translucentDrawerLayout.closeDrawer(otherDrawer);
                    }
                    // Sends one ACTION_CANCEL (action 3) to every child so the touches they were
                    // tracking are dropped; the flag keeps this branch from sending it again while
                    // it stays true.
                    if (!translucentDrawerLayout.childrenCanceledTouch) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        int childCount = translucentDrawerLayout.getChildCount();
                        for (int i2 = 0; i2 < childCount; i2++) {
                            translucentDrawerLayout.getChildAt(i2).dispatchTouchEvent(obtain);
                        }
                        obtain.recycle();
                        translucentDrawerLayout.childrenCanceledTouch = true;
                    }
                }
                return;
            }
            case 8: {
                BaseTrashCleanFragment baseTrashCleanFragment = ((TrashScanListener) ((CleanResultHolder) this.target).callback).fragment;
                // Once the fragment is detached, nothing is shown and no cleaning starts.
                if (baseTrashCleanFragment.detached) {
                    return;
                }
                long j = baseTrashCleanFragment.trashSize;
                TrashCleanView trashCleanView = baseTrashCleanFragment.cleanView;
                if (trashCleanView != null) {
                    // Shows the scanned size only when the clean view exists, but the result follows
                    // either way (after the interstitial when one is ready), with the scanned size
                    // and the total cleaned so far.
                    trashCleanView.setCleanSize(j);
                }
                baseTrashCleanFragment = ((TrashScanListener) ((CleanResultHolder) this.target).callback).fragment;
                BaseTrashCleanFragment.showResultAfterAd(baseTrashCleanFragment, baseTrashCleanFragment.trashSize, baseTrashCleanFragment.cleanedSizeTotal);
                return;
            }
            case 9:
                ((AceCustomHorizontalScrollView) this.target).fullScroll(66);
                return;
            case 10: {
                UriObserveService uriObserveService = (UriObserveService) this.target;
                Uri uri = UriObserveService.MEDIA_URI;
                JobScheduler jobScheduler = uriObserveService.getSystemService(JobScheduler.class);
                // A content-URI trigger job fires only once, so a new job with id 2 watching
                // MEDIA_URI is scheduled before the current one finishes; flag 1,
                // FLAG_NOTIFY_FOR_DESCENDANTS, also reports changes under that URI.
                JobInfo.Builder builder = new JobInfo.Builder(2, new ComponentName(uriObserveService, UriObserveService.class));
                builder.addTriggerContentUri(new JobInfo.TriggerContentUri(UriObserveService.MEDIA_URI, 1));
                jobScheduler.schedule(builder.build());
                // false tells JobScheduler not to reschedule the finished job, since the new one
                // replaces it.
                uriObserveService.jobFinished(uriObserveService.jobParams, false);
                return;
            }
            case 11:
                ((VideoPlaylistPresenter) ((VariantHolder2) this.target).fourth).refreshList(true);
                return;
            case 12: {
                VideoWebChromeClient chromeClient = (VideoWebChromeClient) this.target;
                View view2 = chromeClient.customView;
                if (view2 != null) {
                    // The custom view is hidden and redrawn, and nothing happens
                    // when none is set.
                    view2.setVisibility(View.GONE);
                    chromeClient.customView.postInvalidate();
                }
                return;
            }
            case 13: {
                VideoWebChromeClient chromeClient = ((BrowserTab) this.target).chromeClient;
                if (chromeClient != null) {
                    chromeClient.onHideCustomView();
                }
                return;
            }
            case 14:
                ((ViewDragHelper) this.target).abort();
                return;
            case 15: {
                ViewPager viewPager = (ViewPager) this.target;
                // The pager is marked idle (SCROLL_STATE_IDLE) before its pages are populated.
                ViewPagerScrollEnd.endScroll(viewPager);
                return;
            }
            case 16: {
                BrowserTab browserTab = (BrowserTab) this.target;
                // The progress bar is shown first, and the URL is loaded only
                // if the web view exists.
                browserTab.progressBar.setVisibility(View.VISIBLE);
                String str = browserTab.currentPath;
                VideoWebView webView = browserTab.webView;
                if (webView != null) {
                    webView.loadUrl(str);
                }
                return;
            }
            case 17:
                ((PendingCall) this.target).complete(null);
                throw null;
            case 18:
                ((FileBrowserFragment) this.target).addressScrollView.fullScroll(66);
                return;
            case 19:
                BuglyAgents.notifyAgents((com.tencent.bugly.proguard.au) this.target);
                return;
            case 20:
                ((ClientConnection) this.target).connectClient();
                return;
            case 21: {
                ApiClient apiClient = ((ClientConnection) ((DelegatingHolder) this.target).target).client;
                // The message starts with the client's runtime class name, e.g. a client of class
                // X sends "X disconnecting because it was signed out."
                apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 22:
                ((SignInConnection) this.target).callbacks.onConnectionResult(new ConnectionResult(4, null, null));
                return;
            case 23:
                ((CastSeekBar) this.target).sendAccessibilityEvent(4);
                return;
            case 24:
                android.util.Log.d("CastRemoteDisplayLocalService", String.format("[Instance: %s] %s", (CastRemoteDisplayLocalService) this.target, "onCreate after delay. The local service been started: true"));
                return;
            case 25: {
                ConnectionStateTracker stateTracker = (ConnectionStateTracker) this.target;
                // The timeout check and setState(15) run under the shared LOCK, so no other state
                // change can come between them.
                synchronized (ConnectionStateTracker.LOCK) {
                    if (stateTracker.isTimedOut()) {
                        stateTracker.setState(15);
                    }
                }
                return;
            }
            case 26: {
                FloatingWindowController windowController = (FloatingWindowController) this.target;
                Activity activity = (Activity) windowController.activity;
                View view3 = (View) windowController.floatingView;
                if (view3 != null) {
                    // Outside picture-in-picture the floating view's layout is resized; inside it,
                    // MultiTaskRunnable with selector 6 is posted to the UI thread instead.
                    if (!activity.isInPictureInPictureMode()) {
                        try {
                            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view3.getLayoutParams();
                            if (layoutParams != null) {
                                // Height is the smaller of dimension nu and 60% of the screen
                                // height; e.g. a 2000 px screen caps it at 1200 px.
                                layoutParams.height = Math.min(activity.getResources().getDimensionPixelSize(R.dimen.nu), (int) (DisplayUtils.getScreenSize(activity)[1] * 0.6f));
                                // Wider than 640 dp, the width is fixed at 640 dp in pixels;
                                // otherwise -1, MATCH_PARENT, fills the width.
                                if (activity.getResources().getConfiguration().screenWidthDp > 640) {
                                    layoutParams.width = DisplayUtils.dpToPx(activity, 640);
                                } else {
                                    layoutParams.width = -1;
                                }
                                ((WindowManager) windowController.windowManager).updateViewLayout(view3, layoutParams);
                            }
                        } catch (RuntimeException e3) {
                            // The floating view may already be detached from the window
                        }
                    } else {
                        View pipView = (View) windowController.floatingView;
                        if (pipView != null) {
                            ((Activity) windowController.activity).runOnUiThread(new MultiTaskRunnable(windowController, 6, pipView, false));
                        }
                    }
                }
                return;
            }
            case 27: {
                zzjd timeoutReason = zzjd.EXECUTE_ASYNC_TIMEOUT;
                BillingResult response = BillingResponses.ASYNC_TIMEOUT;
                throw null;
            }
            case 28: {
                ServiceConnManager connManager = ((ManagedServiceConnection) this.target).manager;
                // When a service is held, its death recipient is unlinked before the reference is
                // dropped, so no death callback arrives later; notifyDisconnected() then runs.
                if (((IInterface) connManager.service) != null) {
                    Log.isLoggable("ServiceConnMgrImpl", 4);
                    IInterface iInterface = (IInterface) connManager.service;
                    iInterface.getClass();
                    iInterface.asBinder().unlinkToDeath(connManager.deathRecipient, 0);
                    connManager.service = null;
                    connManager.notifyDisconnected();
                }
                // connected is cleared on every run, even when no service was held.
                connManager.connected = false;
                return;
            }
            default: {
                // After logging the timeout, the consent task resolves to false; trySetResult does
                // nothing if the task was already completed.
                TaskCompletionSource completionSource = (TaskCompletionSource) this.target;
                AnalyticsConsentClient.LOGGER.log("get checkbox consent timed out");
                completionSource.trySetResult(Boolean.valueOf(false));
                return;
            }
        }
    }
}
