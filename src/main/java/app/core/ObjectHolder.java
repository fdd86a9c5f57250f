/*
 * A multi-purpose holder whose two untyped slots, primary and secondary, hold different
 * collaborators depending on the kind each constructor sets, and whose methods each assume one of
 * those layouts. Kind 10 holders dispatch fragment lifecycle events for one FragmentManager, are
 * kept in a static map by manager, and first pass each event up to the dispatcher of the parent
 * fragment's manager. Kind 13 posts folder navigation on the main activity's handler, kind 12
 * caches one request manager per Lifecycle, and kind 21 scans layout children with a reusable
 * BoundsCheck. Other kinds forward transfer, data source, task and preference callbacks. Calling a
 * method on a holder whose slots hold other types fails at its casts.
 */
package app.core;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.SpecialEffectsController;
import androidx.lifecycle.Lifecycle;
import androidx.media3.container.ObuParser;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;
import com.vallenix.fileexplorer.ui.pathindicator.PathIndicatorView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.google.common.collect.ImmutableList;
import com.zalratec.office.java.awt.Rectangle;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.caldevia.file.manager.R;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class ObjectHolder implements InstanceProvider, CancellationSignal.OnCancelListener, SourceFactory, PathRequestListener, InputCallback, Preference.OnPreferenceClickListener, com.tencent.bugly.proguard.ah, TransferListener, OnCompleteListener {
    /**
     * Set once by the constructor; toString (kind 18) and get (kind 15) branch on it, while the
     * other methods do not read it and depend on the caller using a holder built for them.
     */
    public final int kind;
    /**
     * Meaning depends on kind: for example the cached map for kind 12, the last posted
     * NavigateRunnable for kind 13, and the callback holder list for kind 10.
     */
    public Object primary;
    /**
     * Pairs with primary; for kind 10 it is the FragmentManager being dispatched for, for kind 21
     * the reusable BoundsCheck, and for kind 13 the MainActivity.
     */
    public Object secondary;
    // The network type chooser shown by the context constructor.
    public MaterialDialog dialog;

    @Override
    public final String toString() {
        // Only kind 18 gets custom text, listing primary as the bounds and secondary as the
        // region; both must be Rectangle instances or the casts fail.
        switch (this.kind) {
            case 18: {
                return "  Region\n    bounds: " + (Rectangle) this.primary + "\n    region: " + (Rectangle) this.secondary;
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Kind 4: builds the network-type chooser dialog without showing it; the inflated layout must
     * contain the grid with id grid_window_new_network_select.
     */
    public ObjectHolder(Context context) {
        this.kind = 4;
        this.secondary = context;
        View view = LayoutInflater.from(context).inflate(R.layout.lp, null);
        GridView gridViewCloud = (GridView) view.findViewById(R.id.grid_window_new_network_select);
        gridViewCloud.setAdapter(new CloudAdapter(context));
        gridViewCloud.setOnItemClickListener(new ItemClickHandler(this, 1));
        this.primary = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        // dialog and primary refer to the same MaterialDialog, and the custom view is attached
        // only after both are set.
        this.dialog = (MaterialDialog) this.primary;
        DialogCustomViewExtKt.customView((MaterialDialog) this.primary, null, view, true, false, false, true);
    }

    /**
     * Stores the first object in secondary and the second in primary, the reverse of the
     * four-argument constructor below.
     */
    public ObjectHolder(int actionMode, Object object, Object object2) {
        this.kind = actionMode;
        this.secondary = object;
        this.primary = object2;
    }

    /**
     * Sets only kind, leaving both slots null until a caller assigns them.
     */
    public ObjectHolder(int i, boolean isClone) {
        this.kind = i;
    }

    /**
     * Here the first object goes to primary and the second to secondary.
     */
    public ObjectHolder(Object object, int actionMode, Object object2, boolean isClone) {
        this.kind = actionMode;
        this.primary = object;
        this.secondary = object2;
    }

    /**
     * Kind 2 gets a 500-byte direct ByteBuffer with secondary null, kind 8 an empty map plus
     * MediaFormatSnapshot.EMPTY for applySnapshot, and every other kind a pair of empty Rects.
     */
    public ObjectHolder(int i) {
        this.kind = i;
        switch (this.kind) {
            case 2: {
                this.primary = ByteBuffer.allocateDirect(500);
                return;
            }
            case 8: {
                this.primary = new HashMap();
                this.secondary = MediaFormatSnapshot.EMPTY;
                return;
            }
        }
        this.primary = new Rect();
        this.secondary = new Rect();
    }
    /**
     * Clears the queue's current entry before forwarding, so the queue shows no current item even
     * when no listener is set in primary.
     */
    @Override
    public void onQueueEvent(String timestamp, long diff, int rDiff, Object millis2, long total, long sentBytes) {
        TransferQueue mQueue = (TransferQueue) this.secondary;
        mQueue.current = null;

        TransferListener listener = (TransferListener) this.primary;
        if (listener != null) {
            listener.onQueueEvent(timestamp, diff, rDiff, millis2, total, sentBytes);
        }
    }
    /**
     * Resolves the target, checks it against the active sink's location, updates the path bar,
     * then posts a NavigateRunnable on the activity's handler instead of navigating inline; each
     * call removes the runnable posted by the previous call if it has not run yet.
     */
    public void navigateToPath(String destination, boolean naviStyle, boolean back) {
        MainActivity mainActivity = (MainActivity) this.secondary;
        int lastRootIndex = mainActivity.getTabManager().getCurrentIndex();
        ActivityResultSink node = mainActivity.getActiveSink();

        // A null destination falls back to the sink's getCurrentPath(), then its currentPath
        // field, then "New"; with no active sink it becomes "New" directly.
        String islandName = destination;
        if (islandName == null) {
            if (node != null) {
                islandName = node.getCurrentPath();
                if (islandName == null) {
                    islandName = node.currentPath;
                }
            }
            if (islandName == null) {
                islandName = "New";
            }
        }
        String finalDestination = islandName;

        // Leave when the target lies outside the current location
        if (node != null && !PathUtils.isSpecialPath(finalDestination)) {
            // A blank display path is replaced by the sink's currentPath field for this check, and
            // special paths skip the check entirely.
            String displayPath = node.getCurrentPath();
            if (!PathUtils.isSubPath(CommonUtils.isBlank(displayPath) ? node.currentPath : displayPath, finalDestination)) {
                return;
            }
        }

        // The path bar is updated right away, before the posted runnable performs the navigation.
        PathIndicatorView pathBar = node != null ? (PathIndicatorView) node.getPathIndicator() : null;
        if (pathBar != null) {
            pathBar.setCurrentPath(finalDestination);
        }

        mainActivity.refreshPending = false;
        // Only the first slot is filled here; the second stays null.
        String[] nuNiName = new String[2];
        // The name shown for the destination (a server's host, a storage's label, else the folder name).
        nuNiName[0] = PathUtils.getDisplayName(finalDestination);

        // primary holds the runnable posted by the last call; removing it means only the newest
        // request runs when several arrive before the handler reaches them.
        NavigateRunnable oldRunnable = (NavigateRunnable) this.primary;
        if (oldRunnable != null) {
            mainActivity.handler.removeCallbacks(oldRunnable);
        }

        // Replace the pending navigation with a new one
        NavigateRunnable exec = new NavigateRunnable(this, node, finalDestination, nuNiName, lastRootIndex, naviStyle, back);
        this.primary = exec;
        mainActivity.handler.post(exec);
    }
    /**
     * Keeps the parsed header of the last sequence-header OBU in the list; a list without one
     * leaves secondary unchanged, and a header the parser rejects stores null.
     */
    public void updateSelection(ArrayList<ObuParser.Obu> songMeta) {
        for (int i = 0; i < songMeta.size(); i++) {
            if (songMeta.get(i).type == ObuParser.OBU_SEQUENCE_HEADER) {
                this.secondary = this.wrapSong(songMeta.get(i));
            }
        }
    }

    private ObuParser.SequenceHeader wrapSong(ObuParser.Obu meta) {
        // parse gives null for a header that uses a feature the parser does not implement yet
        return ObuParser.SequenceHeader.parse(meta);
    }
    @Override
    public void a(boolean success, String reason) {
        if (success) {
            com.tencent.bugly.proguard.al.c("[UserInfo] Successfully uploaded user info.");
            long time = System.currentTimeMillis();
            for (UserInfoBean userInfo : (List<UserInfoBean>) this.primary) {
                userInfo.f = time;
                BuglyUserInfoStore.save((com.tencent.bugly.proguard.r) this.secondary, userInfo, true);
            }
        }
    }
    /**
     * Passes the event up first: if this manager belongs to a fragment, the dispatcher of that
     * fragment's parent manager receives it with delegateToCallback true, and that dispatcher
     * repeats the step up to the activity's manager.
     */
    public void dispatchCreate(boolean delegateToCallback) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        Fragment fragment2 = parentOf(fragmentManager);
        if (fragment2 != null) {
            dispatcherOf(fragment2.getParentFragmentManager()).dispatchCreate(true);
        }

        for (CallbackHolder holder : (CopyOnWriteArrayList<CallbackHolder>) this.primary) {
            // With delegateToCallback true the loop skips every holder, so ancestors reached
            // through the upward call never touch their own holders.
            if (delegateToCallback) {
                continue;
            }
            StorageUtils callback = (StorageUtils) holder.callback;
        }
    }
    @Override
    public boolean addAudioItem(String path) {
        PlayList playList = null;
        PlayListManager playListMrg = PlayListManager.getInstance();
        if (!playListMrg.contains(path)) {
            playList = new PlayList(path);
            ((ArrayList) playListMrg.playLists).add(playList);
            playList.save();
        }
        AceAudioPlayerActivity handlerActivity = (AceAudioPlayerActivity)this.secondary;
        if (playList == null) {
            ToastUtils.show(R.string.mg, (Context)handlerActivity, Toast.LENGTH_SHORT);
        }
        else {
            AceAudioPlayerActivity.addSongToPlayList((SongItem) this.primary, playList);
        }
        return true;
    }
    @Override
    public Object createDataSource() {
        Object prevValue = ((SourceFactory) this.primary).createDataSource();
        List filter = (List) this.secondary;
        return new TypedDelegate(prevValue,10, filter, false);
    }
    /**
     * Checks snapshot against the stored one in secondary over each key list held in primary,
     * iterating a copy of that map. Only an entry with a null key is compared; a non-null key
     * calls NoSuchElementThrower.fail() and returns without storing the snapshot.
     */
    public static void applySnapshot(ObjectHolder holder, MediaFormatSnapshot snapshot) {
        for (Map.Entry<Object, List> entry : new HashMap<Object, List>((HashMap) holder.primary).entrySet()) {
            if (entry.getKey() != null) {
                NoSuchElementThrower.fail();
                return;
            }

            List newSessionParameters = entry.getValue();
            // Both snapshots are cut down to the same key list, so only the listed keys need to
            // match and keys outside it may differ freely.
            MediaFormatSnapshot pendingSessionParameters = filterKeys(snapshot, newSessionParameters);
            MediaFormatSnapshot sessionParameters = filterKeys((MediaFormatSnapshot) holder.secondary, newSessionParameters);

            if (pendingSessionParameters.equals(sessionParameters)) {
                continue;
            }
            throw null;
        }
        // secondary changes only when every entry has passed the comparison; an empty map stores
        // snapshot without any check.
        holder.secondary = snapshot;
    }
    public void dispatchActivityCreated(boolean delegateToCallback) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        FragmentActivity fragmentActivity = (FragmentActivity) fragmentManager.getHost().getActivity();
        Fragment fragment2 = parentOf(fragmentManager);
        if (fragment2 != null) {
            dispatcherOf(fragment2.getParentFragmentManager()).dispatchActivityCreated(true);
        }

        for (CallbackHolder holder : (CopyOnWriteArrayList<CallbackHolder>) this.primary) {
            if (delegateToCallback) {
                continue;
            }
            StorageUtils callback = (StorageUtils) holder.callback;
        }
    }
    @Override
    public Object get() {
        switch (this.kind) {
            case 15: {
                return new BackendRegistry((Context) ((ValueProvider) this.primary).provide(), (MultiRoleHolder) ((ValueProvider) this.secondary).provide());
            }
        }
        // Fresh wall-clock and uptime clocks are made on every call, so each returned database
        // gets its own pair.
        WallTimeClock wallClock = new WallTimeClock();
        UptimeClock uptimeClock = new UptimeClock();

        // The helper in primary is resolved now, while the LazyProvider in secondary is passed on
        // unresolved.
        SQLiteOpenHelper pR = (SQLiteOpenHelper) ((LazyProvider) this.primary).get();
        LazyProvider pE = (LazyProvider) this.secondary;
        return new EventDatabase(wallClock, uptimeClock, QueryLimit.DEFAULT, pR, pE);
    }

    /**
     * Returns a new snapshot holding only the entries whose keys appear in keys, leaving the input
     * alone. Example: values {a, b, c} with keys [a, c, x] gives {a, c}, since a listed key that
     * is absent is not added; an empty list gives an empty snapshot.
     */
    public static MediaFormatSnapshot filterKeys(MediaFormatSnapshot snapshot, List keys) {
        Map values = snapshot.values;
        HashMap filtered = new HashMap<>(values);
        HashSet keySet = new HashSet<>(keys);
        for (String key : (Set<String>) values.keySet()) {
            if (!keySet.contains(key)) {
                filtered.remove(key);
            }
        }
        return new MediaFormatSnapshot(filtered);
    }
    @Override
    public Object createDataSourceWith(Object currentKey, Object prevValue) {
        Object filter = ((SourceFactory) this.primary).createDataSourceWith(currentKey, prevValue);
        List filter2 = (List) this.secondary;
        return new TypedDelegate(filter,10, filter2, false);
    }
    @Override
    public void navigateToPathAsync(String destination, boolean naviStyle) {
        // Delegates with back set to true.
        this.navigateToPath(destination, naviStyle, true);
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        PreferenceGroup preferenceGrp = (PreferenceGroup) this.primary;
        // Raising the limit to Integer.MAX_VALUE stops the group from collapsing any children, so
        // all of them are shown after the refresh below.
        preferenceGrp.setInitialExpandedChildrenCount(Integer.MAX_VALUE);
        PreferenceGroupAdapter expandx = (PreferenceGroupAdapter) this.secondary;
        // Reposts the adapter's sync of the shown preferences (its handler and sync runnable).
        expandx.onPreferenceHierarchyChange(preference);
        // Returning true marks the click as handled.
        return true;
    }
    /**
     * Same upward pass as dispatchCreate; when called with false, each holder's callback receives
     * onFragmentAttached with this manager and the fragment.
     */
    public void dispatchFragmentAttached(Fragment fragment2, Bundle savedInstanceState, boolean delegateToCallback) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        Fragment fragment = parentOf(fragmentManager);
        if (fragment != null) {
            dispatcherOf(fragment.getParentFragmentManager()).dispatchFragmentAttached(fragment2, savedInstanceState, true);
        }
        for (CallbackHolder holder : (CopyOnWriteArrayList<CallbackHolder>) this.primary) {
            if (delegateToCallback) {
                continue;
            }
            ((StorageUtils) holder.callback).onFragmentAttached(fragmentManager, fragment2);
        }
    }

    /**
     * Holders receive this event through onFragmentCreated, after ancestors have been reached with
     * true.
     */
    public void dispatchFragmentPreAttached(Fragment f, boolean delegateToCallback) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        Fragment fragment2 = parentOf(fragmentManager);
        if (fragment2 != null) {
            dispatcherOf(fragment2.getParentFragmentManager()).dispatchFragmentPreAttached(f, true);
        }

        for (CallbackHolder holder : (CopyOnWriteArrayList<CallbackHolder>) this.primary) {
            if (delegateToCallback) {
                continue;
            }
            ((StorageUtils) holder.callback).onFragmentCreated(fragmentManager, f);
        }
    }
    public void dispatchStart(boolean delegateToCallback) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        Fragment fragment2 = parentOf(fragmentManager);
        if (fragment2 != null) {
            dispatcherOf(fragment2.getParentFragmentManager()).dispatchStart(true);
        }

        for (CallbackHolder holder : (CopyOnWriteArrayList<CallbackHolder>) this.primary) {
            if (delegateToCallback) {
                continue;
            }
            StorageUtils callback = (StorageUtils) holder.callback;
        }
    }
    public void dispatchResume(boolean delegateToCallback) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        Fragment fragment2 = parentOf(fragmentManager);
        if (fragment2 != null) {
            dispatcherOf(fragment2.getParentFragmentManager()).dispatchResume(true);
        }

        for (CallbackHolder holder : (CopyOnWriteArrayList<CallbackHolder>) this.primary) {
            if (delegateToCallback) {
                continue;
            }
            StorageUtils callback = (StorageUtils) holder.callback;
        }
    }
    public void dispatchPause(boolean delegateToCallback) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        FragmentActivity fragmentActivity = (FragmentActivity) fragmentManager.getHost().getActivity();
        Fragment fragment2 = parentOf(fragmentManager);
        if (fragment2 != null) {
            dispatcherOf(fragment2.getParentFragmentManager()).dispatchPause(true);
        }

        for (CallbackHolder holder : (CopyOnWriteArrayList<CallbackHolder>) this.primary) {
            if (delegateToCallback) {
                continue;
            }
            StorageUtils callback = (StorageUtils) holder.callback;
        }
    }
    @Override
    public void onCancel() {
        final Animator animator = (Animator) this.primary;
        animator.end();
        if (FragmentManager.isLoggingEnabled(2)) {
            Objects.toString((SpecialEffectsController.Operation) this.secondary);
        }
    }
    @Override
    public void onComplete(Task task) {
        PendingTaskRegistry globalTaskQueue = (PendingTaskRegistry) this.primary;
        TaskCompletionSource taskSource = (TaskCompletionSource) this.secondary;
        synchronized (globalTaskQueue.lock) {
            globalTaskQueue.pendingSources.remove(taskSource);
            return;
        }
    }
    public void dispatchStop(boolean delegateToCallback) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        Fragment fragment2 = parentOf(fragmentManager);
        if (fragment2 != null) {
            dispatcherOf(fragment2.getParentFragmentManager()).dispatchStop(true);
        }

        for (CallbackHolder holder : (CopyOnWriteArrayList<CallbackHolder>) this.primary) {
            if (delegateToCallback) {
                continue;
            }
            StorageUtils callback = (StorageUtils) holder.callback;
        }
    }
    public void dispatchDestroyView(boolean delegateToCallback) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        Fragment fragment2 = parentOf(fragmentManager);
        if (fragment2 != null) {
            dispatcherOf(fragment2.getParentFragmentManager()).dispatchDestroyView(true);
        }

        for (CallbackHolder holder : (CopyOnWriteArrayList<CallbackHolder>) this.primary) {
            if (delegateToCallback) {
                continue;
            }
            StorageUtils callback = (StorageUtils) holder.callback;
        }
    }
    public void dispatchDestroy(boolean delegateToCallback) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        Fragment fragment2 = parentOf(fragmentManager);
        if (fragment2 != null) {
            dispatcherOf(fragment2.getParentFragmentManager()).dispatchDestroy(true);
        }

        for (CallbackHolder holder : (CopyOnWriteArrayList<CallbackHolder>) this.primary) {
            if (delegateToCallback) {
                continue;
            }
            StorageUtils callback = (StorageUtils) holder.callback;
        }
    }
    public void dispatchSaveInstanceState(boolean delegateToCallback) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        Fragment fragment2 = parentOf(fragmentManager);
        if (fragment2 != null) {
            dispatcherOf(fragment2.getParentFragmentManager()).dispatchSaveInstanceState(true);
        }

        for (CallbackHolder holder : (CopyOnWriteArrayList<CallbackHolder>) this.primary) {
            if (delegateToCallback) {
                continue;
            }
            StorageUtils callback = (StorageUtils) holder.callback;
        }
    }
    public void dispatchDetach(boolean delegateToCallback) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        Fragment fragment2 = parentOf(fragmentManager);
        if (fragment2 != null) {
            dispatcherOf(fragment2.getParentFragmentManager()).dispatchDetach(true);
        }

        for (CallbackHolder holder : (CopyOnWriteArrayList<CallbackHolder>) this.primary) {
            if (delegateToCallback) {
                continue;
            }
            StorageUtils callback = (StorageUtils) holder.callback;
        }
    }

    /**
     * Kind 16: primary gets an ImmutableList copy of the configurations, and secondary the array
     * reference as given.
     */
    public ObjectHolder(ImmutableList sessionDrmConfigurations, int[] dataList) {
        this.kind = 16;
        this.primary = ImmutableList.copyOf(sessionDrmConfigurations);
        this.secondary = dataList;
    }
    /**
     * When called with false, each holder's callback gets onFragmentViewCreated with this manager,
     * the fragment and its view, after ancestors have been reached with true.
     */
    public void dispatchFragmentViewCreated(Fragment fragment2, View view, Bundle savedInstanceState, boolean delegateToCallback) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        Fragment fragment = parentOf(fragmentManager);
        if (fragment != null) {
            dispatcherOf(fragment.getParentFragmentManager()).dispatchFragmentViewCreated(fragment2, view, savedInstanceState, true);
        }
        for (CallbackHolder holder : (CopyOnWriteArrayList<CallbackHolder>) this.primary) {
            if (delegateToCallback) {
                continue;
            }
            ((StorageUtils) holder.callback).onFragmentViewCreated(fragmentManager, fragment2, view);
        }
    }
    public void dispatchCreateOptionsMenu(boolean delegateToCallback) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        Fragment fragment2 = parentOf(fragmentManager);
        if (fragment2 != null) {
            dispatcherOf(fragment2.getParentFragmentManager()).dispatchCreateOptionsMenu(true);
        }

        for (CallbackHolder holder : (CopyOnWriteArrayList<CallbackHolder>) this.primary) {
            if (delegateToCallback) {
                continue;
            }
            StorageUtils callback = (StorageUtils) holder.callback;
        }
    }
    /**
     * Walks children from fromIdx toward toIdx, excluding toIdx, and tests each against the parent
     * range with the shared BoundsCheck. A child matching snapPreference is returned at once;
     * otherwise the last child matching hintsMode is returned, or null. A zero for either flag set
     * disables that test.
     */
    public View findTargetView(int fromIdx, int toIdx, int snapPreference, int hintsMode) {
        BoundsCheck mTempRect = (BoundsCheck) this.secondary;
        LayoutAccessor mHelper = (LayoutAccessor) this.primary;
        final int start = mHelper.getStartAfterPadding();
        final int end = mHelper.getTotalSpace();
        // Example: fromIdx 0 and toIdx 3 visit 0, 1, 2; fromIdx 3 and toIdx -1 visit 3, 2, 1, 0;
        // equal indexes visit nothing and return null.
        final int next = toIdx > fromIdx ? 1 : -1;
        View closest = null;

        for (int i = fromIdx; i != toIdx; i += next) {
            final View child = mHelper.getChildAt(i);
            final int childStart = mHelper.getDecoratedStart(child);
            final int childEnd = mHelper.getDecoratedEnd(child);
            // The BoundsCheck is rewritten for every child, so afterwards it holds only the last
            // child's values.
            mTempRect.parentStart = start;
            mTempRect.parentEnd = end;
            mTempRect.childStart = childStart;
            mTempRect.childEnd = childEnd;
            if (snapPreference != 0) {
                mTempRect.flags = snapPreference;
                if (mTempRect.matches()) {
                    return child;
                }
            }
            if (hintsMode != 0) {
                mTempRect.flags = hintsMode;
                if (mTempRect.matches()) {
                    // Later matches overwrite earlier ones, so the acceptable child nearest toIdx
                    // wins.
                    closest = child;
                }
            }
        }
        return closest;
    }
    @Override
    public void onProgress(String timeStamp, long millis, long total, long finished) {
        TransferListener listener = (TransferListener) this.primary;
        if (listener != null) {
            listener.onProgress(timeStamp, millis, total, finished);
        }
    }
    /**
     * Returns the request manager cached for lif, building and caching one on the first request;
     * the lifecycle listener added after caching is handed this holder and lif. A newly built
     * manager is started at once only when isParentVisible is true, while a cached one is returned
     * as is.
     */
    public RequestManager getRequestManager(Context context, Glide glide, Lifecycle lif, FragmentManager fm, boolean isParentVisible) {
        ThreadChecks.assertMainThread();
        ThreadChecks.assertMainThread();
        HashMap mRequestManagers = (HashMap) this.primary;
        RequestManager requestManager = (RequestManager) mRequestManagers.get(lif);
        if (requestManager != null) {
            return requestManager;
        }
        LifecycleAdapter lifecycle = new LifecycleAdapter(lif);
        final ChildTreeNode pendingRequestManagerRetriever = new ChildTreeNode(this, fm);
        requestManager = ((RequestManagerRetriever.RequestManagerFactory) this.secondary).build(glide, lifecycle, pendingRequestManagerRetriever, context);
        mRequestManagers.put(lif, requestManager);
        lifecycle.addListener(new LifecycleRemovalListener(this, lif));
        if (isParentVisible) {
            requestManager.onStart();
        }
        return requestManager;
    }
    /**
     * Kind 12: starts with an empty per-Lifecycle cache used by getRequestManager and keeps the
     * factory that builds new entries.
     */
    public ObjectHolder(RequestManagerRetriever.RequestManagerFactory factory) {
        this.kind = 12;
        this.primary = new HashMap();
        this.secondary = factory;
    }
    /**
     * Kind 11: the activity in primary and its window's decor view in secondary; the decor view is
     * fetched here, so the activity's window must already exist.
     */
    public ObjectHolder(Activity activity) {
        this.kind = 11;
        this.primary = activity;
        this.secondary = activity.getWindow().getDecorView();
    }

    /**
     * Fills the shared BoundsCheck for one child as findTargetView does, but with a fixed flag set
     * instead of caller-supplied ones.
     */
    public boolean isViewVisible(View child) {
        BoundsCheck boundsCheck = (BoundsCheck) this.secondary;
        LayoutAccessor helper = (LayoutAccessor) this.primary;
        int start = helper.getStartAfterPadding();
        int end = helper.getTotalSpace();
        int childStart = helper.getDecoratedStart(child);
        int childEnd = helper.getDecoratedEnd(child);
        boundsCheck.parentStart = start;
        boundsCheck.parentEnd = end;
        boundsCheck.childStart = childStart;
        boundsCheck.childEnd = childEnd;
        boundsCheck.flags = 24579;
        // Reads secondary again; it is the same BoundsCheck filled above.
        return ((BoundsCheck)this.secondary).matches();
    }
    /**
     * Kind 20: the text view in secondary and a TaskRunnable7 built with this holder in primary.
     */
    public ObjectHolder(TextView textView) {
        this.kind = 20;
        this.secondary = textView;
        this.primary = new TaskRunnable7(this, 1);
    }

    /**
     * Kind 10: an empty callback holder list and the manager; registering in DISPATCHERS here is
     * what lets dispatcherOf return this same instance later.
     */
    public ObjectHolder(FragmentManager fragmentManager) {
        this.kind = 10;
        this.primary = new CopyOnWriteArrayList();
        this.secondary = fragmentManager;
        DISPATCHERS.put(fragmentManager, this);
    }

    // The lifecycle dispatcher (kind 10) of each fragment manager, made on first use.
    private static final Map<FragmentManager, ObjectHolder> DISPATCHERS = new WeakHashMap<>();

    /**
     * Returns the registered dispatcher for the manager or creates one, which registers itself
     * through the constructor.
     */
    static ObjectHolder dispatcherOf(FragmentManager fragmentManager) {
        ObjectHolder dispatcher = DISPATCHERS.get(fragmentManager);
        return dispatcher != null ? dispatcher : new ObjectHolder(fragmentManager);
    }

    // The fragment whose child manager fragmentManager is; null for an activity's own manager.
    static Fragment parentOf(FragmentManager fragmentManager) {
        // No host, or a host activity that is not a FragmentActivity, yields null; the activity's
        // support fragment manager is the root and also yields null.
        if (fragmentManager.getHost() == null || !(fragmentManager.getHost().getActivity() instanceof FragmentActivity)) {
            return null;
        }
        FragmentManager root = ((FragmentActivity) fragmentManager.getHost().getActivity()).getSupportFragmentManager();
        return root == fragmentManager ? null : findParent(root, fragmentManager);
    }

    /**
     * Depth-first search through manager's fragments and their child managers for the fragment
     * owning child; fragments with no host are skipped together with their subtrees.
     */
    private static Fragment findParent(FragmentManager manager, FragmentManager child) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getHost() == null) {
                continue;
            }
            if (fragment.getChildFragmentManager() == child) {
                return fragment;
            }
            Fragment parent = findParent(fragment.getChildFragmentManager(), child);
            if (parent != null) {
                return parent;
            }
        }
        return null;
    }
    /**
     * Kind 5: builds a DES key from the password and keeps an encrypting cipher (mode 1,
     * ENCRYPT_MODE) in primary and a decrypting one (mode 2, DECRYPT_MODE) in secondary, both with
     * the same key.
     */
    public ObjectHolder(String password) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        this.kind = 5;
        this.primary = null;
        this.secondary = null;
        // The key takes at most the first 8 bytes of the password in the platform's default
        // charset: a 5-byte password fills positions 0 to 4 and the rest stay zero, while a
        // 12-byte password contributes only its first 8.
        byte[] pwdBytes = password.getBytes();
        byte[] desKey = new byte[8];
        for (int i = 0; i < pwdBytes.length && i < desKey.length; i++) {
            desKey[i] = pwdBytes[i];
        }
        SecretKeySpec key = new SecretKeySpec(desKey, "DES");
        this.primary = Cipher.getInstance("DES/ECB/PKCS5Padding");
        ((Cipher) this.primary).init(1, key);
        this.secondary = Cipher.getInstance("DES");
        ((Cipher) this.secondary).init(2, key);
    }
    /**
     * Kind 21: keeps the layout accessor and one BoundsCheck starting with flags 0, reused by
     * findTargetView and isViewVisible.
     */
    public ObjectHolder(LayoutAccessor helper) {
        this.kind = 21;
        this.primary = helper;
        BoundsCheck boundsCheck = new BoundsCheck();
        boundsCheck.flags = 0;
        this.secondary = boundsCheck;
    }

    /**
     * Kind 13: primary starts null, so the first navigateToPath has no earlier runnable to remove.
     */
    public ObjectHolder(MainActivity mainActivity) {
        this.kind = 13;
        this.secondary = mainActivity;
        this.primary = null;
    }
}
