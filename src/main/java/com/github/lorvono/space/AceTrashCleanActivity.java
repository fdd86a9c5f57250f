/*
 * Hosts the trash scan-and-clean screen inside a single TrashCleanFragment. onCreate records the
 * open time, clears fragments left over from a previous instance and adds a fresh one. It then
 * either runs CleanerStartHelper on a background executor or marks the fragment to scan when it
 * starts. TrashCleanListener callbacks do no UI work; they queue numbered CleanHandler messages: 0
 * scan started, 1 item cleaned, 2 finished, 3 paused, 4 size update, 5 clean started. onDestroy
 * cancels the scan and drops view, timer, handler, listener, ad and cache references.
 */
package com.github.lorvono.space;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vallenix.fileexplorer.App;
import com.github.ads.AdUnits;
import com.github.ads.LoadStatus;
import com.github.lorvono.base.AceCleanerBaseActivity;
import com.github.lorvono.trash.TrashType;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.AccessibilityHolder;
import app.core.ActivityBackPressedCallback;
import app.core.AnimatorAdapter;
import app.core.CleanHandler;
import app.core.CleanProgressInfo;
import app.core.CleanerStartHelper;
import app.core.CoroutineRunner;
import app.core.AdLoader;
import app.core.PrefsManager;
import app.core.ProgressListener;
import app.core.ScanTypeResult;
import app.core.TaskRunnable4;
import app.core.AppExecutors;
import app.core.TrashCleanFragment;
import app.core.TrashCleanListener;
import app.core.TrashDataCache;
import app.core.TrashSizeInfo;
import app.core.ViewMemoryUtils;

public class AceTrashCleanActivity extends AceCleanerBaseActivity implements TrashCleanListener {
    public static final int defaultMode;
    public TrashCleanFragment cleanFragment;
    public TrashCleanFragment currentFragment;
    public CleanHandler handler;
    public AdLoader interstitialAd;
    public long lastScanTime = 0;
    /**
     * Maps each TrashType to the uptime in milliseconds at which onTrashTypeFound last reported
     * it.
     */
    public final ConcurrentHashMap lastUpdateTimes = new ConcurrentHashMap();
    public LoadStatus loadStatus = LoadStatus.FAILED_TIME_OUT;
    public AdLoader preInterstitialAd;
    public final ArrayList pendingList = new ArrayList();
    public boolean adShown = false;
    /**
     * Size updates are forwarded to the handler only while this is non-null; onDestroy cancels it
     * and clears it.
     */
    public ProgressListener trashScanner = null;
    /** Each type's size as the scan reported it, for a fragment that joins a running scan. */
    public final ArrayList scanResults = new ArrayList();

    static {
        defaultMode = 0;
    }

    /**
     * Both launch helpers put the source under "key_from", which onCreate reads back. Use this one
     * when the context is not an Activity.
     */
    public static Intent createIntentNewTask(Context context, String str) {
        Intent intent = new Intent(context, AceTrashCleanActivity.class);
        intent.putExtra("key_from", str);
        // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Starts without FLAG_ACTIVITY_NEW_TASK, so the context should be an Activity.
     */
    public static void launchFrom(Context context, String str) {
        Intent intent = new Intent(context, AceTrashCleanActivity.class);
        intent.putExtra("key_from", str);
        context.startActivity(intent);
    }

    /**
     * Animation pairs are chosen by i: 1, 0, or anything else. Only 0 changes which fragment is
     * current, by making cleanFragment current. For any other value the same fragment is hidden
     * and shown again in one transaction.
     */
    public final void switchFragment(int i) {
        BaseTrashCleanFragment baseTrashCleanFragment = this.currentFragment;
        if (baseTrashCleanFragment != null) {
            // The scanner is captured before the switch and handed to whichever fragment ends up
            // shown, so the scan carries over.
            ProgressListener progressListener = baseTrashCleanFragment.scanner;
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.getClass();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            this.currentFragment.scanOnStart = false;
            if (i == 1) {
                transaction.setCustomAnimations(R.anim.v, R.anim.u);
            } else if (i == 0) {
                transaction.setCustomAnimations(R.anim.t, R.anim.w);
            } else {
                transaction.setCustomAnimations(R.anim.ap, R.anim.aq);
            }
            transaction.hide(this.currentFragment);
            if (i == 0) {
                SystemClock.uptimeMillis();
                TrashCleanFragment trashCleanFragment = this.cleanFragment;
                if (trashCleanFragment != null) {
                    transaction.show(trashCleanFragment);
                    this.currentFragment = this.cleanFragment;
                }
            }
            transaction.show(this.currentFragment);
            // Allows the switch after state has been saved, as from onNewIntent, at the cost of
            // losing it if the activity is recreated.
            transaction.commitAllowingStateLoss();
            BaseTrashCleanFragment shownFragment = this.currentFragment;
            shownFragment.scanOnStart = true;
            shownFragment.scanner = progressListener;
        }
    }

    @Override
    public final void onCleanFinished() {
        // Each callback only queues a message; CleanHandler decides what the code means.
        this.handler.obtainMessage(2).sendToTarget();
    }

    @Override
    public final void onCleanPaused(boolean z) {
        Message obtainMessage = this.handler.obtainMessage(3);
        // The boolean travels as arg1, 1 for true and 0 for false.
        obtainMessage.arg1 = z ? 1 : 0;
        obtainMessage.sendToTarget();
    }

    @Override
    public final void onCleanStarted(boolean z) {
        Message obtainMessage = this.handler.obtainMessage(5);
        obtainMessage.arg1 = z ? 1 : 0;
        // Delivered 2000 ms later. If the activity is destroyed first, removeCallbacksAndMessages
        // in onDestroy drops it.
        this.handler.sendMessageDelayed(obtainMessage, 2000);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Wall-clock time, written on every open regardless of whether a clean happens.
        PrefsManager.getInstance().putLong("key_last_clean_time", System.currentTimeMillis());
        ((NotificationManager) getSystemService("notification")).cancel(39560000);
        String stringExtra = getIntent().getStringExtra("key_from");
        CoroutineRunner.getPrefs(App.instance).edit().putLong("back_trash_scan_t_quick", 0).apply();
        AnimatorAdapter.putProperty("lp_cleaner_from", stringExtra);
        AdLoader adHelper = new AdLoader(this, AdUnits.UNIT_INTERS_CLEANER_PRE);
        this.interstitialAd = adHelper;
        adHelper.setCallback(new AccessibilityHolder(this, 5));
        this.handler = new CleanHandler(this, 0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        List fragments = fragmentManager.getFragments();
        // Fragments restored after recreation are removed, and commitNow applies the removal
        // synchronously, so only the new TrashCleanFragment below is present.
        if (fragments != null && !fragments.isEmpty()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Iterator it = fragments.iterator();
            while (it.hasNext()) {
                Fragment fragment = (Fragment) it.next();
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitNow();
        }
        TrashCleanFragment trashCleanFragment = new TrashCleanFragment();
        this.cleanFragment = trashCleanFragment;
        this.currentFragment = trashCleanFragment;
        FragmentTransaction addTransaction = fragmentManager.beginTransaction();
        addTransaction.add(android.R.id.content, this.currentFragment, (String) null);
        addTransaction.commit();
        // When pendingCheck is set, scanOnStart is left at its default and startup goes through
        // CleanerStartHelper on AppExecutors. Otherwise the fragment scans as soon as it starts.
        if (AnimatorAdapter.pendingCheck) {
            CleanerStartHelper startHelper = new CleanerStartHelper(this);
            AppExecutors.execute(new TaskRunnable4(14, this, startHelper));
        } else {
            this.currentFragment.scanOnStart = true;
        }
        // The back callback is tied to this activity's lifecycle and is removed with it.
        getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 8));
        sendBroadcast(new Intent("ace_open_clean_action"));
    }

    @Override
    public final void onDestroy() {
        // Teardown order: cancel the scan, release the clean view's circle drawables, timers and
        // handler, detach the cleaning content and null the fragment's fields, then clear this
        // activity's handler, scanner, views, ads and shared cache.
        super.onDestroy();
        BaseTrashCleanFragment baseTrashCleanFragment = this.cleanFragment;
        if (baseTrashCleanFragment != null) {
            baseTrashCleanFragment.cancelScan(false);
            TrashCleanFragment trashCleanFragment = this.cleanFragment;
            TrashCleanView trashCleanView = trashCleanFragment.cleanView;
            if (trashCleanView != null) {
                TrashCircleView trashCircleView = trashCleanView.circleView;
                if (trashCircleView.background != null) {
                    trashCircleView.background = null;
                }
                if (trashCircleView.foreground != null) {
                    trashCircleView.foreground = null;
                }
                if (trashCircleView.listener != null) {
                    trashCircleView.listener = null;
                }
                Timer timer = trashCleanView.timer;
                if (timer != null) {
                    timer.cancel();
                    trashCleanView.timer = null;
                }
                TimerTask timerTask = trashCleanView.timerTask;
                if (timerTask != null) {
                    timerTask.cancel();
                    trashCleanView.timerTask = null;
                }
                Handler handler2 = trashCleanView.handler;
                if (handler2 != null) {
                    // Only message codes 1, 2 and 3 are removed before the view's handler
                    // reference is dropped.
                    handler2.removeMessages(1);
                    trashCleanView.handler.removeMessages(2);
                    trashCleanView.handler.removeMessages(3);
                    trashCleanView.handler = null;
                }
            }
            Handler handler3 = this.handler;
            if (handler3 != null) {
                handler3.removeMessages(1);
            }
            ViewGroup viewGroup = (ViewGroup) trashCleanFragment.findView(R.id.whole_layout);
            if (viewGroup != null) {
                viewGroup.removeView(trashCleanFragment.cleaningContentView);
            }
            trashCleanFragment.adapter = null;
            trashCleanFragment.pendingGroup = null;
            trashCleanFragment.listener = null;
            this.cleanFragment = null;
        }
        this.currentFragment = null;
        CleanHandler cleanHandler = this.handler;
        if (cleanHandler != null) {
            // A null token removes every pending callback and message, including the delayed code
            // 5 from onCleanStarted.
            cleanHandler.removeCallbacksAndMessages((Object) null);
        }
        ProgressListener progressListener = this.trashScanner;
        if (progressListener != null) {
            // The scanner is marked cancelled and loses its listeners before the reference is
            // dropped.
            progressListener.cancelled = true;
            CopyOnWriteArrayList copyOnWriteArrayList = progressListener.listeners;
            if (copyOnWriteArrayList != null) {
                copyOnWriteArrayList.clear();
            }
            this.trashScanner = null;
        }
        int i = ViewMemoryUtils.initState;
        // Any failure while releasing views is only printed, so ad destruction and cache clearing
        // below still run.
        try {
            ViewMemoryUtils.releaseViews(findViewById(16908290));
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                decorView.setBackground(null);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        AdLoader adHelper = this.interstitialAd;
        if (adHelper != null) {
            adHelper.destroy();
        }
        AdLoader adHelper2 = this.preInterstitialAd;
        if (adHelper2 != null) {
            adHelper2.destroy();
        }
        // Empties both cached collections, then nulls the singleton field.
        TrashDataCache cache = TrashDataCache.getInstance();
        cache.cachedItems.clear();
        cache.cachedGroups.clear();
        TrashDataCache.instance = null;
    }

    @Override
    public final void onItemCleaned(int i, long j, String str, boolean z) {
        CleanProgressInfo progressInfo = new CleanProgressInfo(i, j, str, z);
        // Removing any queued code 1 first keeps at most one progress message pending, so fast
        // updates collapse to the latest one.
        this.handler.removeMessages(1);
        this.handler.obtainMessage(1, progressInfo).sendToTarget();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new "key_from". If another
        // fragment is showing, the view returns to the clean fragment.
        setIntent(intent);
        if (this.currentFragment != this.cleanFragment) {
            switchFragment(0);
        }
    }

    @Override
    public final void onScanStarted() {
        SystemClock.uptimeMillis();
        // Wall-clock time of the most recent scan start.
        this.lastScanTime = System.currentTimeMillis();
        this.handler.sendEmptyMessage(0);
    }

    @Override
    public final void onScanStateChanged(boolean z) {
        if (z) {
            SystemClock.uptimeMillis();
        } else {
            SystemClock.uptimeMillis();
        }
    }

    @Override
    public final void onTrashSizeUpdated(boolean z, TrashType trashType, long j) {
        ConcurrentHashMap concurrentHashMap = this.lastUpdateTimes;
        if (concurrentHashMap.containsKey(trashType)) {
            SystemClock.uptimeMillis();
            ((Long) concurrentHashMap.get(trashType)).getClass();
            trashType.name();
        }
        // Appended on every call, so a type reported twice appears twice.
        scanResults.add(new ScanTypeResult(trashType, j));
        // A size update reaches the handler as code 4 only while a scanner is attached.
        if (this.trashScanner != null) {
            TrashSizeInfo sizeInfo = new TrashSizeInfo(z, trashType, j);
            this.handler.obtainMessage(4, sizeInfo).sendToTarget();
        }
    }

    @Override
    public final void onTrashTypeFound(TrashType trashType) {
        Long valueOf = Long.valueOf(SystemClock.uptimeMillis());
        // put overwrites any earlier time, so a type found again keeps only its latest uptime.
        this.lastUpdateTimes.put(trashType, Long.valueOf(valueOf.longValue()));
    }
}
