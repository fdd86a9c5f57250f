/*
 * One class carries many unrelated roles, each chosen by the constructor that built it: a kind
 * number plus a single data object whose type depends on the role. Every method casts data to the
 * type its role needs, so calling a method from another role fails with ClassCastException. Only
 * onFailure reads kind to pick a branch. The roles include a cue list ordered by start time that
 * answers time queries, a versioned migration registry, MediaCodec forwarding, Play services task
 * continuations and failure handlers, and the selection action bar for the file list.
 */
package app.core;

import com.vallenix.fileexplorer.App;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Parcel;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;
import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.text.CuesWithTiming;

import com.vallenix.fileexplorer.MainActivity;
import com.github.lorvono.space.BaseTrashCleanFragment;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.common.collect.ImmutableList;
import com.caldevia.file.manager.R;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class HistoryListener implements SelectionListener, CueSource, OnFailureListener, ActionMode.Callback, MenuCallback, MigrationSource, CommandHandler, ComponentProvider, AccessibilityViewCommand, ServiceLocator, Continuation, OnCompleteListener, ProgressCalculator {
    /**
     * Role-specific payload. Its runtime type is fixed at construction, and every method assumes
     * the type it casts to.
     */
    public final Object data;
    /**
     * Role selector set by each constructor. The Field constructor fixes it at 7 and the
     * SourceHolder constructor at 17.
     */
    public final int kind;

    /**
     * Builds the default container for kind: 5 gets an insertion-ordered map, 6 a concurrent set
     * and 11 a SparseArray. Any other value gets an ArrayList, which is what the cue methods and
     * clear expect.
     */
    public HistoryListener(int i) {
        this.kind = i;
        switch (i) {
            case 5:
                this.data = new LinkedHashMap<>();
                return;
            case 6:
                this.data = ConcurrentHashMap.newKeySet();
                return;
            case 11:
                this.data = new SparseArray<>();
                return;
            default:
                this.data = new ArrayList<>();
                return;
        }
    }

    /**
     * Wraps an existing object, so the caller must pass one whose type matches what the methods
     * for that kind cast to.
     */
    public HistoryListener(Object obj, int i) {
        this.kind = i;
        this.data = obj;
    }

    /**
     * Kind 14: how far the list is scrolled, from 0 at the top to 1 at the bottom (the fast
     * scroller's handle position).
     */
    @Override
    public float calculateScrollProgress(RecyclerView recyclerView) {
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        return range <= 0 ? 0f : (float) recyclerView.computeVerticalScrollOffset() / range;
    }

    public HistoryListener(Field field) {
        this.kind = 7;
        this.data = field;
        // Opening access once here lets setFieldValue write fields that would otherwise be
        // inaccessible, without repeating the call on every write.
        field.setAccessible(true);
    }

    /** Strips trailing slashes and appends exactly one; returns null for null or empty input. */
    public static String normalizeDirPath(String path) {
        if (path != null && !path.isEmpty()) {
            int length = path.length();
            // Stopping at length 1 keeps a leading root slash. For example, "///" shrinks to "/",
            // which is returned unchanged, while "/a/b//" shrinks to "/a/b" and becomes "/a/b/".
            while (length > 1 && path.charAt(length - 1) == '/') {
                length--;
            }
            String trimmed = path.substring(0, length);
            if (trimmed.equals("/")) {
                return trimmed;
            }
            return trimmed.concat("/");
        }
        return null;
    }

    public void onCleanComplete(long size) {
        Objects.toString(Thread.currentThread());
        BaseTrashCleanFragment fragment = (BaseTrashCleanFragment) this.data;
        // Stores the freed size on the fragment, then closes whichever of the two dialogs exists;
        // a null dialog is skipped.
        fragment.cleanedSize = size;
        Dialog progressDialog = fragment.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Dialog resultDialog = fragment.resultDialog;
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        // Result tasks with variants 0 and 1 are posted for one and two seconds later, so variant
        // 0 runs first.
        CleanResultTask task = new CleanResultTask(this, 0);
        ScheduledThreadPoolExecutor scheduler = SharedExecutors.scheduler;
        AppExecutors.postDelayed(task, 1000L);
        AppExecutors.postDelayed(new CleanResultTask(this, 1), 2000L);
        // The path report runs unless the preference has been turned off; a missing key counts as
        // on.
        if (PrefsUtil.getPreferences(App.instance).getBoolean("key_clean_path_report", true)) {
            AppExecutors.execute(new BackgroundTask(19));
        }
    }

    /** Names each tab of a pager after its page's title; data holds the titles in page order. */
    @Override
    public void onSelected(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        tab.setText(String.valueOf(((List) this.data).get(position)));
    }

    public void refresh(ActionInfo actionInfo) {
        ((ListController) this.data).notifyChanged();
    }

    public void setFieldValue(Serializable target, Object value) {
        try {
            ((Field) this.data).set(target, value);
        } catch (IllegalAccessException e) {
            Logger2.reportException(e);
        }
    }

    public void setContentOriginSize(long size) {
        ZoomEngine engine = ((ZoomableState) this.data).engine;
        kotlinx.coroutines.flow.MutableStateFlow sizeState = engine.contentOriginSizeState;
        PackedSize packedSize = new PackedSize(size);
        // The flow is written on every call, before the main-thread check and the equality test
        // below.
        sizeState.setValue(packedSize);
        ZoomCore core = engine.core;
        ThreadChecks.requireMainThread();
        // Core state, the debug log and the "contentOriginSizeChanged" call are touched only when
        // the new packed size differs from the stored one. Repeating the same size therefore does
        // nothing past the flow write.
        if (!PackedSize.sameAs(core.g, size)) {
            core.g = size;
            LevelLogger logger = core.a;
            LevelLogger.Level level = LevelLogger.Level.Debug;
            if (logger.isLoggable(level)) {
                String message = "ZoomableEngine. contentOriginSize=" + PackedSize.format(size);
                LogPipeline.log(level, logger.tag, message);
            }
            ZoomCore.resetTransform(core, "contentOriginSizeChanged");
        }
    }

    @Override
    public void onSelectionFinished(int i) {
        // Posts UI action 0 only when the context is an Activity. The pending update callback is
        // removed from the handler in every case.
        ArchivePage archivePage = (ArchivePage) this.data;
        Context context = (Context) archivePage.context;
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new UiAction(this, 0));
        }
        archivePage.handler.removeCallbacks(archivePage.updateRunnable);
    }

    @Override
    public void onSelectionStart(int i) {
        Context context = (Context) ((ArchivePage) this.data).context;
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new UiAction(this, 2));
        }
    }

    @Override
    public void onSelectionCleared(int i) {
        // Unlike the start, change and finish callbacks, the cleared, moved and updated callbacks
        // cast the context to Activity without checking, so they require an Activity context.
        // Cleared also calls refreshView directly on the calling thread after posting.
        ArchivePage archivePage = (ArchivePage) this.data;
        ((Activity) archivePage.context).runOnUiThread(new ArchiveRunnable(archivePage, 25));
        archivePage.refreshView();
    }

    @Override
    public void onSelectionChanged(int i) {
        Context context = (Context) ((ArchivePage) this.data).context;
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new UiAction(this, 1));
        }
    }

    @Override
    public void onSelectionMoved(int i) {
        ArchivePage archivePage = (ArchivePage) this.data;
        ((Activity) archivePage.context).runOnUiThread(new ArchiveRunnable(archivePage, 25));
    }

    @Override
    public void onSelectionUpdated(int i) {
        ArchivePage archivePage = (ArchivePage) this.data;
        ((Activity) archivePage.context).runOnUiThread(new ArchiveRunnable(archivePage, 25));
    }

    @Override
    public void onIdle(int i) {
    }

    @Override
    public void shutdown() {
    }

    /**
     * Drops cues from the front that no longer matter at time j. Every cue before the last one
     * starting at or before j is removed, and that last one is kept only if it has no end or ends
     * at or after j. Example: starts 0, 10, 20 with ends 5, 15, 25 and j=12 give index 2. The cue
     * at index 1 ends at 15, which is not before 12, so only the first cue is cleared.
     */
    @Override
    public void removeCuesBefore(long j) {
        ArrayList arrayList = (ArrayList) this.data;
        int findInsertIndex = findInsertIndex(j);
        // Index 0 means every cue starts after j, so there is nothing to remove.
        if (findInsertIndex == 0) {
            return;
        }
        long j2 = ((CuesWithTiming) arrayList.get(findInsertIndex - 1)).endTimeUs;
        // An end time equal to this marker is treated as open-ended. getCues, addCue and the floor
        // and ceiling queries read it the same way.
        if (j2 == -9223372036854775807L || j2 >= j) {
            findInsertIndex--;
        }
        arrayList.subList(0, findInsertIndex).clear();
    }

    /**
     * Returns the index of the first cue whose start is strictly greater than j. It scans linearly
     * and relies on the ascending start order that addCue keeps. With starts 0, 10, 20, j=10 gives
     * 2, j=-5 gives 0, and a j past every start gives the list size.
     */
    public int findInsertIndex(long j) {
        ArrayList arrayList = (ArrayList) this.data;
        for (int i = 0; i < arrayList.size(); i++) {
            if (j < ((CuesWithTiming) arrayList.get(i)).startTimeUs) {
                return i;
            }
        }
        return arrayList.size();
    }

    /**
     * Only the latest cue starting at or before j can be current. Its cue group is returned while
     * j is before its end or it has no end; otherwise an empty list comes back. With one cue from
     * 10 to 15, j=12 returns its cues and j=15 returns empty, because the end is exclusive.
     */
    @Override
    public ImmutableList getCues(long j) {
        int findInsertIndex = findInsertIndex(j);
        if (findInsertIndex == 0) {
            return ImmutableList.of();
        }
        CuesWithTiming cue = (CuesWithTiming) ((ArrayList) this.data).get(findInsertIndex - 1);
        long j2 = cue.endTimeUs;
        return (j2 == -9223372036854775807L || j < j2) ? cue.cues : ImmutableList.of();
    }

    /**
     * Inserts the cue after the last cue whose start is not greater than its own, so equal starts
     * keep arrival order and the list stays sorted. Returns whether the new cue is the one getCues
     * would report at time j.
     */
    @Override
    public boolean addCue(CuesWithTiming cue, long j) {
        ArrayList arrayList = (ArrayList) this.data;
        long j2 = cue.startTimeUs;
        // A start equal to the open-ended marker is rejected, since every query compares starts
        // directly.
        Assertions.checkArgument(j2 != -9223372036854775807L);
        // z starts as whether the new cue's own interval covers j.
        boolean z = j2 <= j && (cue.endTimeUs == -9223372036854775807L || j < cue.endTimeUs);
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            if (j2 >= ((CuesWithTiming) arrayList.get(size)).startTimeUs) {
                arrayList.add(size + 1, cue);
                return z;
            }
            // Passing a later-starting cue that has already begun by j means that cue, not the new
            // one, is the latest start at or before j, so the result turns false. Example: with
            // starts 0 and 10, a new cue starting at 5 and j=12, the cue at 10 clears z and the
            // new cue goes in at index 1.
            if (((CuesWithTiming) arrayList.get(size)).startTimeUs <= j) {
                z = false;
            }
        }
        arrayList.add(0, cue);
        return z;
    }

    /**
     * Returns the latest cue boundary, a start or an end, that is not after j. An empty list, or a
     * j before the first start, gives the open-ended marker. With starts 0, 10 and ends 5, 15: j=7
     * gives 5, j=10 gives 10, j=12 gives 10 and j=20 gives 15.
     */
    @Override
    public long getFloorTime(long j) {
        ArrayList arrayList = (ArrayList) this.data;
        if (arrayList.isEmpty() || j < ((CuesWithTiming) arrayList.get(0)).startTimeUs) {
            return -9223372036854775807L;
        }
        int i = 1;
        while (true) {
            if (i >= arrayList.size()) {
                CuesWithTiming cue = (CuesWithTiming) ColorMath.last(arrayList);
                long j2 = cue.endTimeUs;
                return (j2 == -9223372036854775807L || j < j2) ? cue.startTimeUs : j2;
            }
            long j3 = ((CuesWithTiming) arrayList.get(i)).startTimeUs;
            if (j == j3) {
                return j3;
            }
            if (j < j3) {
                CuesWithTiming cue2 = (CuesWithTiming) arrayList.get(i - 1);
                long j4 = cue2.endTimeUs;
                // The previous cue's end is used only when it exists and j has already reached it;
                // otherwise that cue's start is the floor.
                return (j4 != -9223372036854775807L && j4 <= j) ? j4 : cue2.startTimeUs;
            }
            i++;
        }
    }

    /**
     * Returns the next cue boundary strictly after j, or Long.MIN_VALUE when there is none. That
     * empty marker differs from the one getFloorTime returns. With starts 0, 10 and ends 5, 15:
     * j=3 gives 5, j=7 gives 10, j=10 gives 15 and j=16 gives Long.MIN_VALUE.
     */
    @Override
    public long getCeilingTime(long j) {
        ArrayList arrayList = (ArrayList) this.data;
        if (arrayList.isEmpty()) {
            return Long.MIN_VALUE;
        }
        if (j < ((CuesWithTiming) arrayList.get(0)).startTimeUs) {
            return ((CuesWithTiming) arrayList.get(0)).startTimeUs;
        }
        int i = 1;
        while (i < arrayList.size()) {
            if (j < ((CuesWithTiming) arrayList.get(i)).startTimeUs) {
                long j2 = ((CuesWithTiming) arrayList.get(i - 1)).endTimeUs;
                // The previous cue's end counts only if it lies strictly between j and the next
                // start. An end that is missing, already reached, or at or past the next start
                // yields the next start instead.
                if (j2 == -9223372036854775807L || j2 <= j || j2 >= ((CuesWithTiming) arrayList.get(i)).startTimeUs) {
                    return ((CuesWithTiming) arrayList.get(i)).startTimeUs;
                }
                return j2;
            }
            i++;
        }
        long j3 = ((CuesWithTiming) ColorMath.last(arrayList)).endTimeUs;
        // Past the last start, the only boundary left is the last cue's end, and it counts only if
        // it exists and j has not reached it.
        if (j3 == -9223372036854775807L || j >= j3) {
            return Long.MIN_VALUE;
        }
        return j3;
    }

    @Override
    public void flush() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void awaitIdle() {
    }

    @Override
    public void start() {
    }

    /**
     * Fixes kind at 17 and keeps the source holder as data; the identity key is not retained.
     */
    public HistoryListener(SourceHolder sourceHolder, IdentityKey identityKey) {
        this.kind = 17;
        this.data = sourceHolder;
    }

    @Override
    public void setParameters2(Bundle bundle) {
        ((MediaCodec) this.data).setParameters(bundle);
    }

    /**
     * Forwards to MediaCodec with the offset fixed at 0. The trailing int goes to the flags
     * position and the long is the presentation time.
     */
    @Override
    public void queueSecureInputBuffer2(int i, androidx.media3.decoder.CryptoInfo cryptoInfoHolder, long j, int i2) {
        ((MediaCodec) this.data).queueSecureInputBuffer(i, 0, cryptoInfoHolder.getFrameworkCryptoInfo(), j, i2);
    }

    /**
     * Reorders arguments for MediaCodec: i is the buffer index, i2 the size, j the presentation
     * time and i3 the flags. The offset is always 0.
     */
    @Override
    public void queueInputBuffer2(int i, int i2, int i3, long j) {
        ((MediaCodec) this.data).queueInputBuffer(i, 0, i2, j, i3);
    }

    /**
     * Empties the cue list in place, so it assumes the ArrayList payload.
     */
    @Override
    public void clear() {
        ((ArrayList) this.data).clear();
    }

    /**
     * Files each step under its start version, then under its end version in a TreeMap. Steps from
     * one start are kept sorted by target, while start versions keep first-registration order. A
     * second step with the same start and end replaces the earlier one.
     */
    public void registerMigration(androidx.room.migration.Migration migrationStep) {
        int i = migrationStep.startVersion;
        int i2 = migrationStep.endVersion;
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.data;
        TreeMap treeMap = (TreeMap) linkedHashMap.get(Integer.valueOf(i));
        if (treeMap == null) {
            treeMap = new TreeMap();
            linkedHashMap.put(Integer.valueOf(i), treeMap);
        }
        TreeMap treeMap2 = treeMap;
        if (treeMap2.containsKey(Integer.valueOf(i2))) {
            Objects.toString(treeMap2.get(Integer.valueOf(i2)));
            migrationStep.toString();
        }
        treeMap2.put(Integer.valueOf(i2), migrationStep);
    }

    /**
     * Continues a Play services app set ID task. A failure with one of the four listed status
     * codes is retried through the internal client, and two other codes become plain exceptions
     * with a readable message. Any other outcome, including success, cancellation or a non-API
     * exception, passes the original task through unchanged.
     */
    @Override
    public Object then(Task task) {
        AppSetIdClientImpl appSetIdClient = (AppSetIdClientImpl) this.data;
        if (!task.isSuccessful() && !task.isCanceled()) {
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                int statusCode = ((ApiException) exception).getStatusCode();
                if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                    return appSetIdClient.internalClient.getAppSetIdInfo();
                }
                if (statusCode == 43000) {
                    return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                }
                if (statusCode == 15) {
                    return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                }
            }
        }
        return task;
    }

    /**
     * Kind 8 forwards the failure to its pending result. Every other kind treats data as a task
     * source and resolves it with false rather than failing it, using trySetResult so a source
     * that is already completed is left as is.
     */
    @Override
    public void onFailure(Exception e) {
        int kind = this.kind;
        Object data = this.data;
        switch (kind) {
            case 8:
                ((PendingResultImpl) data).fail(e);
                return;
            default:
                TaskCompletionSource source = (TaskCompletionSource) data;
                ConsentLog.instance.log("get checkbox consent failed");
                source.trySetResult(Boolean.FALSE);
                return;
        }
    }

    /**
     * Runs two binder transactions in order: first the config and metadata under code 18, then the
     * metadata alone under code 17. Only after both does it complete the task with null, so an
     * exception from either transaction leaves the task uncompleted here.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        ServiceClient serviceClient = (ServiceClient) obj;
        TaskCompletionSource<Void> taskCompletionSource = (TaskCompletionSource) obj2;
        // One compliance options object is built and shared by both metadata instances.
        ComplianceOptions complianceOptions = ComplianceOptions.newBuilder().setCallerProductId(-1).setDataOwnerProductId(-1).setProcessingReason(0).setIsUserData(true).build();
        ServiceStub service = (ServiceStub) serviceClient.getService();
        ApiMetadata metadata = ApiMetadata.fromComplianceOptions(complianceOptions);
        ApiConfig config = ((ApiConfigHolder) this.data).config;
        Parcel parcel = service.obtainData();
        ParcelWriter.writeBinder(parcel, config);
        ParcelWriter.writeParcelable(parcel, metadata);
        service.transact(parcel, 18);
        ServiceStub service2 = (ServiceStub) serviceClient.getService();
        ApiMetadata metadata2 = ApiMetadata.fromComplianceOptions(complianceOptions);
        Parcel parcel2 = service2.obtainData();
        ParcelWriter.writeParcelable(parcel2, metadata2);
        service2.transact(parcel2, 17);
        taskCompletionSource.setResult(null);
    }

    @Override
    public void onComplete(Task task) {
        // Hands the join result to the cast player's shared task handler, labelled
        // "joinApplication".
        JoinHolder.handleTaskResult(((JoinHolder) this.data).player, "joinApplication", task);
    }

    /** No kind of this class holds a popup menu, so a menu hover leaves nothing pending. */
    @Override
    public void onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder menuBuilder, MenuItem menuItem) {
    }

    @Override
    public void onMenuModeChanged(androidx.appcompat.view.menu.MenuBuilder menuBuilder, androidx.appcompat.view.menu.MenuItemImpl menuItem) {
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return true;
    }

    /**
     * Asks the first two locators in the data array in order and returns the first match, so the
     * first locator wins when both support a class. The array needs at least two entries. With no
     * match it reports the class name and returns null.
     */
    @Override
    public TypeInfo get(Class cls) {
        for (int i = 0; i < 2; i++) {
            ServiceLocator serviceLocator = ((ServiceLocator[]) this.data)[i];
            if (serviceLocator.has(cls)) {
                return serviceLocator.get(cls);
            }
        }
        Logger2.reportMessage("No factory is available for message type: " + cls.getName());
        return null;
    }

    @Override
    public boolean has(Class cls) {
        for (int i = 0; i < 2; i++) {
            if (((ServiceLocator[]) this.data)[i].has(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The target index comes from the view passed in, but the move is made on the pager stored in
     * the holder, and only while that pager takes user input. True is returned either way; on the
     * first page the target is -1.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        VariantHolder2 variantHolder2 = (VariantHolder2) this.data;
        int currentItem = viewPager2.getCurrentItem() - 1;
        ViewPager2 viewPager22 = (ViewPager2) variantHolder2.fourth;
        if (viewPager22.isUserInputEnabled()) {
            viewPager22.setCurrentItem(currentItem, true);
        }
        return true;
    }

    /**
     * Builds the custom action-mode bar from the inflated layout. It stores the info text,
     * select-all, select-none and interval views on the selection state, where onPrepareActionMode
     * later reads them.
     */
    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        SelectionState selectionState = (SelectionState) this.data;
        MainActivity mainActivity = selectionState.activity;
        PopupContainer container = new PopupContainer(this, mainActivity, 4);
        container.addView(LayoutInflater.from(mainActivity).inflate(R.layout.ke, null), new LinearLayout.LayoutParams(-1, -1));
        actionMode.setCustomView(container);
        TextView textView = (TextView) container.findViewById(R.id.selected_info);
        selectionState.selectedInfo = textView;
        textView.setVisibility(View.VISIBLE);
        container.findViewById(R.id.tool_select_cancel).setOnClickListener(new SelectCancelListener(this));
        ((ImageView) container.findViewById(R.id.select_bar_img_cancel)).setImageDrawable(CommonUtils.getTintedDrawable(R.drawable.a28, R.color.f7));
        View findViewById = container.findViewById(R.id.tool_select_all);
        selectionState.selectAllView = findViewById;
        findViewById.setOnClickListener(new ClickDismissListener(this));
        ((ImageView) container.findViewById(R.id.select_bar_img_all)).setImageDrawable(CommonUtils.getTintedDrawable(R.drawable.a3r, R.color.f7));
        View findViewById2 = container.findViewById(R.id.tool_select_none);
        selectionState.selectNoneView = findViewById2;
        findViewById2.setOnClickListener(new SelectNoneListener(this));
        ((ImageView) selectionState.selectNoneView.findViewById(R.id.select_bar_img_none)).setImageDrawable(CommonUtils.getTintedDrawable(R.drawable.a3r, R.color.f7));
        container.findViewById(R.id.tool_select_interval).setOnClickListener(new IntervalListener(this));
        ImageView imageView = (ImageView) container.findViewById(R.id.select_bar_img_interval);
        selectionState.intervalImage = imageView;
        imageView.setImageDrawable(CommonUtils.getTintedDrawable(R.drawable.a3t, R.color.f7));
        // The interval button starts disabled until onPrepareActionMode finds a range that allows
        // it.
        selectionState.intervalImage.setEnabled(false);
        return true;
    }

    /**
     * Clears the stored action mode, then exits selection mode in the activity only if the
     * finishing flag is not set.
     */
    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        SelectionState selectionState = (SelectionState) this.data;
        selectionState.actionMode = null;
        if (selectionState.finishing) {
            return;
        }
        selectionState.activity.exitSelectionMode();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        SelectionState selectionState = (SelectionState) this.data;
        MainActivity mainActivity = selectionState.activity;
        // Returns true without touching any view while no activity or adapter is available.
        if (mainActivity == null || mainActivity.getCurrentAdapter() == null) {
            return true;
        }
        if (selectionState.selectAllView != null && selectionState.selectNoneView != null) {
            // With everything selected only select-none is shown, otherwise only select-all.
            if (selectionState.selectedCount == selectionState.totalCount) {
                selectionState.selectNoneView.setVisibility(View.VISIBLE);
                selectionState.selectAllView.setVisibility(View.GONE);
            } else {
                selectionState.selectNoneView.setVisibility(View.GONE);
                selectionState.selectAllView.setVisibility(View.VISIBLE);
            }
        }
        TextView textView = selectionState.selectedInfo;
        if (textView != null) {
            // Shows the count as selected over total, such as "3/10".
            textView.setText(selectionState.selectedCount + "/" + selectionState.totalCount);
        }
        if (selectionState.intervalImage != null) {
            BaseItemAdapter adapter = mainActivity.getCurrentAdapter();
            int[] range = adapter.getSelectionRange();
            // Compares the range span with the selected count. With range 2 to 6 and two items
            // selected, 4 >= 2, so the button is enabled; with all five items from 2 to 6
            // selected, 4 >= 5 fails and the button stays disabled.
            if (range != null && range[1] - range[0] >= adapter.selectedItems.size()) {
                selectionState.intervalImage.setEnabled(true);
                return true;
            }
            selectionState.intervalImage.setEnabled(false);
        }
        return true;
    }

    /** Kind 18: the split-install graph's provider of the application (as getValue). */
    @Override
    public Object get() {
        return getValue();
    }

    @Override
    public Object getValue() {
        // Returns the application held by the context holder.
        return ((AppContextHolder) this.data).app;
    }
}
