/*
 * Runs a trash scan-and-clean screen. A shared scanner (ProgressListener) reports progress, found
 * paths and per-type sizes through the callback methods, and these fill an expandable list of
 * trash groups that subclasses build with fillGroups and the type-to-group map from setTypeMap.
 * The state field starts at STATE_CLEANING while scanning and becomes STATE_CLEANED in
 * onScanFinished; a bottom-button tap then deletes the selected items on a background thread and
 * stores the freed size in preferences. Once the interstitial ad has loaded or timed out,
 * showCleanResult moves to STATE_CLEAN_BANNER_SHOWED. Lifecycle hooks record when the fragment was
 * hidden, and resumeScanIfNeeded uses that time to reuse, continue or restart a scan. onAttach
 * must run before onCreateView, because it creates the dialogs, the type map and animHelper that
 * later code reads.
 */
package com.github.lorvono.space;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.github.ads.AdUnits;
import com.github.ads.LoadStatus;
import com.github.lorvono.common.ui.CleanerCommonProgressBarBlueLight;
import com.github.lorvono.common.ui.view.AceAnimatedExpandableListView;
import com.github.lorvono.common.ui.view.FunctionRecommendPullToZoomLayout;
import com.github.lorvono.trash.TrashItem;
import com.github.lorvono.trash.TrashType;
import com.caldevia.file.manager.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.core.AdLoader;
import app.core.AdWaitTask;
import app.core.AnimatorAdapter;
import app.core.ApkReportPrefs;
import app.core.AppUtils2;
import app.core.BackPressHandler;
import app.core.BaseFragment;
import app.core.ConfirmDialog;
import app.core.TrashScanCache;
import app.core.CleanedTotalListener;
import app.core.CleaningListAdapter;
import app.core.CleanupTask;
import app.core.CommonAppUtils;
import app.core.CoroutineRunner;
import app.core.DeferredTask;
import app.core.DelegatingHolder;
import app.core.DismissDialogListener;
import app.core.FadeAnimationListener;
import app.core.FileTrashGroup;
import app.core.FragmentListener;
import app.core.FragmentTask;
import app.core.GroupCache;
import app.core.HeightUpdateListener;
import app.core.HistoryListener;
import app.core.ItemComparator;
import app.core.Logger2;
import app.core.LogoClickListener;
import app.core.MediaPositionTracker;
import app.core.MediaResultCache;
import app.core.MultiCallbackHandler;
import app.core.PlaylistLoaderTask;
import app.core.ProgressListener;
import app.core.PullZoomTask;
import app.core.Request;
import app.core.ScanProgressCallback;
import app.core.ScanTypeResult;
import app.core.ScannedPaths;
import app.core.SettingsClickListener;
import app.core.ShrinkAnimationListener;
import app.core.TargetRef;
import app.core.StartCleanListener;
import app.core.StringHelpers;
import app.core.AppExecutors;
import app.core.TextReader;
import app.core.TitleBar;
import app.core.TrashCleanListener;
import app.core.TrashGroup;
import app.core.TrashGroupAdapter;
import app.core.TrashItemNode;
import app.core.TrashNode;
import app.core.TrashScanCallback;
import app.core.TrashScanConfig;
import app.core.TrashScanListener;
import app.core.TrashScanResult;
import app.core.TypeSlotState;
import app.core.ViewAnimations;

public abstract class BaseTrashCleanFragment extends BaseFragment implements TrashScanCallback, View.OnClickListener, TrashCleanListener, ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupClickListener, ScanProgressCallback, ExpandableListView.OnChildClickListener, DialogInterface.OnDismissListener, AdapterView.OnItemLongClickListener, BackPressHandler {
    /**
     * Host activity, cast in onAttach. It also holds the shared trashScanner, its cleanFragment,
     * the scanResults replayed on resume, and the interstitialAd that a clean creates.
     */
    public AceTrashCleanActivity activity;
    /**
     * Current scan, shared with activity.trashScanner and activity.cleanFragment.scanner.
     * resetScan replaces it, and resumeScanIfNeeded may rebuild it from a cached result; most
     * handlers read scanner.result without a null check.
     */
    public ProgressListener scanner;
    /**
     * Reused by showConfirmDialog for the start-clean and error prompts, and dismissed together
     * with resultDialog when a scan finishes or the result card appears.
     */
    public ConfirmDialog cleanDialog;
    public ConfirmDialog resultDialog;
    /**
     * Replaced by createAdapter whenever the group list is rebuilt or empty groups are dropped, so
     * hold no other reference to it; updateBottomButton, onClick and onActivityResult walk its
     * groups list.
     */
    public TrashGroupAdapter adapter;
    public TitleBar titleBarHolder;
    public TextView bottomButton;
    public LinearLayout topContent;
    public AceAnimatedExpandableListView expandableList;
    public TrashCleanView cleanView;
    public TrashCleanLayout cleanLayout;
    public CleanerCommonProgressBarBlueLight progressBar;
    public LinearLayoutCompat cleaningContentView;
    public ListView cleanedListView;
    /**
     * Filled with every checked item when cleaning starts; it backs the CleaningListAdapter of
     * cleanedListView.
     */
    public ArrayList cleanedItems;
    public TextView sizeText;
    public TextView unitText;
    public TextView pathInfoView;
    public ConfirmDialog dialog;
    /**
     * Holds one of the STATE_ constants below; 11 is STATE_CLEANING, the value while a scan runs.
     */
    public int state = 11;
    /**
     * Points back at this fragment (set in onAttach) and is handed to the height-animation
     * listeners in refreshSize and resetScan.
     */
    public TargetRef animHelper;
    /**
     * Set by showCleanComplete; together with STATE_CLEANED it stops resumeScanIfNeeded from
     * starting a new scan over the finished screen.
     */
    public boolean scanDone = false;
    /**
     * Maps a group index to its TypeSlotState: the bits of trash types still to report and the
     * size summed so far. rebuildList fills it and onTrashSizeUpdated consumes it.
     */
    public final SparseArray slotStates = new SparseArray();
    /**
     * Selected size read when cleaning starts; onClick formats it into sizeText and unitText.
     */
    public long cleaningSize;
    /**
     * Sum of the stored quick and deep cleaned totals, read before the current clean's size is
     * added to the quick total.
     */
    public long cleanedSizeTotal = 0L;
    /** Freed by the last clean (set when cleaning completes). */
    public long cleanedSize;
    /** A wait dialog shown while cleaning, if any; closed when cleaning completes. */
    public Dialog progressDialog;
    /**
     * Set in onDetach; after that onScanFinished returns without touching the views.
     */
    public boolean detached;
    /**
     * Makes onScanFinished do its list and button work only once per scan; resetScan clears it for
     * the next scan.
     */
    public boolean scanRunning;
    /**
     * Top margin of whichever list is visible, taken just before cleanView's height animation.
     */
    public int topOffset;
    public Animation fadeInAnimation;
    /**
     * Last progress value passed to onItemCleaned. maxProgress keeps the highest value seen; it
     * starts at 0 because progress is still 0 when the field initializers run.
     */
    public int progress;
    public int maxProgress = progress;
    /** The progress bar's creep toward maxProgress (TaskRunnable6 kind 27): shown value, target and last change time. */
    public int pendingCount;
    public int pendingTotal;
    public long timestamp;
    /**
     * Layout params of the expandable and cleaning lists, taken in onCreateView. refreshSize reads
     * their topMargin.
     */
    public RelativeLayout.LayoutParams listLayoutParams;
    public RelativeLayout.LayoutParams cleanListLayoutParams;
    /**
     * Set when a details screen (request 0 or 1) returns, so the next resumeScanIfNeeded returns
     * once without rescanning and then clears it.
     */
    public boolean skipResumeScan;
    /**
     * Wall-clock time of the last hide or stop; 0 means never hidden. resumeScanIfNeeded compares
     * it with now for its one-hour reuse window.
     */
    public long hiddenTime;
    /**
     * When true, onStart and onStop do the same resume and hide bookkeeping as onHiddenChanged.
     */
    public boolean scanOnStart;
    /**
     * Whether the scanner was still running at hide time; resumeScanIfNeeded uses it to decide
     * whether to replay the finish handling.
     */
    public boolean scanningOnHide;
    public FragmentListener listener;
    public GroupCache groupCache;
    public long trashSize;
    public int scanCount = 0;
    public int cleanCount = 0;
    /**
     * TrashType to group index, filled by the subclass in setTypeMap; rebuildList and
     * onTrashSizeUpdated use it to route per-type sizes to groups.
     */
    public HashMap typeGroupIndex;
    /**
     * While true, resumeScanIfNeeded does nothing; onDismiss clears it.
     */
    public boolean dialogShowing;
    public FunctionRecommendPullToZoomLayout pullZoomLayout = null;
    /**
     * Given to progressBar in onCreateView as its animation callback.
     */
    public final MediaPositionTracker animationCallback = new MediaPositionTracker(this);
    /**
     * Kept parallel to the adapter's groups: whenever a group leaves the adapter list, the entry
     * at the same index is removed here too.
     */
    public final ArrayList visibleGroups = new ArrayList();
    public TrashScanListener scanListener;
    /**
     * Group and item whose details screen was opened with request code 0. onActivityResult
     * subtracts deleted sizes from them and then sets both back to null.
     */
    public TrashGroup pendingGroup;
    public TrashItem pendingItem;

    /**
     * Subclass hook that binds the group list to the list view.
     */
    public abstract void bindGroupList(ExpandableListView listView, ArrayList groups);

    /**
     * Subclass hook that adds the groups to show to the first list and mirrors them in the second
     * (visibleGroups); rebuildList clears both first.
     */
    public abstract void fillGroups(ArrayList groups, ArrayList visible);

    /**
     * Subclass hook that fills the empty map passed from onAttach with TrashType to group index.
     */
    public abstract void setTypeMap(HashMap map);

    public abstract void setupTitleBar(TitleBar holder);

    /**
     * Values of state. resetScan sets STATE_CLEANING; onScanFinished and showCleanComplete set
     * STATE_CLEANED; showCleanResult sets STATE_CLEAN_BANNER_SHOWED. onClick and
     * resumeScanIfNeeded branch on these values.
     */
    private static final int STATE_CLEANING = 11;
    private static final int STATE_CLEANED = 12;
    private static final int STATE_ERROR = 13;
    private static final int STATE_CLEAN_BANNER_SHOWED = 14;

    /**
     * Outcome of the interstitial load as decided by showResultAfterAd; it stays FAILED_TIME_OUT
     * unless a success is recorded.
     */
    public LoadStatus loadStatus = LoadStatus.FAILED_TIME_OUT;
    public boolean adLoaded = false;
    /**
     * Set when cleaning starts; it is the start of the ad wait window that showResultAfterAd
     * measures.
     */
    public long lastAdShowTime = 0L;

    @Override
    public final void onScanStarted() {
        if (adapter == null) return;
        progress = 0;
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        pathInfoView.setVisibility(View.VISIBLE);
        cleanLayout.getSelectedSize().setVisibility(View.GONE);
    }

    public final void onScanFinished(boolean error) {
        // Ignores reports that carry an error, arrive after detach or before the views and adapter
        // exist.
        if (cleanView == null || error || detached || !isAdded() || adapter == null || adapter.groups == null) return;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();

        // The tips size is updated on every call; the scanRunning guard below lets the rest run
        // only once until resetScan clears the flag.
        long scanSizeRaw = scanner.result.getTotalSize(false, false);
        cleanLayout.setTipsSize(scanSizeRaw);
        if (scanRunning) return;
        scanRunning = true;
        TrashScanResult result = scanner.result;
        // Selection is refreshed before the selected size is read, so the button reflects the
        // default picks of the finished scan.
        result.refreshSelection(false);
        long totalSize = scanner.result.getSelectedSize();
        long filteredSize = scanner.result.getTotalSize(false, false);
        pullZoomLayout.setTotalScannedSize(filteredSize);
        ArrayList groups = adapter.groups;
        ArrayList emptyGroupIndices = new ArrayList();
        // Each group loads its items from the result's trashMap; groups that end up with size 0 or
        // less are collected by index to be dropped.
        for (int i = 0; i < groups.size(); i++) {
            TrashGroup parent = (TrashGroup) groups.get(i);
            parent.loadItems(result.trashMap);
            if (parent.size <= 0L) {
                emptyGroupIndices.add(i);
            }
        }
        progressBar.setVisibility(View.GONE);
        pathInfoView.setVisibility(View.GONE);
        cleanLayout.getSelectedSize().setVisibility(View.VISIBLE);
        if (cleanView.getTrashType() == TrashCircleView.TrashCleanType.SCAN) {
            cleanView.setProgress(100);
            cleanView.showScanSize(filteredSize, true);
        }
        if (!emptyGroupIndices.isEmpty()) {
            ArrayList newGroups = new ArrayList(groups);
            // Removes from the highest index down so earlier indices stay valid. With empty
            // indices [1, 3] out of 5 groups, removing 3 then 1 leaves groups 0, 2 and 4. idx is
            // unboxed to int, so remove works by position, and visibleGroups loses the same
            // positions.
            for (int j = emptyGroupIndices.size() - 1; j >= 0; j--) {
                int idx = (Integer) emptyGroupIndices.get(j);
                newGroups.remove(idx);
                visibleGroups.remove(idx);
            }
            // A fresh adapter is built from the trimmed copy instead of editing the old adapter's
            // list in place.
            adapter = createAdapter(newGroups);
            expandableList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        updateBottomButton(totalSize);
        if (cleanDialog != null) cleanDialog.dismiss();
        if (resultDialog != null) resultDialog.dismiss();
        // Negative totals are clamped to 0. Nothing to clean shows the complete screen; otherwise
        // the list is shown, state becomes STATE_CLEANED so the bottom button starts cleaning, and
        // FragmentTask kind 1 is posted 100 ms later.
        if (filteredSize < 0L) filteredSize = 0L;
        if (filteredSize == 0L) {
            showCleanComplete();
        } else {
            scanDone = false;
            cleanLayout.setTipsSize(filteredSize);
            cleanLayout.setIsShrink(true);
            bottomButton.setClickable(true);
            cleanLayout.setIsScanFinished(true);
            state = STATE_CLEANED;
            cleanLayout.setListShown(true);
            FragmentTask delayedTask = new FragmentTask(this, 1);
            AppExecutors.postDelayed(delayedTask, 100L);
        }
    }

    @Override
    public final void onItemCleaned(int itemProgress, long itemSize, String itemPath, boolean isError) {
        if (isError) return;
        if (cleanView != null && progressBar != null) {
            cleanView.setTrashSizeAnimation(itemSize);
            cleanView.setProgress(itemProgress);
        }
        progress = itemProgress;
        maxProgress = (itemProgress > maxProgress) ? itemProgress : maxProgress;
        ArrayList pathList = ScannedPaths.paths;
        // A path is added only if it is non-empty, at most 256 characters long, and the list holds
        // at most 100 entries; the list therefore stops at 101.
        if (!TextUtils.isEmpty(itemPath) && pathList.size() <= 100 && itemPath.length() <= 256) {
            pathList.add(itemPath);
        }
    }

    public final boolean isActivityAlive() {
        // True only while the host activity exists and is neither finishing nor destroyed.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) return true;
        return false;
    }

    public final boolean isScanning() {
        // False when no scanner exists; otherwise it asks the scanner with the same false argument
        // used throughout.
        return scanner != null && scanner.isRunning(false);
    }

    public final void resumeScanIfNeeded() {
        // Once the result card is shown, or in the error state, returning to the screen never
        // rescans; a finished clean screen (STATE_CLEANED with scanDone) is also kept.
        if (state == STATE_CLEAN_BANNER_SHOWED || state == STATE_ERROR) return;
        if (state == STATE_CLEANED && scanDone) return;
        // Consumes the one-shot skip set by onActivityResult, so only the first resume after a
        // details screen is skipped.
        if (skipResumeScan) {
            skipResumeScan = false;
            return;
        }
        if (dialogShowing) return;
        Context appContext = activity.getApplicationContext();
        // Builds a language tag: the language code alone, with the country appended for "zh" (for
        // example "zh-CN") and only for Brazil with "pt" ("pt-BR"). Other locales give just the
        // code, for example "en".
        Locale locale = appContext.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            language = StringHelpers.builder(language, "-").append(locale.getCountry()).toString();
        } else if ("pt".equals(language)) {
            String country = locale.getCountry();
            if ("BR".equals(country)) {
                language = StringHelpers.concat(language, "-", country);
            }
        }
        SharedPreferences prefs = CoroutineRunner.getPrefs(activity.getApplicationContext());
        TrashScanResult cachedResult = null;
        String savedLanguage = prefs.getString("prefs_key_current_trash_scan_lang", null);
        // The first run stores the tag and counts it as unchanged; a stored tag equal to the
        // current one also sets language to null, so only a real change reaches the rescan below.
        if (savedLanguage == null) {
            CoroutineRunner.getPrefs(activity.getApplicationContext()).edit()
                    .putString("prefs_key_current_trash_scan_lang", language).apply();
            language = null;
        } else if (savedLanguage.equals(language)) {
            language = null;
        }
        // The app language changed since the last scan: scan again so the labels match.
        if (language != null) {
            resetScan();
            CoroutineRunner.getPrefs(activity.getApplicationContext()).edit()
                    .putString("prefs_key_current_trash_scan_lang", language).apply();
            return;
        }
        // With no scanner, a cached result younger than one hour (3,600,000 ms) is wrapped in a
        // new ProgressListener and shared with the activity and its clean fragment, so both see
        // the same scan.
        if (scanner == null) {
            TrashScanCache cache = TrashScanCache.getInstance();
            if ((TrashScanResult) cache.cachedResult != null && System.currentTimeMillis() - cache.cachedTime <= 3600000L) {
                cachedResult = (TrashScanResult) cache.cachedResult;
            }
            if (cachedResult != null) {
                scanner = new ProgressListener(cachedResult);
                activity.trashScanner = scanner;
                BaseTrashCleanFragment cleanFragment = activity.cleanFragment;
                if (cleanFragment != null && cleanFragment.scanner != scanner) {
                    cleanFragment.scanner = scanner;
                }
            }
        }
        ProgressListener scanRef = scanner;
        // A completed scan is only reused when the fragment was hidden before. A negative elapsed
        // time, for example after the clock moved back, also leads to resetScan.
        if (scanRef != null && scanRef.result.completed) {
            if (hiddenTime > 0L) {
                long elapsed = System.currentTimeMillis() - hiddenTime;
                // A finished scan younger than an hour is reused instead of scanning again.
                if (elapsed <= 3600000L && elapsed >= 0L) {
                    // Replays the finish handling through onCleanStarted when the scan was running
                    // at hide time. It does the same when it was idle, state is still
                    // STATE_CLEANING and every task has finished. Otherwise the current screen is
                    // left as it is.
                    if (!scanningOnHide) {
                        if (state != STATE_CLEANING) {
                            return;
                        }
                        if (scanRef.finishedCount != scanRef.taskCount) {
                            return;
                        }
                    }
                    onCleanStarted(false);
                    return;
                }
                resetScan();
                return;
            }
            resetScan();
            return;
        }
        // A scan still running: the list is rebuilt and the current progress and each type size
        // from activity.scanResults are replayed, so the new adapter catches up with sizes
        // reported before it existed.
        if (scanRef != null && scanRef.isRunning(false)) {
            rebuildList();
            progress = scanner.progress;
            onItemCleaned(progress, scanner.result.getTotalSize(false, false), null, false);
            for (ScanTypeResult typeResult : (ArrayList<ScanTypeResult>) activity.scanResults) {
                onTrashSizeUpdated(false, typeResult.type, typeResult.size);
            }
            return;
        }
        // Neither completed nor running but hidden before: the screen is left untouched. Only the
        // first showing (hiddenTime 0) starts a scan here.
        if (hiddenTime > 0L) {
            return;
        }
        resetScan();
    }

    public final void refreshSize(boolean forceRefresh) {
        // Reads the selected and total sizes; forceRefresh goes to getTotalSize as its second
        // argument. Negative values are clamped to 0.
        if (scanner == null) return;
        long totalSize = scanner.result.getSelectedSize();
        long filteredSize = scanner.result.getTotalSize(false, forceRefresh);
        if (totalSize < 0L) totalSize = 0L;
        if (filteredSize < 0L) filteredSize = 0L;
        if (filteredSize == 0L) {
            // Nothing left: the list is hidden and cleanView's height is animated over 900 ms.
            // topOffset is first taken from the top margin of whichever list is visible;
            // animHelper.target is this fragment, as set in onAttach.
            cleanLayout.setListShown(false);
            TargetRef cleanupHelper = animHelper;
            View cleanViewRef = ((BaseTrashCleanFragment) cleanupHelper.target).cleanView;
            if (cleanViewRef != null) {
                BaseTrashCleanFragment frag = (BaseTrashCleanFragment) cleanupHelper.target;
                int viewHeight = cleanViewRef.getHeight();
                if (frag.expandableList.getVisibility() == View.VISIBLE) {
                    frag.topOffset = frag.listLayoutParams.topMargin;
                } else {
                    frag.topOffset = frag.cleanListLayoutParams.topMargin;
                }
                AnimatorSet alphaFrom = ViewAnimations.animateHeight(frag.cleanView, 900L, new HeightUpdateListener(cleanupHelper, viewHeight, 1));
                alphaFrom.addListener(new ShrinkAnimationListener(cleanupHelper, 1));
                alphaFrom.start();
            }
        }
        // The button, tips size and circle text are updated whether or not the collapse animation
        // ran.
        if (cleanView != null) {
            updateBottomButton(totalSize);
            cleanLayout.setTipsSize(filteredSize);
            cleanView.setTrashSize(filteredSize);
        }
    }

    public final void onGroupRemoved(int vi) {
        // Out-of-range positions are ignored, including the -1 that indexOf gives for a group that
        // is not in the list.
        if (vi < 0 || vi >= visibleGroups.size()) return;
        visibleGroups.remove(vi);
    }

    public final void rebuildList() {
        // The subclass fills the new group list and visibleGroups together, and the adapter is
        // replaced. slotStates is cleared so pending bits from an earlier scan do not carry over.
        ArrayList newGroups = new ArrayList();
        visibleGroups.clear();
        fillGroups(newGroups, visibleGroups);
        adapter = createAdapter(newGroups);
        expandableList.setAdapter(adapter);
        slotStates.clear();
        // Each group waits for one bit per trash type that belongs to it.
        for (TrashType type : trashTypes) {
            Integer groupIdx = (Integer) typeGroupIndex.get(type);
            if (groupIdx == null) continue;
            TypeSlotState slotState = (TypeSlotState) slotStates.get(groupIdx);
            if (slotState == null) slotState = new TypeSlotState();
            // Sets bit 1 << ordinal for each type in the map. Types with ordinals 1 and 3 in the
            // same group give mask 2 | 8 = 10. Types with no entry in typeGroupIndex are skipped
            // and never hold a group back; the int mask only fits ordinals below 32.
            slotState.pendingMask |= 1 << type.ordinal();
            slotStates.put(groupIdx, slotState);
        }
    }

    public ji7Placeholder createAdapterPlaceholder() {
        return null;
    }

    public TrashGroupAdapter createAdapter(ArrayList groups) {
        // Passes this fragment as several listeners and the scanner's result as data, so scanner
        // must be set before any adapter is built.
        return new TrashGroupAdapter(activity, groups, this, null, this, scanner.result, this);
    }

    public final void updateBottomButton(long totalTrashSize) {
        // A total of 0 or less disables the button and shows "0B" as the selected size.
        int bottomBackground = R.drawable.fh;
        if (totalTrashSize <= 0L) {
            bottomButton.setText(getString(R.string.ako));
            bottomButton.setEnabled(false);
            bottomButton.setBackground(getResources().getDrawable(R.drawable.fh));
            cleanLayout.getSelectedSize().setText(getString(R.string.he, "0B"));
            return;
        }
        boolean hasSelectedItem = false;
        boolean allSelected = true;
        ArrayList groups = adapter.groups;
        // allSelected stays true only if every group is checked; hasSelectedItem becomes true if
        // any group is checked or partially checked.
        for (int i = 0; i < groups.size(); i++) {
            TrashGroup group = (TrashGroup) groups.get(i);
            if (allSelected && !group.checked) allSelected = false;
            if (!hasSelectedItem && (group.checked || group.partiallyChecked)) hasSelectedItem = true;
        }
        String sizeStr;
        // When all is selected, the size is scaled by 1024 while above 900. For example 950 bytes
        // gives 0.93KB, and 5,000,000 bytes gives 4882.8 KB and then 4.77MB. Below 10 it shows two
        // decimals, below 100 one, and none above. String.format uses the default locale, so the
        // decimal separator can be a comma.
        if (allSelected) {
            float sizeVal = (float) totalTrashSize;
            String unitStr = "B";
            if (sizeVal > 900.0f) {
                sizeVal /= 1024.0f;
                unitStr = "KB";
            }
            if (sizeVal > 900.0f) {
                sizeVal /= 1024.0f;
                unitStr = "MB";
            }
            if (sizeVal > 900.0f) {
                sizeVal /= 1024.0f;
                unitStr = "GB";
            }
            if (sizeVal > 900.0f) {
                sizeVal /= 1024.0f;
                unitStr = "TB";
            }
            String formattedSize = sizeVal < 10.0f
                ? (Float.compare(sizeVal, 0.0f) == 0 ? "0" : String.format("%.2f", sizeVal))
                : sizeVal < 100.0f
                    ? String.format("%.1f", sizeVal)
                    : String.format("%.0f", sizeVal);
            sizeStr = formattedSize + unitStr;
        } else {
            // Partial selections use Request.formatSize instead of the inline formatting above.
            sizeStr = Request.formatSize(totalTrashSize);
        }
        // The size appears in the HTML button text only when something is selected; otherwise the
        // text gets an empty string and the button is disabled with the fh background.
        bottomButton.setText(Html.fromHtml(getString(R.string.ajy, hasSelectedItem ? sizeStr : "")));
        bottomButton.setEnabled(hasSelectedItem);
        bottomButton.setBackground(getResources().getDrawable(hasSelectedItem ? R.drawable.db : bottomBackground));
        cleanLayout.getSelectedSize().setText(getString(R.string.he, sizeStr));
    }

    public final void showCleanComplete() {
        // Marks the scan as done, so resumeScanIfNeeded keeps this screen. It resets the circle to
        // its finished look, hides the size, unit, path, bottom button and list, and shows the
        // pull-zoom layout, posting PullZoomTask kind 0 and then kind 1.
        state = STATE_CLEANED;
        scanDone = true;
        cleanView.setIsAllLight(true);
        TrashCleanView trashView = cleanView;
        trashView.progressCircle.setProgress(0);
        trashView.statusIcon.setImageResource(R.drawable.g0);
        trashView.statusText.setText(R.string.afh);
        trashView.sizeContainer.setVisibility(View.GONE);
        trashView.unitView.setVisibility(View.INVISIBLE);
        trashView.pathView.setVisibility(View.GONE);
        bottomButton.setVisibility(View.GONE);
        pullZoomLayout.setVisibility(View.VISIBLE);
        AppExecutors.post(new PullZoomTask(pullZoomLayout, 0));
        AppExecutors.postDelayed(new PullZoomTask(pullZoomLayout, 1), 0L);
        expandableList.setVisibility(View.GONE);
    }

    public static void showResultAfterAd(BaseTrashCleanFragment fragment, long cleanedSize, long cleanedTotal) {
        // Runs repeatedly: while the ad has not loaded and less than the unit's load wait time has
        // passed since lastAdShowTime, it posts an AdWaitTask to come back in 100 ms. The load
        // status is reported only once the wait ends, not on the polling returns.
        AdUnits adUnit = AdUnits.UNIT_INTERS_CLEANER_AFTER;
        long waitTime = adUnit.getLoadWaitTime();
        boolean timedOut = System.currentTimeMillis() - fragment.lastAdShowTime >= waitTime;
        // Poll until the ad has loaded or its load wait time has run out.
        if (!timedOut && !fragment.adLoaded) {
            AppExecutors.postDelayed(new AdWaitTask(fragment, cleanedSize, cleanedTotal), 100L);
            return;
        }
        // A timeout without a load is recorded as FAILED_TIME_OUT, but a ready ad found after that
        // still turns the status into PARALLEL_SUCCESS.
        if (timedOut && !fragment.adLoaded) {
            fragment.loadStatus = LoadStatus.FAILED_TIME_OUT;
        }
        if (fragment.loadStatus != LoadStatus.SUCCESS && fragment.activity.interstitialAd.hasReadyAd()) {
            fragment.loadStatus = LoadStatus.PARALLEL_SUCCESS;
        }
        // Without either success the result card is shown at once. Otherwise the ad is shown and a
        // DeferredTask carries both sizes to this fragment, to be used after the ad.
        if (fragment.loadStatus != LoadStatus.SUCCESS && fragment.loadStatus != LoadStatus.PARALLEL_SUCCESS) {
            fragment.showCleanResult(cleanedSize, cleanedTotal);
        } else {
            DeferredTask task = new DeferredTask(0);
            task.target = fragment;
            task.firstValue = cleanedSize;
            task.secondValue = cleanedTotal;
            fragment.activity.interstitialAd.show(task);
        }
        AnimatorAdapter.reportLoadStatus(adUnit, fragment.loadStatus);
    }

    public final ConfirmDialog showConfirmDialog(int title, int message, View.OnClickListener listener) {
        // Returns null before onAttach has created cleanDialog, and callers then skip showing it.
        // The same dialog is reconfigured on each call; a null listener becomes a
        // DismissDialogListener, and the negative button gets no listener.
        if (cleanDialog == null) return null;
        ConfirmDialog dialog = cleanDialog;
        if (listener == null) listener = new DismissDialogListener(this);
        dialog.setPositiveButton(R.string.bg, listener);
        dialog.setNegativeButton(R.string.ib, null);
        dialog.setTitle(title);
        dialog.setMessage(message);
        return cleanDialog;
    }

    @Override
    public void onAttach(Activity activity) {
        // The type map is created empty before setTypeMap fills it, and animHelper is pointed at
        // this fragment before any animation can read its target.
        super.onAttach(activity);
        this.activity = (AceTrashCleanActivity) activity;
        cleanDialog = new ConfirmDialog(this.activity);
        resultDialog = new ConfirmDialog(this.activity);
        typeGroupIndex = new HashMap();
        setTypeMap(typeGroupIndex);
        scanListener = new TrashScanListener(this, 1);
        TargetRef helper = new TargetRef();
        helper.target = this;
        helper.animating = false;
        animHelper = helper;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If inflation throws, the deepest cause's stack trace is logged and null is returned, so
        // nothing below runs.
        View v;
        try {
            v = rootView = inflater.inflate(R.layout.c6, container, false);
        } catch (Throwable t) {
            Throwable rootCause = t;
            while (rootCause.getCause() != null) rootCause = rootCause.getCause();
            Logger2.logError(Log.getStackTraceString(rootCause));
            return null;
        }
        // Wraps the title bar views in a TitleBar holder, attaches the logo and settings click
        // listeners, and then hands the holder to the subclass through setupTitleBar.
        TitleBar holder = new TitleBar();
        View titleBar = v.findViewById(R.id.titlebar);
        holder.rootView = titleBar;
        holder.titleLayout = (LinearLayout) titleBar.findViewById(R.id.title_am_ly);
        holder.settingsLayout = (FrameLayout) titleBar.findViewById(R.id.settings_ly);
        holder.extraView = titleBar.findViewById(R.id.paddingBegin);
        View logo = (ImageView) titleBar.findViewById(R.id.logo);
        holder.logo = logo;
        logo.setOnClickListener(new LogoClickListener(holder));
        holder.titleView = (TextView) titleBar.findViewById(R.id.title);
        View settings = (ImageButton) titleBar.findViewById(R.id.settings);
        holder.settingsButton = settings;
        settings.setOnClickListener(new SettingsClickListener(holder));
        titleBarHolder = holder;
        setupTitleBar(holder);
        // Window insets are applied only on API 35 (VANILLA_ICE_CREAM) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            TextReader.applyWindowInsets(rootView);
        }
        cleanLayout = (TrashCleanLayout) findView(R.id.trash_clean_layout);
        cleanLayout.setTitleBar(titleBarHolder.rootView);
        cleanLayout.setBgView(findView(R.id.bg_view));
        sizeText = (TextView) findView(R.id.size_tv);
        unitText = (TextView) findView(R.id.unit_tv);
        cleaningContentView = (LinearLayoutCompat) findView(R.id.cleaning_content_view);
        cleanedListView = (ListView) findView(R.id.list_to_be_cleaned);
        cleanedItems = new ArrayList();
        CleaningListAdapter cleanedListAdapter = new CleaningListAdapter(activity, cleanedItems);
        cleanedListView.setAdapter(cleanedListAdapter);
        // Items fade in while sliding up from below.
        AnimationSet itemAnimation = new AnimationSet(true);
        Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(400L);
        itemAnimation.addAnimation(fadeIn);
        // Each item starts two of its own heights down and slides up to its place.
        Animation slideUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 2.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        slideUp.setDuration(400L);
        itemAnimation.addAnimation(slideUp);
        cleanedListView.setLayoutAnimationListener(null);
        // The 0.3 delay is a fraction of the 400 ms item animation, so each row of the cleaning
        // list starts 120 ms after the one before it.
        cleanedListView.setLayoutAnimation(new LayoutAnimationController(itemAnimation, 0.3F));
        cleanListLayoutParams = (RelativeLayout.LayoutParams) cleanedListView.getLayoutParams();
        expandableList = (AceAnimatedExpandableListView) rootView.findViewById(android.R.id.list);
        View listHeaderView = inflater.inflate(R.layout.bv, null);
        expandableList.addHeaderView(listHeaderView);
        expandableList.setBgView(findView(R.id.bg_view));
        // The selected-size label and path line live in the list header, so they scroll with the
        // expandable list.
        cleanLayout.setSelectedSize((TextView) listHeaderView.findViewById(R.id.selected_size));
        cleanLayout.setSelectedSize((TextView) listHeaderView.findViewById(R.id.selected_size));
        cleanLayout.setPath((TextView) listHeaderView.findViewById(R.id.trash_path_info));
        topContent = (LinearLayout) findView(R.id.top_content);
        cleanLayout.setAnimateView((LinearLayout) listHeaderView.findViewById(R.id.top_content));
        expandableList.setOnItemLongClickListener(this);
        topContent = (LinearLayout) findView(R.id.top_content);
        pullZoomLayout = (FunctionRecommendPullToZoomLayout) findView(R.id.all_view);
        pullZoomLayout.setAMEndListener(new MultiCallbackHandler(this, 5));
        pullZoomLayout.setTopView(topContent);
        expandableList.setClickable(false);
        expandableList.setOnChildClickListener(this);
        expandableList.setOnGroupClickListener(this);
        expandableList.setOnGroupExpandListener(this);
        listLayoutParams = (RelativeLayout.LayoutParams) expandableList.getLayoutParams();
        progressBar = (CleanerCommonProgressBarBlueLight) rootView.findViewById(R.id.progress);
        progressBar.setAnimationCallback(animationCallback);
        pathInfoView = (TextView) rootView.findViewById(R.id.trash_path_info);
        // The selected-size label gets a darker red in the dark theme.
        if (CommonAppUtils.isDarkTheme()) {
            listHeaderView.findViewById(R.id.selected_size).setBackgroundColor(Color.parseColor("#910A23"));
        } else {
            listHeaderView.findViewById(R.id.selected_size).setBackgroundColor(Color.parseColor("#FFE5002B"));
        }
        // The background, title bar, header block and path line take their colours from
        // TrashCleanLayout's scan colour methods, in each case only if that view was set on the
        // layout.
        TrashCleanLayout layout = cleanLayout;
        View bgView = layout.bgView;
        if (bgView != null) {
            bgView.setBackgroundColor(Color.parseColor(TrashCleanLayout.getScanBgColor()));
        }
        View titleBarView = layout.titleBarView;
        if (titleBarView != null) {
            titleBarView.setBackgroundColor(Color.parseColor(TrashCleanLayout.getScanBgColor()));
        }
        View animateView = layout.animateView;
        if (animateView != null) {
            animateView.setBackgroundColor(Color.parseColor(TrashCleanLayout.getScanBgColor()));
        }
        View pathView = layout.pathView;
        if (pathView != null) {
            pathView.setBackgroundColor(Color.parseColor(TrashCleanLayout.getScanPathBgColor()));
        }
        View statusBarOwner = layout.titleBarView;
        if (statusBarOwner != null && statusBarOwner.getContext() instanceof Activity) {
            Window window = ((Activity) layout.titleBarView.getContext()).getWindow();
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the window needs for
            // setStatusBarColor to take effect.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(Color.parseColor(TrashCleanLayout.getScanBgColor()));
        }
        // When the view is rebuilt during a running scan, the progress bar and path line are shown
        // straight away instead of waiting for onScanStarted.
        if (isScanning()) {
            progressBar.setVisibility(View.VISIBLE);
            pathInfoView.setVisibility(View.VISIBLE);
            cleanLayout.getSelectedSize().setVisibility(View.GONE);
        }
        bottomButton = (TextView) rootView.findViewById(R.id.bottom_button);
        bottomButton.setText(R.string.bg);
        bottomButton.setOnClickListener(this);
        cleanView = (TrashCleanView) rootView.findViewById(R.id.trash_clean_view);
        cleanView.setOnClickListener(this);
        cleanView.setSizeFadeinListener(new SizeFadeInListener(this));
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ar);
        fadeInAnimation.setAnimationListener(new FadeAnimationListener(this, 3));
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Clears the end listener, top-view layout listener and card layout held by
        // pullZoomLayout, all of which onCreateView or later code set.
        super.onDestroyView();
        if (pullZoomLayout != null) {
            pullZoomLayout.amEndListener = null;
            pullZoomLayout.topViewLayoutListener = null;
            pullZoomLayout.cardLayout = null;
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Hiding records the time and whether the scanner was running, which resumeScanIfNeeded
        // reads when the fragment is shown again.
        super.onHiddenChanged(hidden);
        if (hidden) {
            hiddenTime = System.currentTimeMillis();
            scanningOnHide = (scanner != null && scanner.isRunning(false));
        } else {
            resumeScanIfNeeded();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (scanOnStart) {
            resumeScanIfNeeded();
        }
        if (pullZoomLayout != null) {
            if (pullZoomLayout.getVisibility() == View.VISIBLE) {
                pullZoomLayout.visibleSince = SystemClock.elapsedRealtime();
            } else {
                pullZoomLayout.visibleSince = -1L;
            }
        }
    }

    @Override
    public final void onStop() {
        // Mirrors the hide bookkeeping when scanOnStart is set, and clears a running visibility
        // time.
        super.onStop();
        if (scanOnStart) {
            hiddenTime = System.currentTimeMillis();
            scanningOnHide = (scanner != null && scanner.isRunning(false));
        }
        if (pullZoomLayout != null && pullZoomLayout.visibleSince > 0L) {
            pullZoomLayout.visibleSince = -1L;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        detached = true;
    }

    @Override
    public void onClick(View v) {
        if (v == bottomButton) {
            // The bottom button acts by state: confirm the clean, run it, show the error prompt,
            // or close the activity.
            switch (state) {
                case STATE_CLEANING: {
                    // The confirm dialog centres its message and colours its positive button
                    // before showing. With no dialog, the case falls through to break and the tap
                    // does nothing.
                    ConfirmDialog confirmDialog = showConfirmDialog(R.string.ak0, R.string.ajz, new StartCleanListener(this));
                    if (confirmDialog != null) {
                        confirmDialog.prepareLayout();
                        TextView messageView = (TextView) confirmDialog.findViewById(R.id.message);
                        messageView.setGravity(Gravity.CENTER);
                        int opaqueBlue = Color.parseColor("#FF1F6AFF");
                        confirmDialog.positiveButton.setTextColor(opaqueBlue);
                        confirmDialog.show();
                        return;
                    }
                    break;
                }
                case STATE_CLEANED: {
                    long currentTotalSize = scanner.result.getTotalSize(false, false);
                    AceTrashCleanActivity cleanActivity = activity;
                    // Nothing left to clean closes the activity instead of cleaning.
                    if (currentTotalSize == 0L) {
                        cleanActivity.finish();
                        return;
                    }
                    // Each clean creates a fresh interstitial loader and records lastAdShowTime,
                    // which starts the wait window that showResultAfterAd measures.
                    cleanActivity.interstitialAd = new AdLoader(cleanActivity, AdUnits.UNIT_INTERS_CLEANER_AFTER);
                    activity.interstitialAd.setCallback(new DelegatingHolder(this, 8));
                    lastAdShowTime = System.currentTimeMillis();
                    TitleBar holder = titleBarHolder;
                    if (holder != null) {
                        View settingsButton = (ImageButton) holder.settingsButton;
                        if (settingsButton != null) {
                            settingsButton.setVisibility(View.INVISIBLE);
                        }
                        ImageView iconView = (ImageView) holder.iconView;
                        if (iconView != null) {
                            iconView.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Quick and deep totals are read into cleanedSizeTotal before this clean is
                    // added to the quick total. With quick 100 MB, deep 50 MB and 20 MB selected,
                    // cleanedSizeTotal is 150 MB and quick becomes 120 MB.
                    cleaningSize = scanner.result.getSelectedSize();
                    SharedPreferences prefs = CoroutineRunner.getPrefs(AppUtils2.app);
                    long deepTrash = prefs.getLong("trash_cleaed_size_deep", 0L);
                    cleanedSizeTotal = prefs.getLong("trash_cleaed_size_quick", 0L) + deepTrash;
                    long sizeToClean = cleaningSize;
                    if (sizeToClean > 0L) {
                        SharedPreferences prefs2 = CoroutineRunner.getPrefs(AppUtils2.app);
                        SharedPreferences.Editor editor = prefs2.edit();
                        editor.putLong("trash_cleaed_size_quick",
                                prefs2.getLong("trash_cleaed_size_quick", 0L) + sizeToClean);
                        editor.apply();
                    }
                    AppExecutors.post(new PullZoomTask(pullZoomLayout, 0));
                    ProgressListener scanRef = scanner;
                    HistoryListener historyListener = new HistoryListener(this, 12);
                    // Deletion starts only when the scanner is idle; the checked items are still
                    // listed below either way.
                    if (!scanRef.isRunning(false)) {
                        ProgressListener.stopped = false;
                        Context context = AppUtils2.app;
                        String[] volumePaths;
                        try {
                            // The volume paths come from StorageManager.getVolumePaths through
                            // reflection. If that fails, and external storage is mounted and
                            // exists, the external storage directory is used as the only volume.
                            StorageManager storageManager = (StorageManager) context.getSystemService("storage");
                            Method method = StorageManager.class.getMethod("getVolumePaths", (Class<?>[]) null);
                            method.setAccessible(true);
                            volumePaths = (String[]) method.invoke(storageManager, (Object[]) null);
                        } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException
                                | InvocationTargetException e) {
                            e.printStackTrace();
                            volumePaths = null;
                        }
                        if (volumePaths == null && "mounted".equals(Environment.getExternalStorageState())) {
                            File externalStorageDirectory = Environment.getExternalStorageDirectory();
                            if (externalStorageDirectory.exists()) {
                                volumePaths = new String[]{externalStorageDirectory.getAbsolutePath()};
                            }
                        }
                        // A volume counts as used only if it is a directory with at least one
                        // entry; with none, volumes stays null.
                        ArrayList usedVolumes = new ArrayList();
                        if (volumePaths != null && volumePaths.length > 0) {
                            for (String volumePath : volumePaths) {
                                File volume = new File(volumePath);
                                if (volume.isDirectory()) {
                                    String[] children = volume.list();
                                    if (children != null && children.length > 0) {
                                        usedVolumes.add(volumePath);
                                    }
                                }
                            }
                        }
                        String[] volumes;
                        if (usedVolumes.isEmpty()) {
                            volumes = null;
                        } else {
                            volumes = (String[]) usedVolumes.toArray(new String[usedVolumes.size()]);
                        }
                        // A StatFs is built for each used volume, or for the data directory when
                        // there is none, and its block size and free blocks are read. A volume
                        // whose StatFs throws is skipped.
                        if (volumes != null && volumes.length != 0) {
                            for (String volumePath : volumes) {
                                if (volumePath != null) {
                                    try {
                                        StatFs statFs = new StatFs(volumePath);
                                        statFs.getBlockSize();
                                        statFs.getAvailableBlocks();
                                    } catch (Throwable e) {
                                        // unreadable volume, skip it
                                    }
                                }
                            }
                        } else {
                            StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
                            statFs.getBlockSize();
                            statFs.getAvailableBlocks();
                        }
                        bottomButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.db));
                        cleaningContentView.setVisibility(View.VISIBLE);
                        sizeText.setText(formatSizeValue(cleaningSize));
                        unitText.setText(formatSizeUnit(cleaningSize));
                        // The selected items are sorted with ItemComparator kind 28. An empty
                        // selection reports completion with 0 at once. Otherwise each item is
                        // removed from the result first, then handed with historyListener to a
                        // PlaylistLoaderTask on a new thread named TrashClean.
                        scanRef.cleaning = true;
                        ArrayList trashItems = scanRef.result.getSelectedItems();
                        Collections.sort(trashItems, new ItemComparator(28));
                        if (trashItems.isEmpty()) {
                            historyListener.onCleanComplete(0L);
                        } else {
                            for (TrashItem item : (ArrayList<TrashItem>) trashItems) {
                                scanRef.result.remove(item);
                            }
                            PlaylistLoaderTask loader = new PlaylistLoaderTask(21, scanRef, historyListener, trashItems, false);
                            new Thread(loader, "TrashClean").start();
                            scanRef.cleaning = false;
                        }
                    }
                    // Every group's checked items fill the cleaning list, and the layout switches
                    // to its cleaning view.
                    for (TrashGroup group : (ArrayList<TrashGroup>) adapter.groups) {
                        cleanedItems.addAll(group.getCheckedItems());
                    }
                    cleanLayout.showItems(null, true);
                    cleanLayout.setIsCleaning(true);
                    return;
                }
                case STATE_ERROR: {
                    // The error prompt gets the sum of the stored quick and deep cleaned totals
                    // through CleanedTotalListener; with no dialog the tap does nothing.
                    SharedPreferences prefs3 = CoroutineRunner.getPrefs(AppUtils2.app);
                    long deep = prefs3.getLong("trash_cleaed_size_deep", 0L);
                    long quick = prefs3.getLong("trash_cleaed_size_quick", 0L);
                    long totalCleaned = quick + deep;
                    ConfirmDialog errorDialog = showConfirmDialog(R.string.ak5, R.string.ak4, new CleanedTotalListener(this, totalCleaned));
                    if (errorDialog != null) {
                        errorDialog.show();
                        return;
                    }
                    break;
                }
                case STATE_CLEAN_BANNER_SHOWED:
                    activity.finish();
                    return;
                default:
                    break;
            }
        } else if (v == cleanView && cleanView != null && cleanView.tapEnabled) {
            if (state == STATE_CLEAN_BANNER_SHOWED) {
                activity.finish();
            } else if (state == STATE_CLEANED) {
                ArrayList groups = adapter.groups;
                if (groups != null && groups.size() != 0) {
                    long totalRemaining = 0L;
                    for (TrashGroup group : (ArrayList<TrashGroup>) groups) {
                        totalRemaining += group.size;
                    }
                    if (totalRemaining != 0L) return;
                }
                activity.finish();
            }
        }
    }

    public final void cancelScan(boolean awaitTermination) {
        if (scanner != null && scanner.isRunning(false)) {
            "isScanning, cancel Scan, ".concat(getClass().getSimpleName());
            // The awaitTermination flag is passed as the second argument to the scanner's cancel.
            scanner.cancel(false, awaitTermination);
        }
    }

    public final void showCleanResult(long cleanedSize, long cleanedTotal) {
        // Does nothing without a context or while the activity is finishing.
        if (getContext() != null && !getActivity().isFinishing()) {
            cleaningContentView.setVisibility(View.GONE);
            findView(R.id.fl_clean).setVisibility(View.GONE);
            ProgressListener scanRef = scanner;
            // When the scanner is idle, the image and video detail lists are parked in
            // MediaResultCache.pending for use after the result card.
            if (scanRef != null && !scanRef.isRunning(true)) {
                EnumMap pending = MediaResultCache.pending;
                pending.put(TrashType.IMAGE_FILE, (List) scanner.result.detailMap.get(TrashType.IMAGE_FILE));
                pending.put(TrashType.VIDEO_FILE, (List) scanner.result.detailMap.get(TrashType.VIDEO_FILE));
            }
            state = STATE_CLEAN_BANNER_SHOWED;
            expandableList.setVisibility(View.INVISIBLE);
            cleanedListView.setVisibility(View.INVISIBLE);
            if (cleanDialog != null) cleanDialog.dismiss();
            if (resultDialog != null) resultDialog.dismiss();
            cleanLayout.setIsCleaning(false);
            bottomButton.setVisibility(View.GONE);
            pullZoomLayout.setVisibility(View.VISIBLE);
            // The freed size is scaled by 1024 while above 900, with the unit changed at each
            // step. For example 1,500,000,000 bytes goes to 1464843.75 KB, then 1430.5 MB, then
            // 1.40 GB.
            float sizeVal = cleanedSize;
            String unitStr;
            if (sizeVal > 900.0f) {
                sizeVal /= 1024.0f;
                unitStr = "KB";
            } else {
                unitStr = "B";
            }
            if (sizeVal > 900.0f) {
                sizeVal /= 1024.0f;
                unitStr = "MB";
            }
            if (sizeVal > 900.0f) {
                sizeVal /= 1024.0f;
                unitStr = "GB";
            }
            if (sizeVal > 900.0f) {
                sizeVal /= 1024.0f;
                unitStr = "TB";
            }
            String sizeValue = sizeVal < 10.0f
                ? (Float.compare(sizeVal, 0.0f) == 0 ? "0" : String.format("%.2f", sizeVal))
                : sizeVal < 100.0f
                    ? String.format("%.1f", sizeVal)
                    : String.format("%.0f", sizeVal);
            FunctionRecommendPullToZoomLayout zoomLayout = pullZoomLayout;
            String label = getString(R.string.af7);
            // The card text is built only when the card layout exists: the label, then the number
            // at 15 dp in the R.color.n_ colour, then the unit, for example label, then "1.40",
            // then "GB".
            if (zoomLayout.cardLayout != null) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString sizeSpan = new SpannableString(sizeValue);
                // The number is drawn at 15 dp.
                sizeSpan.setSpan(new AbsoluteSizeSpan(15, true), 0, sizeValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sizeSpan.setSpan(new ForegroundColorSpan(zoomLayout.getResources().getColor(R.color.n_)),
                        0, sizeValue.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(label + " ").append(sizeSpan).append(" " + unitStr);
                ((TextView) zoomLayout.cardLayout.rootView.findViewById(R.id.tv_cleaner_size)).setText(builder);
                // The card's top block gets a linear gradient between the two scan colours.
                int[] colors = new int[2];
                String scanBgColor = TrashCleanLayout.getScanBgColor();
                String scanSecondBgColor = TrashCleanLayout.getScanSecondBgColor();
                colors[0] = Color.parseColor(scanBgColor);
                colors[1] = Color.parseColor(scanSecondBgColor);
                GradientDrawable drawable = new GradientDrawable();
                // The gradient runs from the scan background colour to the second colour.
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setColors(colors);
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                zoomLayout.findViewById(R.id.ll_top).setBackground(drawable);
            }
            // The pull-zoom layout then runs PullZoomTask kind 1, and FragmentTask kind 0 follows
            // 200 ms later.
            AppExecutors.postDelayed(new PullZoomTask(pullZoomLayout, 1), 0L);
            AppExecutors.postDelayed(new FragmentTask(this, 0), 200L);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 comes from a group or item details screen, request 1 only suppresses the next
        // rescan, and request 3 comes from a media screen.
        int currentState = state;
        List deletedList = null;
        List scanList = null;
        if (requestCode == 0) {
            skipResumeScan = true;
            // Results that arrive while state is STATE_CLEANING are ignored.
            if (resultCode == Activity.RESULT_OK) {
                if (currentState == STATE_CLEANING) return;
                if (data != null) {
                    // Results without deleted paths, or with no pending group, change nothing;
                    // pendingGroup then stays set.
                    long deletedSize = data.getLongExtra("extra_size_deleted", 0L);
                    ArrayList<String> deletedPaths = data.getStringArrayListExtra("extra_file_path_deleted");
                    if (deletedPaths == null || deletedPaths.isEmpty()) return;
                    if (pendingGroup == null) return;

                    ArrayList emptyItems = new ArrayList();
                    // With a single pending item, its size and file count fall by the totals, and
                    // the group and every ancestor lose the size through reduceSize. For a
                    // FileTrashGroup, every node whose item size is now 0 or less is collected for
                    // removal.
                    if (pendingItem != null) {
                        pendingItem.size -= deletedSize;
                        pendingItem.fileCount -= deletedPaths.size();
                        reduceSize(pendingGroup, deletedSize);
                        pendingItem = null;
                        TrashGroup group = pendingGroup;
                        if (group instanceof FileTrashGroup) {
                            for (TrashItemNode pendingItemHolder : (ArrayList<TrashItemNode>) group.getItemNodes()) {
                                if (pendingItemHolder.item.size <= 0L) {
                                    emptyItems.add(pendingItemHolder);
                                }
                            }
                        }
                    } else {
                        long[] deletedSizes = data.getLongArrayExtra("extra_file_size_deleted");
                        // Per-file sizes must be given one for each deleted path; otherwise the
                        // result is dropped.
                        if (deletedSizes == null || deletedSizes.length != deletedPaths.size()) return;
                        ArrayList sizeList = new ArrayList();
                        for (int i = 0; i < deletedSizes.length; i++) {
                            sizeList.add(deletedSizes[i]);
                        }
                        for (TrashItemNode pendingItemHolder : (ArrayList<TrashItemNode>) pendingGroup.getItemNodes()) {
                            for (int k = 0; k < deletedPaths.size(); k++) {
                                String deletedPath = deletedPaths.get(k);
                                long deletedFileSize = (Long) sizeList.get(k);
                                // A deleted path belongs to an item when the item path is a
                                // case-insensitive prefix of it. A directory item "/sdcard/A" with
                                // 3 files and 30 bytes that loses "/sdcard/A/x" of 10 bytes keeps
                                // 2 files and 20 bytes, and its ancestors lose 10. Plain files,
                                // and directories down to one file, are collected for removal
                                // instead.
                                if (deletedPath.toLowerCase().startsWith(pendingItemHolder.item.filePath.toLowerCase())) {
                                    if (pendingItemHolder.item.isDir && pendingItemHolder.item.fileCount > 1) {
                                        pendingItemHolder.item.fileCount--;
                                        pendingItemHolder.item.size -= deletedFileSize;
                                        reduceSize(pendingGroup, deletedFileSize);
                                    } else {
                                        emptyItems.add(pendingItemHolder);
                                    }
                                }
                            }
                        }
                    }
                    TrashScanResult trashResult = scanner.result;
                    int idx = 0;
                    // Collected nodes leave both the group and the scan result, so later size
                    // totals no longer count them.
                    for (; idx < emptyItems.size(); idx++) {
                        TrashItemNode node = (TrashItemNode) emptyItems.get(idx);
                        pendingGroup.remove(node);
                        trashResult.remove(node.item);
                    }
                    // An emptied group is removed from its parent. An emptied parent leaves the
                    // adapter list, and the same index leaves visibleGroups; indexOf runs before
                    // the removal so it finds the old position.
                    if (pendingGroup.children.size() == 0) {
                        TrashGroup parent = pendingGroup.parent;
                        parent.remove(pendingGroup);
                        if (parent.children.size() == 0) {
                            ArrayList groups = adapter.groups;
                            int groupIndex = groups.indexOf(parent);
                            groups.remove(parent);
                            onGroupRemoved(groupIndex);
                        }
                    } else if (pendingGroup.partiallyChecked) {
                        pendingGroup.updateCheckState();
                    }
                    pendingGroup = null;
                    // Sizes are recomputed with forceRefresh true, which can also collapse the
                    // view when nothing is left.
                    refreshSize(true);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 1) {
            skipResumeScan = true;
        } else if (requestCode == 3) {
            // The media screen names its trash type. The video list is taken out of
            // MediaResultCache.results, while the image list is read and stays there; the matching
            // entries are then removed from the scan's detail list for that type.
            if (resultCode == Activity.RESULT_OK && data != null && scanner != null) {
                String typeName = data.getStringExtra("trash_type");
                if (TrashType.VIDEO_FILE.name().equals(typeName)) {
                    deletedList = (List) MediaResultCache.results.remove(TrashType.VIDEO_FILE);
                    if (deletedList != null && deletedList.size() > 0) {
                        scanList = (List) scanner.result.detailMap.get(TrashType.VIDEO_FILE);
                    }
                } else if (TrashType.IMAGE_FILE.name().equals(typeName)) {
                    deletedList = (List) MediaResultCache.results.get(TrashType.IMAGE_FILE);
                    if (deletedList != null && deletedList.size() > 0) {
                        scanList = (List) scanner.result.detailMap.get(TrashType.IMAGE_FILE);
                    }
                }
                if (deletedList != null && scanList != null) {
                    scanList.removeAll(deletedList);
                }
            }
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Re-enables resumeScanIfNeeded, which returns early while dialogShowing is true.
        dialogShowing = false;
    }

    @Override
    public final void onScanStateChanged(boolean scanning) {
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true in every case stops the list's own expand handling. Taps during a scan,
        // or while the list is not clickable, do nothing.
        if (isScanning() || !expandableList.isClickable()) return true;
        TrashGroup group = (TrashGroup) adapter.groups.get(groupPosition);
        boolean isExpanded = expandableList.isGroupExpanded(groupPosition);
        // Toggles the group with an animated expand or a collapse, mirrors the result in
        // group.expanded, and asks the adapter to refresh its groups.
        if (isExpanded) {
            expandableList.collapseGroup(groupPosition);
            group.expanded = false;
        } else {
            expandableList.expandGroup(groupPosition, true);
            group.expanded = true;
        }
        adapter.refreshGroups();
        return true;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        ((TrashGroup) adapter.groups.get(groupPosition)).getClass();
    }

    @Override
    public final void onBackPressed() {
        // Passes back presses to the activity once attached.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public final void resetScan() {
        // After a finished scan, the layout shows its items and cleanView's height is animated
        // back with no duration; topOffset becomes the dimension d1 minus the view height.
        if (state == STATE_CLEANED) {
            TargetRef animHelper2 = animHelper;
            ShrinkAnimationListener listener = new ShrinkAnimationListener(animHelper2, 0);
            BaseTrashCleanFragment frag = (BaseTrashCleanFragment) animHelper2.target;
            frag.cleanLayout.showItems(null, true);
            int viewHeight = frag.cleanView.getHeight();
            int resHeight = (int) frag.getResources().getDimension(R.dimen.d1);
            frag.topOffset = -viewHeight + resHeight;
            AnimatorSet set = ViewAnimations.animateHeight(frag.cleanView, 0L, new HeightUpdateListener(animHelper2, viewHeight, 0));
            set.addListener(listener);
            set.start();
        }
        // The old scanner is flagged canceled and its callbacks are cleared, so it no longer
        // reports into this fragment.
        if (scanner != null) {
            scanner.canceled = true;
            if (scanner.callbacks != null) {
                scanner.callbacks.clear();
            }
        }
        // getInstance runs before the static scanTypes and scanOptions are read for the new
        // scanner, which is then shared with the activity and its clean fragment.
        TrashScanConfig.getInstance(activity);
        ProgressListener newScanner = new ProgressListener(TrashScanConfig.scanTypes, TrashScanConfig.scanOptions);
        newScanner.start(activity, false, false);
        scanner = newScanner;
        activity.trashScanner = newScanner;
        if (activity.cleanFragment != null && activity.cleanFragment.scanner != newScanner) {
            activity.cleanFragment.scanner = newScanner;
        }
        // The UI returns to scanning: the finish guard is cleared, state is set to STATE_CLEANING,
        // the progress bar is reset and shown, and the list is rebuilt with new pending bits.
        scanRunning = false;
        state = STATE_CLEANING;
        cleanLayout.setIsScanFinished(false);
        cleanLayout.setIsCleaning(false);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        pathInfoView.setVisibility(View.VISIBLE);
        cleanLayout.getSelectedSize().setVisibility(View.GONE);
        bottomButton.setText(R.string.bg);
        rebuildList();
        // The four large-file and video-file show flags are reset to false for the new scan.
        SharedPreferences.Editor editor = CoroutineRunner.getPrefs(AppUtils2.app).edit();
        editor.putBoolean("trash_large_file_not_show", false);
        editor.apply();
        SharedPreferences.Editor editor2 = CoroutineRunner.getPrefs(AppUtils2.app).edit();
        editor2.putBoolean("trash_video_file_not_show", false);
        editor2.apply();
        SharedPreferences.Editor editor3 = CoroutineRunner.getPrefs(AppUtils2.app).edit();
        editor3.putBoolean("trash_large_file_detail_show", false);
        editor3.apply();
        SharedPreferences.Editor editor4 = CoroutineRunner.getPrefs(AppUtils2.app).edit();
        editor4.putBoolean("trash_video_file_detail_show", false);
        editor4.apply();
    }

    @Override
    public final void onCleanStarted(boolean trimData) {
        // Posts a background CleanupTask one hour (3,600,000 ms) later, then runs the finish
        // handling. trimData is passed as the error flag, so true makes onScanFinished return at
        // once.
        CleanupTask task = new CleanupTask(22);
        AppExecutors.postBackground(task, 3600000L);
        onScanFinished(trimData);
    }

    @Override
    public final void onCleanPaused(boolean errorOccurred) {
        // Treated like a finish; a true flag makes onScanFinished ignore the call.
        onScanFinished(errorOccurred);
    }

    @Override
    public final void onCleanFinished() {
    }

    @Override
    public final void onTrashTypeFound(TrashType trashType) {
        Objects.toString(trashType);
    }

    @Override
    public final void onTrashSizeUpdated(boolean error, TrashType trashType, long sizeDelta) {
        // Error reports are ignored, as are updates that arrive before the type map or adapter
        // exists.
        if (error) return;
        Objects.toString(trashType);
        if (typeGroupIndex == null || adapter == null || adapter.groups == null) return;
        Integer groupIdx = (Integer) typeGroupIndex.get(trashType);
        if (groupIdx != null && adapter.groups.size() > groupIdx) {
            TypeSlotState slotState = (TypeSlotState) slotStates.get(groupIdx);
            // A type counts only while its bit is still pending, so a second report for the same
            // type is ignored. With mask 10 (ordinals 1 and 3), a report for ordinal 3 of 200
            // bytes leaves mask 2; one for ordinal 1 of 50 bytes leaves 0, and the group then gets
            // loadedSize 250 and sizeLoaded.
            if (slotState != null && (slotState.pendingMask & (1 << trashType.ordinal())) != 0) {
                int remaining = slotState.pendingMask & ~(1 << trashType.ordinal());
                slotState.pendingMask = remaining;
                slotState.size += sizeDelta;
                // The group's size is known once all of its trash types have reported.
                if (remaining == 0) {
                    TrashGroup group = (TrashGroup) adapter.groups.get(groupIdx);
                    long totalSize = slotState.size;
                    TrashNode parentGroup = group.parent;
                    if (group.getTitle() != null) {
                        group.getTitle();
                    }
                    if (parentGroup != null && parentGroup.getTitle() != null) {
                        parentGroup.getTitle();
                    }
                    group.loadedSize = totalSize;
                    group.sizeLoaded = true;
                }
            }
        }
        // APK directories are recorded at most once per local calendar day (yyyy-MM-dd). The step
        // is skipped when today's date is already stored, or when there are no APK items or root
        // paths.
        if (trashType == TrashType.APK_FILE) {
            ApkReportPrefs.init();
            String lastReportDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String storedReportDate = ApkReportPrefs.prefs.getString("apk_file_path_report_time", "");
            if (lastReportDate.equals(storedReportDate)) return;
            List apkItems = (List) scanner.result.trashMap.get(trashType);
            if (apkItems == null || apkItems.size() == 0) return;
            String[] rootPaths = scanner.rootPaths;
            if (rootPaths == null || rootPaths.length == 0) return;
            HashSet apkDirs = new HashSet();
            // Each APK's parent directory has every root path stripped. Root "/storage/emulated/0"
            // and "/storage/emulated/0/Download/a.apk" give "/Download". A HashSet drops
            // duplicates.
            for (TrashItem apkItem : (List<TrashItem>) apkItems) {
                String path = new File(apkItem.filePath).getParentFile().getAbsolutePath();
                for (String ignoredPath : rootPaths) {
                    path = path.replace(ignoredPath, "");
                }
                apkDirs.add(path);
            }
            // Directories already contained as a substring of the stored data are dropped. When
            // nothing new remains, the method returns before storing today's date, so later
            // reports that day check again.
            if (apkDirs.size() != 0) {
                ApkReportPrefs.init();
                String existingData = ApkReportPrefs.prefs.getString("apk_file_path_data", "");
                Iterator iterator = apkDirs.iterator();
                while (iterator.hasNext()) {
                    if (existingData.contains((CharSequence) iterator.next())) {
                        iterator.remove();
                    }
                }
            }
            if (apkDirs.size() == 0) return;
            // Each new directory is appended followed by "||", and the date is stored only after
            // the data.
            String newData = "";
            for (String dir : (HashSet<String>) apkDirs) {
                newData = StringHelpers.concat(newData, dir, "||");
            }
            ApkReportPrefs.init();
            String existing = ApkReportPrefs.prefs.getString("apk_file_path_data", "");
            ApkReportPrefs.prefs.edit().putString("apk_file_path_data", existing + newData).apply();
            ApkReportPrefs.init();
            ApkReportPrefs.prefs.edit().putString("apk_file_path_report_time",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date())).apply();
        }
    }

    /**
     * Returns only the number part of a size. The value is divided by 1024 up to four times while
     * above 900, then shown with two decimals below 10, one below 100 and none above; exactly 0
     * gives "0". For example 2048 gives "2.00".
     */
    public static String formatSizeValue(float sizeMb) {
        float value = sizeMb;
        if (value > 900.0f) value /= 1024.0f;
        if (value > 900.0f) value /= 1024.0f;
        if (value > 900.0f) value /= 1024.0f;
        if (value > 900.0f) value /= 1024.0f;
        if (value < 10.0f) {
            return Float.compare(value, 0.0f) == 0
                ? "0"
                : String.format("%.2f", value);
        }
        if (value < 100.0f) return String.format("%.1f", value);
        return String.format("%.0f", value);
    }

    /**
     * Returns only the unit for the same scaling as formatSizeValue: "B", "KB", "MB", "GB" or
     * "TB". For example 2048 gives "KB" and 950 gives "KB".
     */
    public static String formatSizeUnit(float sizeMb) {
        float value = sizeMb;
        String unit = "B";
        if (value > 900.0f) {
            value /= 1024.0f;
            unit = "KB";
        }
        if (value > 900.0f) {
            value /= 1024.0f;
            unit = "MB";
        }
        if (value > 900.0f) {
            value /= 1024.0f;
            unit = "GB";
        }
        if (value > 900.0f) {
            value /= 1024.0f;
            unit = "TB";
        }
        if (value < 10.0f) {
            if (Float.compare(value, 0.0f) == 0) {
                return unit;
            }
            String.format("%.2f", value);
            return unit;
        }
        if (value < 100.0f) {
            String.format("%.1f", value);
            return unit;
        }
        String.format("%.0f", value);
        return unit;
    }

    /**
     * Subtracts the size from the group and, recursively, from each ancestor, clamping each at 0.
     * A 10-byte deletion under parents of 30 and 5 bytes leaves 20 and 0.
     */
    public static void reduceSize(TrashGroup parent, long sizeDelta) {
        parent.size -= sizeDelta;
        if (parent.size < 0L) parent.size = 0L;
        if (parent.parent != null) reduceSize(parent.parent, sizeDelta);
    }

    /**
     * The types rebuildList sets pending bits for. A type not listed here never holds a group's
     * size back, and its updates never change a TypeSlotState.
     */
    public static final TrashType[] trashTypes = {
        TrashType.EMPTY_FOLDER, TrashType.LOG_FILE, TrashType.TEMP_FILE,
        TrashType.APK_FILE, TrashType.LARGE_FILE, TrashType.THUMBNAIL,
        TrashType.VIDEO_FILE, TrashType.UNINSTALLED_APP, TrashType.APP_TRASH_FILE,
        TrashType.IMAGE_FILE, TrashType.DOWNLOAD_FILE, TrashType.SPECIAL_CLEAN
    };
}
