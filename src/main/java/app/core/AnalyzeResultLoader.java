/*
 * Drives one analysis screen load. loadPath resets the loader state, fills the activity's loading
 * view and titles, builds an AnalyzeTask and a fresh AnalyzeAdapter for the recycler view, posts
 * two delayed runnables on a main-looper handler and binds the interstitial ad's callback.
 * showResultIfReady polls every 100 ms until the ad wait time has passed or finished is set, then
 * reveals the results once and shows the interstitial when its status allows. release detaches the
 * current task's callback from the shared ListenerRegistry and clears the static currentPath.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.github.ads.AdUnits;
import com.github.ads.LoadStatus;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyzeResultLoader {

    public final AceAnalyzeActivity activity;
    public final RecyclerView recyclerView;
    /**
     * The task of the latest loadPath; release removes its callback from the registry and sets
     * this to null.
     */
    public AnalyzeTask currentTask = null;
    /**
     * Set true by release and back to false by each loadPath.
     */
    public boolean released = false;
    public boolean loaded = false;
    public int pendingCount = 0;
    /**
     * Set once showResultIfReady stops polling and reveals the results.
     */
    public boolean ready = false;
    /**
     * Raw list that loadPath clears and refills with the items for currentPath; the activity
     * copies it into its dataList.
     */
    public ArrayList items;
    /**
     * Starts as FAILED_TIME_OUT and is forced back to it when the wait time runs out before
     * finished is set.
     */
    public LoadStatus status = LoadStatus.FAILED_TIME_OUT;
    public boolean finished = false;
    /**
     * Recorded at the end of loadPath; showResultIfReady measures the ad wait time from here.
     */
    public long startTime = 0;
    /**
     * Bound to the main looper, so the timeout and polling runnables run on the UI thread, where
     * they may touch views.
     */
    public final AuthHandler handler = new AuthHandler(this, Looper.getMainLooper(), 3);
    /**
     * Posted 5000 ms after each loadPath and removed once the results are revealed.
     */
    public final AnalyzeTimeoutRunnable timeoutRunnable = new AnalyzeTimeoutRunnable(this, 0);

    public static void showResultIfReady(AnalyzeResultLoader analyzeResultLoader) {
        Handler handler = analyzeResultLoader.handler;
        AdUnits unitInterstitialAnalysis = AdUnits.UNIT_INTERS_ANALYSIS;
        long l = unitInterstitialAnalysis.getLoadWaitTime();
        // With a wait time of, say, 3000 ms and a startTime 1000 ms ago, timedOut is false, so
        // unless finished is set the check is posted again 100 ms later.
        boolean timedOut = System.currentTimeMillis() - analyzeResultLoader.startTime >= l;
        if (!timedOut && !analyzeResultLoader.finished) {
            handler.postDelayed(new AnalyzeTimeoutRunnable(analyzeResultLoader, 1), 100);
            return;
        }
        // Only a timeout without finished overrides the status; a finished load keeps the status
        // it already had.
        if (timedOut && !analyzeResultLoader.finished) {
            analyzeResultLoader.status = LoadStatus.FAILED_TIME_OUT;
        }
        analyzeResultLoader.ready = true;
        handler.removeCallbacks(analyzeResultLoader.timeoutRunnable);
        AceAnalyzeActivity aceAnalyzeActivity = analyzeResultLoader.activity;
        // loadingDone stops the results from being revealed twice; loadPath resets it to false for
        // each new load.
        if (!aceAnalyzeActivity.loadingDone) {
            aceAnalyzeActivity.loadingDone = true;
            aceAnalyzeActivity.analysisContainer.setVisibility(View.VISIBLE);
            aceAnalyzeActivity.loadingContentView.setVisibility(View.GONE);
            // The status is read from the activity's presenter, not from the loader passed in.
            AnalyzeResultLoader analyzeResultLoader2 = aceAnalyzeActivity.analysisPresenter;
            if (analyzeResultLoader2 != null) {
                LoadStatus status = analyzeResultLoader2.status;
                LoadStatus loadStatus2 = LoadStatus.SUCCESS;
                // A non-success status is upgraded to PARALLEL_SUCCESS when the interstitial
                // already has a ready ad; for example, FAILED_TIME_OUT with a ready ad still shows
                // it.
                if (status != loadStatus2 && aceAnalyzeActivity.interstitialAd.hasReadyAd()) {
                    status = LoadStatus.PARALLEL_SUCCESS;
                }
                if (status == loadStatus2 || status == LoadStatus.PARALLEL_SUCCESS) {
                    aceAnalyzeActivity.interstitialAd.show(null);
                }
                // The status, upgraded or not, is reported for the analysis interstitial unit.
                AnimatorAdapter.reportLoadResult(unitInterstitialAnalysis, status);
            }
        }
    }

    public AnalyzeAdapter adapter;

    public AnalyzeResultLoader(AceAnalyzeActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    /**
     * Unregisters the current task's callback and clears the shared currentPath. Off the main
     * thread the registry is cleared inline; on the main thread a BackgroundTask runs through
     * AppExecutors instead.
     */
    public final void release() {
        final ListenerRegistry manager = ListenerRegistry.INSTANCE;

        if (currentTask != null) {
            AnalyzeCallback listener = currentTask.callback;
            CopyOnWriteArrayList listeners = manager.listeners;
            if (listener != null && !listeners.isEmpty()) {
                listeners.remove(listener);
            }
            currentTask = null;
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {
            manager.clearAll();
        } else {
            BackgroundTask runnable = new BackgroundTask(9);
            AppExecutors.execute(runnable);
        }
        currentPath = "";
        released = true;
    }


    /**
     * Static, so every loader shares the path of the last loadPath until release clears it.
     */
    public static String currentPath;

    /**
     * Order matters: currentPath is set before the items, titles and task read it, and startTime
     * is taken only after both delayed runnables are posted.
     */
    public final void loadPath(String str) {
        AceAnalyzeActivity aceAnalyzeActivity = activity;
        if (aceAnalyzeActivity != null) {
            aceAnalyzeActivity.loadingDone = false;
        }
        currentPath = str;
        released = false;
        loaded = false;
        pendingCount = 0;
        ArrayList arrayList = items;
        // An existing list is cleared rather than replaced, so any reference to it sees the new
        // contents.
        if (arrayList == null) {
            items = new ArrayList<>();
        } else {
            arrayList.clear();
        }
        ArrayList arrayList2 = items;
        Client.getInstance();
        // Loaded here with no analysis type; the task below loads the same path again with the
        // activity's analysisFrom.
        ArrayList menuItems = Client.loadItems(currentPath, null);
        arrayList2.addAll(menuItems);
        AceAnalyzeActivity aceAnalyzeActivity2 = activity;
        if (aceAnalyzeActivity2 != null) {
            aceAnalyzeActivity2.loadingContentView.setVisibility(View.VISIBLE);
            aceAnalyzeActivity2.loadingAdapter = new LoadingAdapter(aceAnalyzeActivity2);
            aceAnalyzeActivity2.loadingRecyclerView.setAdapter(aceAnalyzeActivity2.loadingAdapter);
            aceAnalyzeActivity2.dataList.clear();
            // Copies from the activity's presenter; when that presenter is this loader, these are
            // the items just loaded.
            aceAnalyzeActivity2.dataList.addAll(aceAnalyzeActivity2.analysisPresenter.items);
            // The title comes from the first matching path kind: app, recent, favourite, remote or
            // SMB, trash or archive, category, storage, and a default string otherwise.
            if (PathUtils.isAppPath(aceAnalyzeActivity2.currentPath)) {
                aceAnalyzeActivity2.setTitle(aceAnalyzeActivity2.getString(R.string.bq));
            } else {
                if (PathUtils.isRecentPath(aceAnalyzeActivity2.currentPath)) {
                    aceAnalyzeActivity2.setTitle(aceAnalyzeActivity2.getString(R.string.bu));
                } else if (PathUtils.isFavoritePath(aceAnalyzeActivity2.currentPath)) {
                    aceAnalyzeActivity2.setTitle(aceAnalyzeActivity2.getString(R.string.bs));
                } else if (PathUtils.isRemotePath(aceAnalyzeActivity2.currentPath) || PathUtils.isSmbPath(aceAnalyzeActivity2.currentPath)) {
                    aceAnalyzeActivity2.setTitle(aceAnalyzeActivity2.getString(R.string.c3));
                } else if (PathUtils.isTrashPath(aceAnalyzeActivity2.currentPath) || PathUtils.isArchivePath(aceAnalyzeActivity2.currentPath)) {
                    aceAnalyzeActivity2.setTitle(aceAnalyzeActivity2.getString(R.string.c0));
                } else {
                    if (PathUtils.isCategoryPath(aceAnalyzeActivity2.currentPath)) {
                        aceAnalyzeActivity2.setTitle(aceAnalyzeActivity2.getString(R.string.bo));
                    } else if (PathUtils.isStoragePath(aceAnalyzeActivity2.currentPath)) {
                        // A storage root that contains the path names the volume (external volumes
                        // use the mounted or unmounted string), followed by the np string; a path
                        // inside a root gets the br string. For example, path /storage/emulated
                        // matches root /storage/emulated/0 through the first test.
                        Iterator iterator = PathUtils.getStorageRoots().iterator();
                        while (iterator.hasNext()) {
                            String s = (String) iterator.next();
                            if (s.contains(aceAnalyzeActivity2.currentPath)) {
                                String volumeLabel = PathUtils.getVolumeLabel(s);
                                if (PathUtils.isExternalVolume(s, true)) {
                                    volumeLabel = PathUtils.isVolumeMounted(App.appContext, s)
                                            ? aceAnalyzeActivity2.getString(R.string.ahz)
                                            : aceAnalyzeActivity2.getString(R.string.ahy);
                                }
                                aceAnalyzeActivity2.setTitle(StringHelpers.appendWithSeparator(volumeLabel, " ")
                                        .append(aceAnalyzeActivity2.getString(R.string.np)).toString());
                                break;
                            }
                            if (aceAnalyzeActivity2.currentPath.contains(s)) {
                                aceAnalyzeActivity2.setTitle(aceAnalyzeActivity2.getString(R.string.br));
                                break;
                            }
                        }
                    } else {
                        aceAnalyzeActivity2.setTitle(aceAnalyzeActivity2.getString(R.string.k5));
                    }
                }
            }
            aceAnalyzeActivity2.loadingAdapter.refresh();
            // Only storage paths show the literal path in the loading text; every other kind shows
            // a fixed string.
            if (PathUtils.isStoragePath(aceAnalyzeActivity2.currentPath)) {
                aceAnalyzeActivity2.loadingPathText.setText(aceAnalyzeActivity2.currentPath);
            } else {
                aceAnalyzeActivity2.loadingPathText.setText(R.string.bv);
            }
            aceAnalyzeActivity2.analysisContainer.setVisibility(View.GONE);
            String path = aceAnalyzeActivity2.currentPath;
            String str2 = "";
            if (!PathUtils.isAppPath(path)) {
                if (PathUtils.isRecentPath(path)) {
                    str2 = aceAnalyzeActivity2.getString(R.string.bu);
                    aceAnalyzeActivity2.categoryText.setText(str2);
                } else if (PathUtils.isTrashPath(path) || PathUtils.isArchivePath(path)) {
                    str2 = aceAnalyzeActivity2.getString(R.string.c0);
                    aceAnalyzeActivity2.categoryText.setText(str2);
                } else if (PathUtils.isRemotePath(path) || PathUtils.isSmbPath(path)) {
                    str2 = aceAnalyzeActivity2.getString(R.string.c3);
                    aceAnalyzeActivity2.categoryText.setText(str2);
                } else if (PathUtils.isFavoritePath(path)) {
                    str2 = aceAnalyzeActivity2.getString(R.string.bs);
                    aceAnalyzeActivity2.categoryText.setText(str2);
                } else if (PathUtils.isCategoryPath(path)) {
                    aceAnalyzeActivity2.categoryText.setText(aceAnalyzeActivity2.getString(R.string.bo));
                } else {
                    if (PathUtils.isStoragePath(path)) {
                        for (String storage : PathUtils.getStorageRoots()) {
                            if (storage.contains(path)) {
                                String name = PathUtils.getVolumeLabel(storage);
                                if (PathUtils.isExternalVolume(storage, true)) {
                                    name = PathUtils.isVolumeMounted(App.appContext, storage)
                                            ? aceAnalyzeActivity2.getString(R.string.ahz)
                                            : aceAnalyzeActivity2.getString(R.string.ahy);
                                }
                                str2 = FileUtils2.buildLabel(name).append(aceAnalyzeActivity2.getString(R.string.np)).toString();
                                break;
                            }
                            // Unlike the title loop, this match does not break, so a later root
                            // that contains the path can still overwrite str2.
                            if (path.contains(storage)) {
                                str2 = aceAnalyzeActivity2.getString(R.string.br);
                            }
                        }
                    } else {
                        str2 = aceAnalyzeActivity2.getString(R.string.k5);
                    }
                    aceAnalyzeActivity2.categoryText.setText(str2);
                }
            } else if (path.startsWith("app://p/")) {
                aceAnalyzeActivity2.findViewById(R.id.ll_addressbar).setVisibility(View.GONE);
            } else {
                aceAnalyzeActivity2.categoryText.setText(aceAnalyzeActivity2.getString(R.string.bq));
            }
        }
        // Timeout fallback: timeoutRunnable runs after 5000 ms unless showResultIfReady has
        // removed it first.
        handler.postDelayed(timeoutRunnable, 5000);

        String path = currentPath;

        WrapperHolder callback = new WrapperHolder(this, 5);

        // The task gets its own lock object, and its items are loaded while that lock is held, so
        // code that synchronises on task.lock waits for the load.
        AnalyzeTask task = new AnalyzeTask();
        Object mutex = new Object();
        task.lock = mutex;
        task.callback = new AnalyzeCallback(task, 1);
        task.path = path;
        task.holder = callback;
        currentTask = task;

        String analysisType = activity.analysisFrom;

        synchronized (mutex) {
            Client.getInstance();
            task.items = Client.loadItems(path, analysisType);
        }

        // The adapter of an earlier load is replaced, so it stops hearing subscription changes.
        if (adapter != null) {
            SubscriptionManager.getInstance().removeListener(adapter);
        }
        adapter = new AnalyzeAdapter();
        // The adapter gets a copy-on-write list filled from the task's items; the list stays empty
        // when the load returned null.
        CopyOnWriteArrayList tempItems = new CopyOnWriteArrayList<>();
        adapter.items = tempItems;
        adapter.activity = activity;

        final SubscriptionManager subscriptionManager = SubscriptionManager.getInstance();
        // Registered before the adapter goes on screen; the next loadPath removes it again.
        subscriptionManager.addListener(adapter);

        ArrayList taskItems = currentTask.items;
        if (taskItems != null) {
            tempItems.clear();
            tempItems.addAll(taskItems);
        }

        recyclerView.setAdapter(adapter);
        adapter.refresh();

        SubscriptionManager.getInstance();
        PrefsManager.getInstance();

        handler.postDelayed(new BackgroundTask2(this, 14), 1000);
        startTime = System.currentTimeMillis();
        final AceAnalyzeActivity captured = activity;
        // The ad callback is bound to this loader only when an activity is present.
        if (captured != null)
            captured.interstitialAd.setCallback(new ServiceRef(this, 5));
    }
}
