/*
 * Builds the side navigation drawer: an ExpandableListView driven by a LeftMenuAdapter, and a
 * header showing the premium subscription state. The constructor assembles the adapter's groups
 * and registers listeners with FileUtils, the command watcher and SubscriptionManager. It also
 * restores which groups were expanded. refreshPremiumState turns the current entitlement into a
 * PremiumHeaderState and restyles the header text, icon and content description. trackHeaderState
 * refreshes, logs mode changes and schedules a one-time attention animation. showEntry and
 * removeEntry edit the storage group and post a refresh; release undoes the header registration
 * and releases the adapter.
 */
package app.core;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.billing.verification.PremiumEntitlementState;
import com.vallenix.fileexplorer.billing.verification.PremiumHistoryState;
import com.vallenix.fileexplorer.ui.navigation.PremiumHeaderUiState$Mode;
import com.caldevia.file.manager.R;

import caldevia.SettingsManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NavigationMenu {

    /**
     * Static, so it is shared by every instance; once trackHeaderState sets it, no later menu
     * schedules the attention animation while it stays true.
     */
    public static boolean attentionShown;

    public final MainActivity activity;
    public final View rootView;
    public final ExpandableListView listView;
    public final ImageView premiumIcon;

    /**
     * Set to null by release; showEntry and removeEntry then treat the missing adapter as nothing
     * to do.
     */
    public LeftMenuAdapter menuAdapter;
    public final View headerView;
    public final View headerLayout, premiumIconContainer;
    public final TextView premiumStatusText;
    public final ImageView premiumArrow;

    /**
     * Last state computed by refreshPremiumState. It stays null until the first refresh, and
     * applyStatusStyle and trackHeaderState skip their work while it is null.
     */
    public PremiumHeaderState headerState;
    /**
     * Running header animation, if any; resetAnimation cancels it.
     */
    public AnimatorSet headerAnimator;
    /**
     * Last "show_<mode>" event logged, so a mode is logged again only after a different one was
     * seen.
     */
    public String lastModeTag;
    /**
     * Created only when the premium header is shown; release unregisters it from
     * SubscriptionManager and clears it.
     */
    public ViewRefreshCallback headerCallback;

    public NavigationMenu(MainActivity activity, View rootView) {
        // Variant 0 is the attention runnable that trackHeaderState posts. Variant 1 is the reset
        // runnable that refreshPremiumState and release remove.
        AuthHandler authHandler = new AuthHandler(this, 22);
        attentionRunnable = new PremiumHeaderRunnable(this, 0);
        resetRunnable = new PremiumHeaderRunnable(this, 1);
        this.rootView = rootView;
        this.activity = activity;
        ExpandableListView expandableListView = rootView.findViewById(R.id.listview);
        expandableListView.setDividerHeight(0);
        listView = expandableListView;
        expandableListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LeftMenuAdapter leftMenuAdapter = new LeftMenuAdapter();
        leftMenuAdapter.expandableType = 1;
        leftMenuAdapter.switchType = 2;
        leftMenuAdapter.bookmarks = new LinkedList();
        leftMenuAdapter.activity = activity;
        leftMenuAdapter.authHandler = authHandler;
        leftMenuAdapter.settings = SettingsManager.getInstance();
        // This file also holds the per-group expanded flags read back after setAdapter.
        leftMenuAdapter.prefs = activity.getSharedPreferences("left_menu", Context.MODE_PRIVATE);
        leftMenuAdapter.arrowDrawable = leftMenuAdapter.loadDrawable(R.drawable.ic_left_menu_arrow_down);
        leftMenuAdapter.groupPositions = new ConcurrentHashMap();
        leftMenuAdapter.groups = new CopyOnWriteArrayList();
        // Storage group order: the home page entry, each storage root, the system root directory,
        // then the filesystem root "/".
        LeftMenuGroup storageGroup = new LeftMenuGroup();
        storageGroup.title = leftMenuAdapter.getText(R.string.wk);
        storageGroup.type = 1;
        storageGroup.icon = R.drawable.ic_left_menu_storage;
        storageGroup.children = new ArrayList();
        // The home page uses the "#home_page#" pseudo-path as its key instead of a filesystem
        // path.
        storageGroup.children.add(new LeftMenuItem(leftMenuAdapter.getText(R.string.te), new PathOpenListener(leftMenuAdapter, "#home_page#"), "#home_page#"));
        // Copied into a new list, so the reordering below does not touch the list getStorageRoots
        // returned.
        List<String> paths = new ArrayList<>(PathUtils.getStorageRoots());
        String primaryPath = ClipboardLabel.getRootPath();
        // the primary entry is moved to the top of the list
        if (paths.remove(primaryPath)) {
            // This runs only when primaryPath was present; if remove returns false, it is not
            // added. For example, roots [/a, /b] with primary /b become [/b, /a].
            paths.add(0, primaryPath);
        }
        for (String pathValue : paths) {
            storageGroup.children.add(new LeftMenuItem(PathUtils.getDisplayName(pathValue), new PathOpenListener(leftMenuAdapter, pathValue), pathValue));
        }
        String absolutePath = Environment.getRootDirectory().getAbsolutePath();
        storageGroup.children.add(new LeftMenuItem(leftMenuAdapter.getText(R.string.wl), new PathOpenListener(leftMenuAdapter, absolutePath), absolutePath));
        storageGroup.children.add(new LeftMenuItem(leftMenuAdapter.getText(R.string.wh), new PathOpenListener(leftMenuAdapter, "/"), "/"));
        leftMenuAdapter.groups.add(storageGroup);
        // groupPositions maps a fixed group id to that group's index in groups, taken as size() -
        // 1 right after each add. Ids are not contiguous: with every group present, id 8 maps to
        // index 8, id 13 to 9 and id 9 to 10.
        leftMenuAdapter.groupPositions.put(0, leftMenuAdapter.groups.size() - 1);
        LeftMenuGroup leftMenuGroup2 = new LeftMenuGroup();
        leftMenuGroup2.title = leftMenuAdapter.getText(R.string.fb);
        leftMenuGroup2.type = 1;
        leftMenuGroup2.icon = R.drawable.ic_left_menu_network;
        leftMenuGroup2.children = new ArrayList();
        // Reads indices 0 to 7, so both arrays need at least eight entries.
        for (int i = 0; i < 8; i++) {
            String networkPath = LeftMenuAdapter.networkPaths[i];
            if (!networkPath.equals("http://")) {
                leftMenuGroup2.children.add(new LeftMenuItem(leftMenuAdapter.getText(LeftMenuAdapter.networkTitles[i]), new PathOpenListener(leftMenuAdapter, networkPath), networkPath));
            }
        }
        leftMenuAdapter.groups.add(leftMenuGroup2);
        leftMenuAdapter.groupPositions.put(1, leftMenuAdapter.groups.size() - 1);
        // The bookmark list is rebuilt from StorageUtils, then through BookmarkManager.loadBookmarks, and
        // must be filled before fillBookmarks builds the group from it.
        LinkedList linkedList = leftMenuAdapter.bookmarks;
        // Clearing first keeps a rebuild from duplicating earlier entries; the virtual bookmarks
        // are added before loadBookmarks runs on the same list.
        linkedList.clear();
        linkedList.addAll(StorageUtils.getVirtualBookmarks());
        BookmarkManager.loadBookmarks(AppPaths.bookmarkPath, linkedList);
        LeftMenuGroup leftMenuGroup3 = new LeftMenuGroup();
        leftMenuGroup3.title = leftMenuAdapter.getText(R.string.f2);
        leftMenuGroup3.type = 1;
        leftMenuGroup3.icon = R.drawable.ic_left_menu_bookmark;
        leftMenuGroup3.children = new ArrayList();
        leftMenuAdapter.fillBookmarks(leftMenuGroup3);
        leftMenuAdapter.groups.add(leftMenuGroup3);
        leftMenuAdapter.groupPositions.put(2, leftMenuAdapter.groups.size() - 1);
        // File-type group: gallery, video, music, apps, books and archives, each keyed by a
        // scheme-style path. Only video uses a GalleryClickListener instead of a PathOpenListener.
        LeftMenuGroup leftMenuGroup4 = new LeftMenuGroup();
        leftMenuGroup4.title = leftMenuAdapter.getText(R.string.aht);
        leftMenuGroup4.type = 1;
        leftMenuGroup4.icon = R.drawable.ic_left_menu_type;
        leftMenuGroup4.children = new ArrayList();
        leftMenuGroup4.children.add(new LeftMenuItem(leftMenuAdapter.getText(R.string.h6), new PathOpenListener(leftMenuAdapter, "gallery://local/buckets/"), "gallery://local/buckets/"));
        leftMenuGroup4.children.add(new LeftMenuItem(leftMenuAdapter.getText(R.string.h3), new GalleryClickListener(leftMenuAdapter), "video://"));
        leftMenuGroup4.children.add(new LeftMenuItem(leftMenuAdapter.getText(R.string.h4), new PathOpenListener(leftMenuAdapter, "music://"), "music://"));
        leftMenuGroup4.children.add(new LeftMenuItem(leftMenuAdapter.getText(R.string.gx), new PathOpenListener(leftMenuAdapter, "app://"), "app://"));
        leftMenuGroup4.children.add(new LeftMenuItem(leftMenuAdapter.getText(R.string.gy), new PathOpenListener(leftMenuAdapter, "book://"), "book://"));
        leftMenuGroup4.children.add(new LeftMenuItem(leftMenuAdapter.getText(R.string.p8), new PathOpenListener(leftMenuAdapter, "archive://"), "archive://"));
        leftMenuAdapter.groups.add(leftMenuGroup4);
        leftMenuAdapter.groupPositions.put(3, leftMenuAdapter.groups.size() - 1);
        LeftMenuGroup leftMenuGroup5 = new LeftMenuGroup();
        leftMenuGroup5.title = leftMenuAdapter.getText(R.string.aj5);
        leftMenuGroup5.type = 1;
        leftMenuGroup5.icon = R.drawable.ic_left_menu_tools;
        leftMenuGroup5.children = new ArrayList();
        // Tools group: eight entries from toolPaths and toolTitles. The "root" entry becomes a
        // switchable RootToolItem whose changes go to CheckedChangeHandler variant 0.
        for (int i2 = 0; i2 < 8; i2++) {
            String toolPath = LeftMenuAdapter.toolPaths[i2];
            LeftMenuItem item;
            if ("root".equals(toolPath)) {
                item = new RootToolItem(leftMenuAdapter, leftMenuAdapter.getText(LeftMenuAdapter.toolTitles[i2]), new LeftMenuAction(leftMenuAdapter, toolPath), toolPath);
                item.switchable = true;
                item.checkedListener = new CheckedChangeHandler(leftMenuAdapter, 0);
            } else {
                item = new LeftMenuItem(leftMenuAdapter.getText(LeftMenuAdapter.toolTitles[i2]), new LeftMenuAction(leftMenuAdapter, toolPath), toolPath);
            }
            leftMenuGroup5.children.add(item);
        }
        leftMenuAdapter.groups.add(leftMenuGroup5);
        leftMenuAdapter.groupPositions.put(4, leftMenuAdapter.groups.size() - 1);
        // Type 0 groups get an empty children list, while the type 1 groups above carry child
        // rows.
        LeftMenuGroup leftMenuGroup6 = new LeftMenuGroup();
        leftMenuGroup6.title = leftMenuAdapter.getText(R.string.fq);
        leftMenuGroup6.icon = R.drawable.ms;
        leftMenuGroup6.type = 0;
        leftMenuGroup6.children = new ArrayList();
        leftMenuAdapter.groups.add(leftMenuGroup6);
        leftMenuAdapter.groupPositions.put(5, leftMenuAdapter.groups.size() - 1);
        LeftMenuGroup leftMenuGroup7 = new LeftMenuGroup();
        leftMenuGroup7.title = leftMenuAdapter.getText(R.string.fm);
        leftMenuGroup7.icon = R.drawable.mt;
        leftMenuGroup7.type = 0;
        leftMenuGroup7.children = new ArrayList();
        leftMenuAdapter.groups.add(leftMenuGroup7);
        leftMenuAdapter.groupPositions.put(6, leftMenuAdapter.groups.size() - 1);
        LeftMenuGroup widgetGroup = new LeftMenuGroup();
        widgetGroup.title = leftMenuAdapter.getText(R.string.widget_title);
        widgetGroup.icon = R.drawable.ic_left_menu_widget;
        widgetGroup.type = 0;
        widgetGroup.children = new ArrayList();
        leftMenuAdapter.groups.add(widgetGroup);
        leftMenuAdapter.groupPositions.put(7, leftMenuAdapter.groups.size() - 1);
        // NoMediaGroup and HiddenFilesGroup are type 2 groups with a checked listener and no
        // children list set here. The no-media icon uses the light variant when the dark theme is
        // on.
        LeftMenuGroup noMediaGroup = new NoMediaGroup(leftMenuAdapter);
        noMediaGroup.title = leftMenuAdapter.getText(R.string.wf);
        noMediaGroup.icon = !CommonAppUtils.isDarkTheme() ? R.drawable.ic_left_menu_nomedia : R.drawable.ic_left_menu_nomedia_light;
        noMediaGroup.type = 2;
        noMediaGroup.checkedListener = new CheckedChangeHandler(leftMenuAdapter, 1);
        leftMenuAdapter.groups.add(noMediaGroup);
        leftMenuAdapter.groupPositions.put(8, leftMenuAdapter.groups.size() - 1);
        LeftMenuGroup hiddenFilesGroup = new HiddenFilesGroup();
        hiddenFilesGroup.title = leftMenuAdapter.getText(R.string.abk);
        hiddenFilesGroup.icon = R.drawable.ic_left_menu_hidden_files;
        hiddenFilesGroup.type = 2;
        hiddenFilesGroup.checkedListener = new SettingsCheckedListener(1);
        leftMenuAdapter.groups.add(hiddenFilesGroup);
        leftMenuAdapter.groupPositions.put(13, leftMenuAdapter.groups.size() - 1);
        LeftMenuGroup leftMenuGroup9 = new LeftMenuGroup();
        leftMenuGroup9.title = leftMenuAdapter.getText(R.string.pm);
        leftMenuGroup9.icon = R.drawable.ic_settings;
        leftMenuGroup9.type = 0;
        leftMenuGroup9.children = new ArrayList();
        leftMenuAdapter.groups.add(leftMenuGroup9);
        leftMenuAdapter.groupPositions.put(9, leftMenuAdapter.groups.size() - 1);
        AdapterRefresher adapterRefresher = leftMenuAdapter.refresher = new AdapterRefresher(leftMenuAdapter, 1);
        FileUtils.listeners.add(adapterRefresher);
        HashSet hashSet = new HashSet();
        // The command listener is built with the single key "su" and kept on the adapter as well
        // as being added to the watcher.
        hashSet.add("su");
        KeyChangeListener commandListener = new KeyChangeListener(leftMenuAdapter, hashSet);
        leftMenuAdapter.commandListener = commandListener;
        App.commandWatcher.addListener(commandListener);
        // The adapter itself listens for subscription changes, separately from headerCallback
        // registered further down.
        SubscriptionManager.getInstance().addListener(leftMenuAdapter);
        this.menuAdapter = leftMenuAdapter;
        // The header is inflated and added only when the list has none; otherwise the existing
        // header root is looked up. Adding it before setAdapter matters on older Android versions,
        // which do not allow headers to be added after an adapter is set.
        if (listView.getHeaderViewsCount() == 0) {
            headerView = LayoutInflater.from(this.activity).inflate(R.layout.hl, listView, false);
            headerView.setFocusable(false);
            listView.addHeaderView(headerView);
        } else {
            headerView = listView.findViewById(R.id.navigation_header_root);
        }
        listView.setAdapter(leftMenuAdapter);
        listView.setItemsCanFocus(true);
        // Groups are expanded when the stored flag under "left_group_type_" plus the group key is
        // true. The default is false, so groups start collapsed.
        int groupCount = leftMenuAdapter.getGroupCount();
        for (int i3 = 0; i3 < groupCount; i3++) {
            if (leftMenuAdapter.prefs.getBoolean("left_group_type_" + leftMenuAdapter.getGroupKey(i3), false)) {
                listView.expandGroup(i3);
            }
        }
        headerLayout = headerView.findViewById(R.id.header_layout);
        premiumIconContainer = headerView.findViewById(R.id.header_premium_icon_container);
        premiumIcon = headerView.findViewById(R.id.header_premium_icon);
        premiumStatusText = headerView.findViewById(R.id.header_premium_status);
        premiumArrow = headerView.findViewById(R.id.header_premium_arrow);
        // With the premium header hidden, its views are gone and the layout is inert. The early
        // return also skips headerCallback and the first refresh, so headerState stays null.
        if (AnimatorAdapter.hidePremiumHeader) {
            premiumIconContainer.setVisibility(View.GONE);
            premiumStatusText.setVisibility(View.GONE);
            premiumArrow.setVisibility(View.GONE);
            headerLayout.setClickable(false);
            headerLayout.setFocusable(false);
            return;
        }
        headerLayout.setOnClickListener(new HeaderClickListener(this));
        headerCallback = new ViewRefreshCallback(this, 0);
        SubscriptionManager.getInstance().addListener(headerCallback);
        // First fill of the header from the current entitlement.
        refreshPremiumState();
    }

    /**
     * ACTIVE maps to MEMBER with a plan label for week, month, year or lifetime, and null for any
     * other plan. Otherwise the mode is LAPSED when the history state says so, and FREE if not.
     * The text, icon tint, style and content description then follow the new state.
     */
    public final void refreshPremiumState() {
        TextView textView = premiumStatusText;
        // Returns without changing anything when the status view is missing or the header is
        // hidden, so headerState keeps its old value.
        if (textView == null || AnimatorAdapter.hidePremiumHeader) {
            return;
        }
        PremiumStatus premiumEntitlementSnapshot = PremiumRepository.currentStatus();
        PremiumHeaderState next;
        if (premiumEntitlementSnapshot.state == PremiumEntitlementState.ACTIVE) {
            Integer planLabel = null;
            switch (premiumEntitlementSnapshot.planType) {
                case WEEK:
                    planLabel = R.string.wa;
                    break;
                case MONTH:
                    planLabel = R.string.w9;
                    break;
                case YEAR:
                    planLabel = R.string.w7;
                    break;
                case LIFETIME:
                    planLabel = R.string.w_;
                    break;
                default:
                    break;
            }
            next = new PremiumHeaderState(PremiumHeaderUiState$Mode.MEMBER, planLabel);
        } else {
            next = new PremiumHeaderState((premiumEntitlementSnapshot.historyState == PremiumHistoryState.LAPSED) ? PremiumHeaderUiState$Mode.LAPSED : PremiumHeaderUiState$Mode.FREE, null);
        }
        headerState = next;
        BitmapCodec.clearRecallOffer();
        // A member header never keeps the attention animation; resetAnimation cancels a pending or
        // running one.
        if (next.mode == PremiumHeaderUiState$Mode.MEMBER) {
            resetAnimation();
        }
        CharSequence string;
        // Members get the t5 string, plus " · " and the plan string when a plan label exists.
        // Lapsed users get ace, and free users t5 without a suffix.
        if (headerState.mode == PremiumHeaderUiState$Mode.MEMBER) {
            Integer num = this.headerState.planLabel;
            if (num == null) {
                string = activity.getString(R.string.t5);
            } else {
                string = activity.getString(R.string.t5) + " \u00b7 " + activity.getString(num);
            }
        } else {
            string = activity.getString(headerState.mode == PremiumHeaderUiState$Mode.LAPSED ? R.string.ace : R.string.t5);
        }
        ImageView imageView2 = premiumIcon;
        if (imageView2 != null && headerState != null) {
            // non-members see a greyed-out icon
            if (headerState.mode != PremiumHeaderUiState$Mode.MEMBER) {
                // Saturation 0 turns the icon grey for LAPSED and FREE; members have any earlier
                // filter cleared.
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0.0f);
                imageView2.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            } else {
                imageView2.clearColorFilter();
            }
        }
        // applyStatusStyle reads the headerState just assigned, so color and typeface follow the
        // new mode.
        applyStatusStyle();
        textView.setText(string);
        // The content description is the d8 label, a comma and the shown text, for example
        // "<label>, <status>", so accessibility services announce both.
        String str = activity.getString(R.string.d8) + ", " + ((Object) string);
        View layout = headerLayout;
        layout.setContentDescription(str);
        if (layout != null) {
            // Drops any reset still queued from an earlier run.
            layout.removeCallbacks(resetRunnable);
        }
    }

    /**
     * Posted once, 120 ms after trackHeaderState runs for a non-member; resetAnimation removes it.
     */
    public final PremiumHeaderRunnable attentionRunnable;

    /**
     * Refreshes first, so the mode logged and checked below reflects the current entitlement.
     */
    public final void trackHeaderState() {
        String mode;
        refreshPremiumState();
        PremiumHeaderState state = headerState;
        if (state != null) {
            switch (state.mode) {
                case MEMBER:
                    mode = "member";
                    break;
                case LAPSED:
                    mode = "lapsed";
                    break;
                default:
                    mode = "free";
                    break;
            }
            String tag = "show_" + mode;

            // For example, the sequence free, free, member logs show_free once and then
            // show_member; a tag equal to lastModeTag is not logged.
            if (!tag.equals(lastModeTag)) {
                AnimatorAdapter.logEvent("premium_header", tag);
                lastModeTag = tag;
            }
        }

        // the attention animation runs at most once per process
        if (!attentionShown) {
            // Set before the mode check, so if the first call happens while the user is a member,
            // the animation is never shown later in the process.
            attentionShown = true;
            PremiumHeaderState current = headerState;

            if (current != null && current.mode != PremiumHeaderUiState$Mode.MEMBER) {
                AnimatorAdapter.logEvent("premium_header", "attention");

                headerLayout.postDelayed(attentionRunnable, 120);
            }
        }
    }

    /**
     * Not posted in this class; refreshPremiumState and release remove any pending post of it.
     */
    public final PremiumHeaderRunnable resetRunnable;

    /**
     * Cancels the attention post and the animator, returns the arrow to its resting offset and
     * tint, and reapplies the status style.
     */
    public final void resetAnimation() {
        if (headerLayout != null) {
            headerLayout.removeCallbacks(attentionRunnable);
        }
        if (headerAnimator != null) {
            AnimatorSet animatorSet = this.headerAnimator;
            // The field is cleared before cancel, so listeners run during cancellation see no
            // running animator.
            headerAnimator = null;
            animatorSet.cancel();
        }

        ImageView arrow = premiumArrow;
        if (arrow != null) {
            arrow.setTranslationX(0.0f);
            arrow.clearColorFilter();
        }

        TextView statusText = premiumStatusText;

        if (statusText != null) {
            applyStatusStyle();
        }
    }

    /**
     * Members get color attribute a0q and sans-serif-medium, and other modes get a0s and
     * sans-serif. Nothing changes while the view or headerState is missing.
     */
    public final void applyStatusStyle() {
        TextView textView = this.premiumStatusText;
        if (textView == null) return;
        PremiumHeaderState state = this.headerState;
        if (state == null) return;
        boolean isMember = state.mode == PremiumHeaderUiState$Mode.MEMBER;
        textView.setTextColor(CommonUtils.resolveColorAttr(this.activity, isMember ? R.attr.a0q : R.attr.a0s));
        textView.setTypeface(Typeface.create(isMember ? "sans-serif-medium" : "sans-serif", Typeface.NORMAL));
    }

    /**
     * Shows a storage entry in the storage group (0) of the side menu, in place of the USB
     * placeholder, before the system folders; an entry already shown stays where it is.
     */
    public final void showEntry(StorageEntry entry) {
        LeftMenuAdapter adapter = this.menuAdapter;
        // indexOfGroup maps the fixed id 0 to its current list index; -1 means there is no adapter
        // or no storage group.
        int groupIndex = adapter == null ? -1 : adapter.indexOfGroup(0);
        if (groupIndex == -1) {
            return;
        }
        ArrayList children = ((LeftMenuGroup) adapter.groups.get(groupIndex)).children;
        boolean shown = false;
        int at = -1;
        for (int i = children.size() - 1; i >= 0; i--) {
            String path = ((LeftMenuItem) children.get(i)).path;
            if (PathUtils.samePath(path, entry.path)) {
                shown = true;
            } else if (PathUtils.samePath(path, "usbfake://")) {
                children.remove(i);
                // A removal below the recorded spot shifts it down by one. For example, [home,
                // usbfake, sd, system, /] records system at 3, then removing usbfake at 1 makes it
                // 2, so the new entry lands just before system.
                if (at > i) {
                    at--;
                }
            } else if (path.equals(Environment.getRootDirectory().getAbsolutePath())) {
                at = i;
            }
        }
        if (!shown) {
            // Falls back to the display name of the path when the entry has no name.
            String name = entry.name != null ? entry.name : PathUtils.getDisplayName(entry.path);
            // Without a system root entry, at stays -1 and the item is appended at the end.
            children.add(at < 0 ? children.size() : at, new LeftMenuItem(name, new PathOpenListener(adapter, entry.path), entry.path));
        }
        // Posted even when the entry was already shown and nothing was removed.
        adapter.handler.post(new RefreshTask(adapter, 0));
    }

    /** Takes a storage that is gone out of the storage group (0) of the side menu. */
    public final void removeEntry(String path) {
        LeftMenuAdapter adapter = this.menuAdapter;
        int groupIndex = adapter == null ? -1 : adapter.indexOfGroup(0);
        if (groupIndex != -1) {
            ((LeftMenuGroup) adapter.groups.get(groupIndex)).children.removeIf(item -> PathUtils.samePath(((LeftMenuItem) item).path, path));
            // A refresh is posted even if nothing matched.
            adapter.handler.post(new RefreshTask(adapter, 0));
        }
    }

    /**
     * Both headerCallback and menuAdapter are nulled, so a second call only repeats the runnable
     * removal and resetAnimation.
     */
    public final void release() {
        if (this.headerLayout != null) {
            this.headerLayout.removeCallbacks(this.resetRunnable);
        }
        resetAnimation();
        if (this.headerCallback != null) {
            SubscriptionManager.getInstance().removeListener(this.headerCallback);
            headerCallback = null;
        }
        LeftMenuAdapter leftMenuAdapter = this.menuAdapter;
        if (leftMenuAdapter != null) {
            leftMenuAdapter.release();
            this.menuAdapter = null;
        }
    }
}
