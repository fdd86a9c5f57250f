/*
 * One object pairs a target with an integer kind and serves as the implementation of many
 * unrelated single-method callbacks: suppliers, script actions, IO runnables, window-inset
 * handlers, media-session commands and listener events, preference changes, list clicks and USB
 * broadcasts. Each callback casts target to the type it needs, and the callbacks shared by several
 * uses switch on kind to pick a branch, sending unmatched kinds to a default branch. Kind and
 * target are fixed at construction, so the creator must pair each kind with a target of the
 * matching type. A mismatched pair only fails when the callback runs, as a ClassCastException.
 */
package app.core;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.Tracks;
import androidx.media3.common.Player;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import kotlin.jvm.internal.Intrinsics;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;
import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;
import com.vallenix.fileexplorer.feature.markdown.MarkdownViewerActivity;
import com.github.solvolix.ui.book.read.page.PageView;
import com.github.bravotix.AceStorageService;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.FailableCallable;
import org.apache.commons.lang3.function.FailableSupplier;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.JavaAdapter;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.tools.shell.Global;

public final class TaggedDelegate implements FailableSupplier, PositionLookup, StateListener, org.apache.commons.lang3.Functions.FailableSupplier, ContextAction, IoRunnable, BiMapper, OnApplyWindowInsetsListener, SessionCommand, RemoteDelivery, PlayerTask, SeiCallback, ViewCallback, Preference.OnPreferenceChangeListener, ListenerEvent {
    /**
     * Read only by get, runAction, onApplyWindowInsets, execute, invoke and run, which match kinds
     * 1, 9, 13, 21, 15, 27 and 6. Every other value, including 26 from the second constructor,
     * takes the default branch, and the remaining callbacks ignore kind altogether.
     */
    public final int kind;
    /**
     * Each callback casts this to its own expected type on every call, so one instance is only
     * usable through the callback its kind and target were built for.
     */
    public final Object target;

    public TaggedDelegate(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public Object get() throws Throwable {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                return ((FailableCallable) obj).call();
            default:
                return ((Functions.FailableCallable) obj).call();
        }
    }

    /**
     * Bridges a keyboard's rich-content commit to ViewCompat's receive-content pipeline on the
     * target view. With the grant-read-URI-permission flag on API 25 and later, it requests the
     * permission first and reports failure if that throws. It then stores the unwrapped platform
     * info in a fresh copy of opts, so the caller's bundle is not modified.
     */
    public boolean commitContent(InputContentInfoCompat info, int flags, Bundle opts) {
        View editText = (View) this.target;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & 1) != 0) {
            try {
                info.requestPermission();
            } catch (Exception e) {
                return false;
            }
            Parcelable parcelable = (Parcelable) info.unwrap();
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        // The clip holds a single item, the content URI, described by the info's ClipDescription.
        ClipData dataBuilder = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        // Source 2 (keyboard) on every API level; the builder picks the platform or compat form.
        ContentInfoCompat.Builder contentBuilder = new ContentInfoCompat.Builder(dataBuilder, 2);
        contentBuilder.setLinkUri(info.getLinkUri());
        contentBuilder.setExtras(opts);
        // performReceiveContent returns the part nobody consumed, so a null remainder is what
        // makes the commit count as handled.
        return ViewCompat.performReceiveContent(editText, contentBuilder.build()) == null;
    }

    @Override
    public void perform(Player player, androidx.media3.session.MediaSession.ControllerInfo controller) {
        ((ValueConsumer) this.target).accept(player);
    }

    @Override
    public void runAction() throws IOException {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 9:
                ((java.io.Closeable) obj).close();
                return;
            default:
                ResponseTask responseTask = (ResponseTask) obj;
                CronetRequest request = responseTask.request;
                // The compare-and-set fires onResponseStarted at most once and only from state 1,
                // moving the request to state 4. A request in any other state gets no callback.
                if (request.state.compareAndSet(1, 4)) {
                    responseTask.callback.onResponseStarted(request, request.responseInfo);
                }
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 13: {
                MarkdownViewerActivity this$0 = (MarkdownViewerActivity) obj;
                int defaultFlag = MarkdownViewerActivity.DEFAULT_FLAG;
                Insets mainInsets = insets.getInsets(647);
                int right = mainInsets.right;
                int left = mainInsets.left;
                // The root takes only the bottom inset; the left and right insets go onto the
                // inner views below instead.
                view.setPadding(0, 0, 0, mainInsets.bottom);
                View scrollView = this$0.scrollView;
                // Kotlin lateinit checks: each throws UninitializedPropertyAccessException if the
                // view field is not assigned yet, so the listener must run only after the activity
                // has bound these views.
                if (scrollView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                    throw null;
                }
                scrollView.setPadding(left, 0, right, 0);
                View largeList = this$0.largeList;
                if (largeList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("largeList");
                    throw null;
                }
                // The list's own top and bottom padding are read back and kept, so only its left
                // and right padding follow the insets.
                int paddingTop = largeList.getPaddingTop();
                View largeListAgain = this$0.largeList;
                if (largeListAgain == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("largeList");
                    throw null;
                }
                largeList.setPadding(left, paddingTop, right, largeListAgain.getPaddingBottom());
                View toolbar = this$0.toolbar;
                if (toolbar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                toolbar.setPadding(left, 0, right, 0);
                int sdkInt = Build.VERSION.SDK_INT;
                WindowInsetsCompat.Builder insetsBuilder;
                // All SDK branches build the same way from the incoming insets, so the result does
                // not depend on the API level.
                if (sdkInt >= 34) {
                    insetsBuilder = new WindowInsetsCompat.Builder(insets);
                } else if (sdkInt >= 31) {
                    insetsBuilder = new WindowInsetsCompat.Builder(insets);
                } else if (sdkInt >= 30) {
                    insetsBuilder = new WindowInsetsCompat.Builder(insets);
                } else if (sdkInt >= 29) {
                    insetsBuilder = new WindowInsetsCompat.Builder(insets);
                } else {
                    insetsBuilder = new WindowInsetsCompat.Builder(insets);
                }
                // Types in mask 519 are rewritten to carry only the top inset, so children still
                // see it. For example, top 80 and left 24 become (0, 80, 0, 0) for those types.
                insetsBuilder.setInsets(519, Insets.of(0, mainInsets.top, 0, 0));
                return insetsBuilder.build();
            }
            case 21: {
                OfficeViewerActivity this$02 = (OfficeViewerActivity) obj;
                int defaultIndex = OfficeViewerActivity.DEFAULT_INDEX;
                Insets mainInsets2 = insets.getInsets(647);
                int right = mainInsets2.right;
                int left = mainInsets2.left;
                view.setPadding(0, 0, 0, mainInsets2.bottom);
                // Same scheme as kind 13, with the single flContent container taking the side
                // padding in place of the scroll view and list.
                View contentLayout = this$02.flContent;
                if (contentLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flContent");
                    throw null;
                }
                contentLayout.setPadding(left, 0, right, 0);
                View toolbar = this$02.toolbar;
                if (toolbar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                toolbar.setPadding(left, 0, right, 0);
                int sdkInt = Build.VERSION.SDK_INT;
                WindowInsetsCompat.Builder insetsBuilder;
                if (sdkInt >= 34) {
                    insetsBuilder = new WindowInsetsCompat.Builder(insets);
                } else if (sdkInt >= 31) {
                    insetsBuilder = new WindowInsetsCompat.Builder(insets);
                } else if (sdkInt >= 30) {
                    insetsBuilder = new WindowInsetsCompat.Builder(insets);
                } else if (sdkInt >= 29) {
                    insetsBuilder = new WindowInsetsCompat.Builder(insets);
                } else {
                    insetsBuilder = new WindowInsetsCompat.Builder(insets);
                }
                insetsBuilder.setInsets(519, Insets.of(0, mainInsets2.top, 0, 0));
                return insetsBuilder.build();
            }
            default: {
                PageView this$03 = (PageView) obj;
                int layoutMode = PageView.LAYOUT_MODE;
                Insets mainInsets3 = insets.getInsets(647);
                PageLayoutBinding binding = this$03.binding;
                // The top bar absorbs the top inset. The info and bottom bars get a fixed 10dp of
                // side padding plus the side insets, truncated to int before the inset is added,
                // and the bottom bar also takes the bottom inset.
                binding.topBar.setPadding(0, mainInsets3.top, 0, 0);
                binding.topBar.setPadding(0, mainInsets3.top, 0, 0);
                binding.infoBar.setPadding(((int) StorageUtils.dpToPx(10.0f)) + mainInsets3.left, 0, ((int) StorageUtils.dpToPx(10.0f)) + mainInsets3.right, 0);
                binding.bottomBar.setPadding(((int) StorageUtils.dpToPx(10.0f)) + mainInsets3.left, 0, ((int) StorageUtils.dpToPx(10.0f)) + mainInsets3.right, mainInsets3.bottom);
                View marginView = binding.marginView;
                ViewGroup.LayoutParams layoutParams = marginView.getLayoutParams();
                // Assumes the margin view's parent supplies margin-capable layout params; any
                // other params type fails this cast.
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginParams.setMarginStart(mainInsets3.left);
                marginParams.setMarginEnd(mainInsets3.right);
                marginView.setLayoutParams(marginParams);
                marginView.requestLayout();
                binding.root.requestLayout();
                // Insets are passed on unconsumed so child views still receive them.
                return insets;
            }
        }
    }

    @Override
    public Object execute(SessionCore session, androidx.media3.session.MediaSession.ControllerInfo controller, int sequence) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 15:
                return session.handleMediaItems(controller, (ImmutableList) obj);
            default:
                PlayerTask task = (PlayerTask) obj;
                androidx.media3.session.SessionResult result = new androidx.media3.session.SessionResult(androidx.media3.session.SessionResult.RESULT_SUCCESS);
                // A released session skips both the task and the sent result, yet the method still
                // returns a success SessionResult to its caller.
                if (!session.isReleased()) {
                    task.perform(session.player, controller);
                    SessionStub.sendResult(session, controller, sequence, new androidx.media3.session.SessionResult(0));
                }
                return result;
        }
    }

    @Override
    public Object apply(Object key, Object values) {
        MappingSource mappingSource = (MappingSource) this.target;
        // values must actually be a List; any other Collection fails this cast.
        List list = (List) (Collection) values;
        SessionContext sessionContext = mappingSource.session;
        return com.google.common.collect.Lists.transform(list, new ItemConverter(sessionContext, key));
    }

    /**
     * Passes the SEI payload and its timestamp straight to the target reader.
     */
    @Override
    public void consume(long timeUs, ParsableByteArray data) {
        // The reader's outputs are its own: its public consume hands the payload on to CeaUtil.consume with them
        ((androidx.media3.extractor.ts.SeiReader) this.target).consume(timeUs, data);
    }

    @Override
    public long getPositionForTime(long timeUs) {
        SeekTable seekTable = (SeekTable) this.target;
        return androidx.media3.common.util.Util.constrainValue(timeUs * seekTable.sampleRate / 1000000L, 0L, seekTable.sampleCount - 1L);
    }

    @Override
    public void onStateChanged(int state) {
        RouteButtonHolder holder = (RouteButtonHolder) this.target;
        if (state == 1) {
            holder.routeButton.setVisibility(View.GONE);
        } else if (holder.routeButton.getVisibility() == View.GONE) {
            holder.routeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void invoke(Object listener) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 27: {
                MediaTimeline timeline = (MediaTimeline) obj;
                ((Player.Listener) listener).onTimelineChanged(timeline, 1);
                return;
            }
            default: {
                Tracks tracks = (Tracks) obj;
                ((Player.Listener) listener).onTracksChanged(tracks);
                return;
            }
        }
    }

    @Override
    public Object run(org.mozilla.javascript.Context context) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 6:
                // Global.init(ContextFactory)'s action: sets up the shell's globals in this context
                ((Global) obj).init(context);
                return null;
            default: {
                // JavaAdapter.runScript's action: runs the script against the context's global scope
                org.mozilla.javascript.ScriptableObject global = org.mozilla.javascript.ScriptRuntime.getGlobal(context);
                ((Script) obj).exec(context, global);
                return global;
            }
        }
    }

    @Override
    public void onViewReady(View view) {
        NavigationMenu this$0 = (NavigationMenu) this.target;
        MainActivity activity = this$0.activity;
        int defaultMode = AceSubscriptionActivity.DEFAULT_MODE;
        // getClass acts as a null check, throwing NullPointerException if the menu has no activity
        // before any flag is consulted.
        activity.getClass();
        if (AnimatorAdapter.premium) {
            return;
        }
        Intent intent = new Intent(activity, AceSubscriptionActivity.class);
        intent.putExtra("extra_from", "menu");
        activity.startActivity(intent);
    }

    @Override
    public void dispatch(SessionControllerCallback listener, int sequence) throws RemoteException {
        listener.onResult(sequence, (androidx.media3.session.SessionResult) this.target);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        NotificationSettingsFragment settingsFragment2 = (NotificationSettingsFragment) this.target;
        if (((Boolean) newValue).booleanValue()) {
            AceStorageService.start(settingsFragment2.getContext());
        } else {
            Context context = settingsFragment2.getContext();
            int[] idTable = AceStorageService.idTable;
            context.stopService(new Intent(context, AceStorageService.class));
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            // The cancel is skipped when the system returns no NotificationManager.
            if (notificationManager != null) {
                notificationManager.cancel(36230413);
            }
        }
        // Recorded after every change in either direction. Returning true lets the preference
        // persist newValue.
        PrefsManager.getInstance().putBoolean("key_change_sd_notify_sw_self", true);
        return true;
    }

    /** The page's list item click (BaseItemAdapter calls it on the page's tagDelegate). */
    public void onItemClick(View view, int position) {
        // Unwraps one ItemWrapper layer to reach the real item. Openable items are opened, and
        // recorded in history unless they are virtual. Any other non-null item goes to the item
        // listener.
        ActivityResultSink activityResultSink = (ActivityResultSink) this.target;
        DataBuffer item = (DataBuffer) activityResultSink.getItem(position);
        DataBuffer resolved = item instanceof ItemWrapper ? ((ItemWrapper) item).wrapped : item;
        if (resolved != null && resolved.getInfo().openable) {
            // Marks the click as handled before open runs.
            activityResultSink.handledClick = true;
            activityResultSink.open(resolved, null);
            String path = resolved.getPath();
            if (resolved instanceof VirtualItem) {
                // Virtual items open but leave no history entry.
                return;
            }
            HistoryStore.getInstance().getClass();
            HistoryStore.record(path, true);
        } else if (item != null) {
            ItemListener itemListener = activityResultSink.itemListener;
            if (itemListener != null) {
                // The listener receives the original item, still wrapped if it came wrapped.
                itemListener.onItemSelected(item);
            }
        }
    }

    public void handleUsbEvent(Context context, Intent intent) {
        ArrayList<String> paths;
        MainActivity mainActivity = (MainActivity) this.target;
        boolean launched = MainActivity.isLaunched;
        mainActivity.getClass();
        String action = intent.getAction();
        try {
            UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra("device");
            if (usbDevice != null) {
                NavigationMenu sideMenu = mainActivity.navigationMenu;
                if ("android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(action)) {
                    if (mainActivity.storageListeners != null) {
                        ArrayList addedEntries = new ArrayList();
                        addedEntries.add(new StorageEntry("usbfake://", mainActivity.getString(com.caldevia.file.manager.R.string.adk)));
                        Iterator it = mainActivity.storageListeners.iterator();
                        while (it.hasNext()) {
                            ((StorageListener) it.next()).onAdded(addedEntries, false);
                        }
                    }
                } else if ("com.example.file.manager.USB_DEVICE_MOUNTED_PROGRESS".equals(action)) {
                    CopyOnWriteArrayList storageListeners = mainActivity.storageListeners;
                    if (storageListeners != null) {
                        Iterator it2 = storageListeners.iterator();
                        while (it2.hasNext()) {
                            StorageListener storageListener = (StorageListener) it2.next();
                            // Progress is 0 when the extra is missing; a value of 42 makes the
                            // title the resource string followed by " 42%".
                            int intExtra = intent.getIntExtra("extra_usb_vol_progress", 0);
                            DrawerController drawer = storageListener.host;
                            HashMap entries = (HashMap) drawer.entries;
                            if (entries != null) {
                                EntryView entryView = (EntryView) entries.get("usbfake://");
                                // An existing entry is retitled and rebound in place, but only
                                // when it has a view. Without an entry, one is created and the
                                // drawer refreshed, so a progress broadcast that arrives before
                                // attach still shows up.
                                if (entryView != null) {
                                    entryView.title = drawer.activity.getString(com.caldevia.file.manager.R.string.adk) + " " + intExtra + "%";
                                    View view = (View) ((HashMap) drawer.views).get(entryView);
                                    if (view != null) {
                                        entryView.view = view;
                                        entryView.bind(view);
                                    }
                                } else {
                                    drawer.addEntry("usbfake://", null);
                                    drawer.refresh();
                                }
                            }
                        }
                    }
                } else if ("com.example.file.manager.USB_DEVICE_MOUNTED_SUCCESS".equals(action)) {
                    if (mainActivity.storageListeners != null) {
                        ArrayList removedEntries = new ArrayList();
                        removedEntries.add(new StorageEntry("usbfake://"));
                        Iterator it3 = mainActivity.storageListeners.iterator();
                        while (it3.hasNext()) {
                            ((StorageListener) it3.next()).onRemoved(removedEntries);
                        }
                    }
                    // On Android 10 and later each reported volume is replayed to the media
                    // receiver as a MEDIA_MOUNTED intent; earlier versions rescan the whole
                    // storage list instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ArrayList<String> volumePaths = intent.getStringArrayListExtra("extra_usb_vol_path");
                        ArrayList<String> volumeDescriptions = intent.getStringArrayListExtra("extra_usb_vol_des");
                        // The path and description extras are parallel lists, so the descriptions
                        // list must be at least as long as the paths list. A missing paths extra
                        // throws and ends up in the outer catch.
                        for (int i = 0; i < volumePaths.size(); i++) {
                            Intent mountedIntent = new Intent("android.intent.action.MEDIA_MOUNTED");
                            mountedIntent.setData(Uri.parse(volumePaths.get(i)));
                            mountedIntent.putExtra("extra_usb_vol_des", volumeDescriptions.get(i));
                            mainActivity.mediaReceiver.onReceive(context, mountedIntent);
                        }
                    } else {
                        mainActivity.refreshStorageList();
                    }
                } else if ("com.example.file.manager.USB_DEVICE_MOUNTED_FAILED".equals(action)) {
                    UsbStorage.listVolumes();
                    UsbVolume volume = UsbStorage.findVolume(usbDevice);
                    if (volume != null && sideMenu != null) {
                        // A failed mount still shows the volume UsbStorage finds for this device,
                        // and swaps the placeholder for its path; with none the placeholder just goes.
                        sideMenu.showEntry(new StorageEntry(volume.getPath(), volume.getName()));
                    }
                    // Each listener receives the removal before the addition. addedEntries stays
                    // empty when no volume was found.
                    if (mainActivity.storageListeners != null) {
                        ArrayList removedEntries = new ArrayList();
                        removedEntries.add(new StorageEntry("usbfake://"));
                        ArrayList addedEntries = new ArrayList();
                        if (volume != null) {
                            addedEntries.add(new StorageEntry(volume.getPath()));
                        }
                        Iterator it4 = mainActivity.storageListeners.iterator();
                        while (it4.hasNext()) {
                            StorageListener storageListener = (StorageListener) it4.next();
                            storageListener.onRemoved(removedEntries);
                            storageListener.onAdded(addedEntries, false);
                        }
                    }
                } else if ("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(action)) {
                    ArrayList unmountedPaths = new ArrayList();
                    // On Android 10 and later every visible volume is reported unmounted and its
                    // name collected; earlier versions start from an empty list.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        List volumes = PathUtils.getStorageVolumes();
                        if (volumes != null) {
                            Iterator it5 = volumes.iterator();
                            while (it5.hasNext()) {
                                StorageVolumeInfo volumeInfo = (StorageVolumeInfo) it5.next();
                                if (volumeInfo.visible) {
                                    Intent unmountedIntent = new Intent("android.intent.action.MEDIA_UNMOUNTED");
                                    unmountedIntent.setData(Uri.parse(volumeInfo.name));
                                    mainActivity.mediaReceiver.onReceive(context, unmountedIntent);
                                    unmountedPaths.add(volumeInfo.name);
                                }
                            }
                        }
                        paths = unmountedPaths;
                    } else {
                        paths = unmountedPaths;
                    }
                    String devicePath = "usb://" + usbDevice.getDeviceId() + "/";
                    paths.add(devicePath);
                    Iterator it6 = paths.iterator();
                    while (it6.hasNext()) {
                        String path = (String) it6.next();
                        if (sideMenu != null) {
                            LeftMenuAdapter bookmarkHost = sideMenu.menuAdapter;
                            if (bookmarkHost != null) {
                                // Only menu group 0 is searched for a child whose path matches.
                                int groupIndex = bookmarkHost.indexOfGroup(0);
                                if (groupIndex != -1) {
                                    LeftMenuGroup leftMenuGroup = (LeftMenuGroup) bookmarkHost.groups.get(groupIndex);
                                    Iterator it7 = leftMenuGroup.children.iterator();
                                    LeftMenuItem leftMenuItem;
                                    while (true) {
                                        if (!it7.hasNext()) {
                                            leftMenuItem = null;
                                            break;
                                        }
                                        leftMenuItem = (LeftMenuItem) it7.next();
                                        if (PathUtils.samePath(leftMenuItem.path, path)) {
                                            break;
                                        }
                                    }
                                    // When nothing matches, leftMenuItem is null and the remove
                                    // call finds nothing to remove, yet a refresh is still posted.
                                    leftMenuGroup.children.remove(leftMenuItem);
                                    // The refresh is posted to the adapter's handler rather than
                                    // run inline.
                                    bookmarkHost.handler.post(new RefreshTask(bookmarkHost, 0));
                                }
                            }
                        }
                        RecentFilesManager.getInstance().remove(PathUtils.normalize(path));
                        ArrayList openFragments = mainActivity.openFragments;
                        // Only the first open fragment whose current path starts with this path is
                        // closed, and then the loop stops. Because the match is by prefix,
                        // fragments browsing subfolders also match.
                        for (int i2 = 0; i2 < openFragments.size(); i2++) {
                            ActivityResultSink activityResultSink = (ActivityResultSink) openFragments.get(i2);
                            if (activityResultSink != null && activityResultSink.getCurrentPath() != null && activityResultSink.getCurrentPath().startsWith(path)) {
                                mainActivity.closeFragment(activityResultSink);
                                break;
                            }
                        }
                    }
                    // The attached flag is cleared once listVolumes reports no USB volumes left.
                    UsbVolume[] volumes = UsbStorage.listVolumes();
                    if (volumes == null || volumes.length == 0) {
                        UsbStorage.attached = false;
                    }
                    if (mainActivity.storageListeners != null) {
                        ArrayList removedEntries = new ArrayList();
                        removedEntries.add(new StorageEntry(devicePath));
                        removedEntries.add(new StorageEntry("usbfake://"));
                        Iterator it8 = mainActivity.storageListeners.iterator();
                        while (it8.hasNext()) {
                            ((StorageListener) it8.next()).onRemoved(removedEntries);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Fixes kind at 26, which takes the default branch of every switching method. options is not
     * stored.
     */
    public TaggedDelegate(Object owner, Object options) {
        this.kind = 26;
        this.target = owner;
    }
}
