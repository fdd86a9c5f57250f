/*
 * Runs one of many actions for a menu item click, chosen by the integer actionId fixed at
 * construction. Each branch reads the current page or fragment from the host controller's main
 * activity. The branches cover sort popups stored on the controller, browser-tab navigation, zoom,
 * sharing and bookmarks, restoring recycle folders, dialogs for the recent-files and view-mode
 * tabs, and a "new item" action whose dialog depends on the kind of path shown. Controller fields
 * hold the latest popup or dialog helper, so a second click while one is still showing does not
 * open another. Under the platform contract, returning true consumes the click and returning false
 * lets the framework continue its own handling.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.base.BaseActivity;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.vallenix.fileexplorer.feature.activity.AceFtpSettingActivity;
import com.vallenix.fileexplorer.feature.recent.entity.RecentApkSelectGroup;
import com.vallenix.fileexplorer.feature.recent.entity.RecentFileSelectTypeItem;
import com.vallenix.fileexplorer.ui.layoutmanager.CatchLinearLayoutManager;
import com.vallenix.fileexplorer.ui.navigation.AceMultiWindowActivity;
import com.caldevia.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Instances differ only in actionId and host; all of the behaviour lives in the single switch
 * below.
 */
public final class MainMenuClickListener implements MenuItem.OnMenuItemClickListener {

    /**
     * Selects the switch branch: values 0 to 27 have their own case, and any other value,
     * negatives included, falls to the default sort popup.
     */
    public final int actionId;
    /**
     * Supplies the main activity, along with the slots for open popups and dialog helpers that the
     * branches read and replace.
     */
    public final ActivityController host;

    public MainMenuClickListener(ActivityController controller, int id) {
        this.actionId = id;
        this.host = controller;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (this.actionId) {
            case 0: {
                ActivityController controller = this.host;
                MainActivity mainActivity = controller.mainActivity;
                // dismissMenus runs before the showing check, so open menus close even when no new
                // popup appears.
                mainActivity.dismissMenus();
                // A popup is rebuilt only if none exists or the last one is no longer showing; a
                // click while it is up just returns true.
                if (controller.sortPopup == null || !controller.sortPopup.showing) {
                    // Without a current fragment there is no path to sort by, so nothing is shown.
                    ActivityResultSink fragment = mainActivity.getCurrentFragment();
                    if (fragment != null) {
                        String currentPath = fragment.getPath();
                        // Mode 0 is the only sort popup whose third argument depends on the path
                        // being local; modes 2 (case 1) and 1 (default) pass false for both flags.
                        controller.sortPopup = new SortPopupMenu(mainActivity, 0, PathUtils.isLocalPath(currentPath), false);
                        // The listener receives the path and fragment as they were when the popup
                        // opened, not as they are when it closes.
                        controller.sortPopup.dismissListener = new PopupDismissListener(this, currentPath, fragment);
                        controller.sortPopup.show();
                    }
                }
                return true;
            }
            case 1: {
                ActivityController controller2 = this.host;
                MainActivity mainActivity2 = controller2.mainActivity;
                mainActivity2.dismissMenus();
                if (controller2.sortPopup == null || !controller2.sortPopup.showing) {
                    controller2.sortPopup = new SortPopupMenu(mainActivity2, 2, false, false);
                    // PopupActionListener tag 0 is paired with popup mode 2 here; the default
                    // branch pairs tag 1 with mode 1.
                    controller2.sortPopup.dismissListener = new PopupActionListener(this, 0);
                    controller2.sortPopup.show();
                }
                return true;
            }
            case 2: {
                MainActivity mainActivity = host.mainActivity;
                mainActivity.startActivity(new Intent(mainActivity, AceFtpSettingActivity.class));
                // Starting the settings screen does not consume the click; false is returned, as
                // in most browser branches.
                return false;
            }
            case 3: {
                MainActivity mainActivity = host.mainActivity;
                PageType fragment = mainActivity.getCurrentPage();
                // Only browser tabs react; on any other page this item does nothing beyond
                // returning false.
                if (fragment instanceof BrowserTab) {
                    BrowserTab browser = (BrowserTab) fragment;
                    // When the web history has no earlier entry, the click is handed to the
                    // activity's back dispatcher, so registered back callbacks decide what happens
                    // next.
                    if (browser.webView.canGoBack()) {
                        browser.goBack();
                    } else {
                        mainActivity.getOnBackPressedDispatcher().onBackPressed();
                    }
                }
                return false;
            }
            case 4: {
                PageType fragment = host.mainActivity.getCurrentPage();
                if (fragment instanceof BrowserTab) {
                    BrowserTab browser = (BrowserTab) fragment;
                    // canGoForward guards the move, so a click at the end of history does nothing,
                    // and loading is only stopped when a forward step follows.
                    if (browser.webView.canGoForward()) {
                        browser.webView.stopLoading();
                        browser.webView.goForward();
                    }
                }
                return false;
            }
            case 5: {
                MainActivity mainActivity = host.mainActivity;
                PageType fragment = mainActivity.getCurrentPage();
                if (fragment instanceof BrowserTab) {
                    BrowserTab browser = (BrowserTab) fragment;
                    String title = browser.getCachedTitle();
                    // An empty or null cached title falls back to the page URL; if webView is
                    // null, the empty title is passed on unchanged.
                    if (TextUtils.isEmpty(title)) {
                        title = browser.webView != null ? browser.webView.getUrl() : title;
                    }
                    // The bookmark URL comes from getCurrentPath(), while the title may come from
                    // the web view's URL, and both are set before setup() and display() run.
                    BookmarkEditDialog bookmarkDialog = new BookmarkEditDialog();
                    bookmarkDialog.context = mainActivity;
                    bookmarkDialog.url = browser.getCurrentPath();
                    bookmarkDialog.title = title;
                    bookmarkDialog.setup();
                    bookmarkDialog.display();
                }
                return false;
            }
            case 6: {
                MainActivity mainActivity = host.mainActivity;
                // Locking the view pager is followed by a toolbar refresh; case 7 clears the lock
                // with the same refresh.
                mainActivity.viewPager.locked = true;
                mainActivity.refreshToolbar();
                return false;
            }
            case 7: {
                MainActivity mainActivity = host.mainActivity;
                mainActivity.viewPager.locked = false;
                mainActivity.refreshToolbar();
                return false;
            }
            case 8: {
                MainActivity mainActivity = host.mainActivity;
                PageType fragment = mainActivity.getCurrentPage();
                if (fragment != null && (fragment instanceof BrowserTab)) {
                    BrowserTab browser = (BrowserTab) fragment;
                    // The shortcut target is built from the browser's current path through
                    // FileSystem.fromPath, using the activity's base context.
                    BookmarkManager.createShortcut(mainActivity.getBaseContext(), FileSystem.fromPath(browser.getCurrentPath()));
                }
                return false;
            }
            case 9: {
                MainActivity mainActivity = host.mainActivity;
                PageType fragment = mainActivity.getCurrentPage();
                if (fragment != null && (fragment instanceof BrowserTab)) {
                    BrowserTab browser = (BrowserTab) fragment;
                    browser.webView.zoomIn();
                    // The toolbar is refreshed after each zoom step, just as case 11 does after
                    // zooming out.
                    mainActivity.refreshToolbar();
                }
                return false;
            }
            case 10:
                host.mainActivity.onTabMenuAction();
                return false;
            case 11: {
                MainActivity mainActivity = host.mainActivity;
                PageType fragment = mainActivity.getCurrentPage();
                if (fragment != null && (fragment instanceof BrowserTab)) {
                    BrowserTab browser = (BrowserTab) fragment;
                    browser.webView.zoomOut();
                    mainActivity.refreshToolbar();
                }
                return false;
            }
            case 12: {
                MainActivity mainActivity = host.mainActivity;
                PageType fragment = mainActivity.getCurrentPage();
                if (fragment instanceof BrowserTab) {
                    BrowserTab browser = (BrowserTab) fragment;
                    String bookmarkUrl = browser.getCurrentPath();
                    // The current page address goes out as EXTRA_TEXT of a plain-text ACTION_SEND
                    // intent, and the system resolves which app receives it.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, bookmarkUrl);
                    mainActivity.startActivity(sendIntent);
                }
                return false;
            }
            case 13: {
                MainActivity mainActivity = host.mainActivity;
                ActivityResultSink fragment = mainActivity.getCurrentFragment();
                HashSet pending = DefaultSettings.pendingIds;
                // A missing fragment or an empty file list stops the restore with a short toast
                // instead of scanning storage.
                if (fragment == null || fragment.fileList.size() == 0) {
                    ToastUtils.showToast(R.string.aem, MainActivity.instance, Toast.LENGTH_SHORT);
                } else {
                    List<FileEntry> selectFiles = new LinkedList<>();
                    // A set keeps the clipboard root and the storage roots unique, so a root
                    // reported by both is scanned once.
                    Set<String> roots = new HashSet<>();
                    LinkedList pathList = PathUtils.pathList;
                    roots.add(ClipboardLabel.getRootPath());
                    roots.addAll(PathUtils.getStorageRoots());
                    Iterator<String> it = roots.iterator();
                    // The loop ends only through the break after every root has been scanned; the
                    // operation then starts with whatever entries were collected, which may be
                    // none.
                    while (true) {
                        if (!it.hasNext()) {
                            RestoreListener listener = new RestoreListener(0);
                            String pathUi = mainActivity.getString(R.string.ij);
                            int num_action = FileOperations.defaultFlags;
                            // Entries gathered from all roots go to one operation, together with
                            // the current fragment and a RestoreListener.
                            new ManagerHub(23).startOperation(mainActivity, selectFiles, fragment, listener, null, R.string.a7, pathUi, true);
                            break;
                        }
                        // each storage root keeps deleted entries in numbered folders under /.expp/recycle/
                        File recycleDir = new File(StringJoinUtils.concat(it.next(), "/.expp/recycle/"));
                        // Roots without a recycle folder are skipped; listFiles can still return
                        // null, for example on an I/O error, and such roots are skipped too.
                        if (recycleDir.exists() && recycleDir.isDirectory()) {
                            File[] files = recycleDir.listFiles();
                            if (files == null) continue;
                            for (File recycleFile : files) {
                                // Only subfolders are considered; plain files inside the recycle
                                // folder are ignored.
                                if (recycleFile != null && recycleFile.isDirectory()) {
                                    boolean inRemove = false;
                                    try {
                                        // Folder names must parse as a long; a name such as "abc"
                                        // throws, the exception is caught, and the folder stays
                                        // unselected because inRemove remains false.
                                        Long number = Long.valueOf(recycleFile.getName());
                                        number.getClass();
                                        Set set = DefaultSettings.pendingIds;
                                        // pendingIds is shared, so the lookup holds its lock; a
                                        // folder named 17 is left out while 17 is in the set and
                                        // is selected once it is not.
                                        synchronized (set) {
                                            inRemove = !set.contains(number);
                                        }
                                    } catch (Exception ignored) {}
                                    if (inRemove) {
                                        FileEntry recycleFile2 = new FileEntry(null, recycleFile, false, -1L);
                                        selectFiles.add(recycleFile2);
                                    }
                                }
                            }
                        }
                    }
                }
                // Edit mode is turned off on both paths, whether or not a restore was started.
                mainActivity.setEditMode(false);
                return false;
            }
            case 14: {
                MainActivity mainActivity = host.mainActivity;
                ActivityResultSink fragment = mainActivity.getCurrentFragment();
                String path = fragment != null ? fragment.getPath() : null;
                // When no fragment is current, a null path is passed through to the analyze
                // screen.
                AceAnalyzeActivity.startForResult(mainActivity, path, "sub_path");
                return true;
            }
            case 15: {
                MainActivity mainActivity = host.mainActivity;
                PageType fragment = mainActivity.getCurrentPage();
                if (fragment != null && fragment instanceof BrowserTab) {
                    BrowserTab browser = (BrowserTab) fragment;
                    String bookmarkUrl = browser.getCurrentPath();
                    // Opens the current page address through an ACTION_VIEW intent, and the system
                    // resolves which app handles the URI.
                    Intent viewIntent = new Intent("android.intent.action.VIEW");
                    viewIntent.setData(Uri.parse(bookmarkUrl));
                    mainActivity.startActivity(viewIntent);
                }
                return false;
            }
            case 16: {
                MainActivity mainActivity = host.mainActivity;
                ActivityResultSink fragment = mainActivity.getCurrentFragment();
                // Unlike case 14, a missing fragment yields an empty string here, not null.
                String path = fragment != null ? fragment.getPath() : "";
                mainActivity.openPath(path);
                return true;
            }
            case 17: {
                ActivityResultSink fragment = host.mainActivity.getCurrentFragment();
                // Cases 17 to 19 act only when the current fragment is a recent-files tab;
                // otherwise they just return true.
                if (fragment instanceof RecentFilesTab) {
                    RecentFilesTab contact = (RecentFilesTab) fragment;
                    Context context = (Context) contact.context;
                    MaterialDialog builder = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                    builder.title(null, context.getString(R.string.wm));
                    builder.message(null, context.getString(R.string.tw), null);
                    // Only the positive button has a listener; the negative button closes the
                    // dialog without any further action.
                    builder.positiveButton(R.string.iq, null, new TabDialogListener(contact, 1));
                    builder.negativeButton(R.string.im, null, null);
                    builder.show();
                }
                return true;
            }
            case 18: {
                ActivityResultSink fragment = host.mainActivity.getCurrentFragment();
                if (fragment instanceof RecentFilesTab) {
                    RecentFilesTab contact = (RecentFilesTab) fragment;
                    Context context = (Context) contact.context;
                    ServerEditCallback serverCallback = new ServerEditCallback(contact, 23);
                    // dialog.items and adapter.items both point at this same list from the tab.
                    ArrayList fileTypes = contact.fileTypeItems;
                    FileTypeSelectDialog dialog = new FileTypeSelectDialog(context, R.style.qc);
                    dialog.keyListener = new DialogKeyListener(dialog, 1);
                    dialog.context = context;
                    dialog.callback = serverCallback;
                    dialog.items = fileTypes;
                    // The dialog cannot be closed by tapping outside it, but the back key still
                    // cancels it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    // The view is inflated with a null parent, so the LayoutParams below set its
                    // size; -2 by -2 is WRAP_CONTENT in both directions.
                    View view = LayoutInflater.from(context).inflate(R.layout.hp, null);
                    view.setBackground(CommonUtils.createRoundedDrawable(R.attr.md_background_color, context, 3));
                    dialog.setContentView(view, new ViewGroup.LayoutParams(-2, -2));
                    // Child views are looked up on the inflated view rather than the dialog, so
                    // they are available as soon as inflation returns.
                    dialog.recyclerView = view.findViewById(R.id.recent_file_type_recycle_view);
                    dialog.okButton = view.findViewById(R.id.recent_file_type_choose_ok);
                    dialog.cancelButton = view.findViewById(R.id.recent_file_type_choose_cancel);
                    dialog.checkBox = view.findViewById(R.id.recent_file_type_check_box);
                    dialog.checkBoxPart = view.findViewById(R.id.recent_file_type_check_box_part);
                    dialog.titleView = view.findViewById(R.id.file_type_title);
                    dialog.checkBox.setVisibility(View.VISIBLE);
                    dialog.updateCheckBox();
                    dialog.titleView.setText(context.getString(R.string.ts));
                    dialog.recyclerView.setLayoutManager(new CatchLinearLayoutManager(context));
                    ItemClickDispatcher clickListener = new ItemClickDispatcher(dialog, 19);
                    FileTypeAdapter adapter = new FileTypeAdapter();
                    adapter.context = context;
                    adapter.items = fileTypes;
                    adapter.selectedItems = new ArrayList();
                    // selectedItems starts with the items whose isChecked is set; with three items
                    // where only the second is checked, it holds just that one.
                    Iterator<RecentFileSelectTypeItem> it = fileTypes.iterator();
                    while (it.hasNext()) {
                        RecentFileSelectTypeItem typeItem = it.next();
                        if (typeItem.isChecked) {
                            ((ArrayList) adapter.selectedItems).add(typeItem);
                        }
                    }
                    adapter.listener = clickListener;
                    dialog.adapter = adapter;
                    dialog.recyclerView.setAdapter(adapter);
                    dialog.checkBox.setOnCheckedChangeListener(new CheckedChangeDispatcher(dialog, 7));
                    dialog.checkBoxPart.setOnClickListener(new FileTypePartClickListener(dialog));
                    dialog.cancelButton.setOnClickListener(new FileTypeCancelListener(dialog));
                    dialog.okButton.setOnClickListener(new FileTypeOkListener(dialog));
                    // The tab keeps a reference to the dialog; the dismiss and key listeners are
                    // attached only after show(), and the key listener is the one created above
                    // with tag 1.
                    contact.fileTypeDialog = dialog;
                    dialog.show();
                    contact.fileTypeDialog.setOnDismissListener(new TabDismissListener(contact, 2));
                    contact.fileTypeDialog.setOnKeyListener(contact.fileTypeDialog.keyListener);
                }
                return true;
            }
            case 19: {
                ActivityResultSink fragment = host.mainActivity.getCurrentFragment();
                if (fragment instanceof RecentFilesTab) {
                    RecentFilesTab contact = (RecentFilesTab) fragment;
                    Context context = (Context) contact.context;
                    CallbackDispatcher selectCallback = new CallbackDispatcher(contact);
                    // apksLoaded picks the path: false loads the lists on a background thread, and
                    // true builds the two groups at once from the tab's cached lists.
                    boolean fillGroups = contact.apksLoaded;
                    ArrayList children1 = contact.primaryApks;
                    ArrayList children2 = contact.secondaryApks;
                    ApkSourceSelectDialog dialog = new ApkSourceSelectDialog(context, R.style.qc);
                    BackgroundTask4 iconFetcher = new BackgroundTask4(dialog, 21);
                    dialog.keyListener = new DialogKeyListener(dialog, 0);
                    dialog.context = context;
                    dialog.callback = selectCallback;
                    dialog.loaded = fillGroups;
                    dialog.primaryItems = children1;
                    // groups and allItems start empty on both paths; only the loaded path fills
                    // them here.
                    dialog.groups = new ArrayList();
                    dialog.allItems = new ArrayList();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    View view = LayoutInflater.from(context).inflate(R.layout.hm, null);
                    view.setBackground(CommonUtils.createRoundedDrawable(R.attr.md_background_color, context, 3));
                    dialog.setContentView(view, new ViewGroup.LayoutParams(-2, -2));
                    dialog.okButton = (TextView) view.findViewById(R.id.recent_apk_from_choose_ok);
                    dialog.cancelButton = (TextView) view.findViewById(R.id.recent_apk_from_choose_cancel);
                    dialog.checkBox = (CheckBox) view.findViewById(R.id.recent_apk_from_checkbox);
                    dialog.checkBoxPart = view.findViewById(R.id.recent_apk_from_checkbox_part);
                    dialog.listView = (ExpandableListView) view.findViewById(R.id.recent_choose_apk_list);
                    dialog.progressBar = (ProgressBar) view.findViewById(R.id.progressbar_apk_from);
                    dialog.cancelButton.setOnClickListener(new ApkSourceCancelListener(dialog));
                    dialog.okButton.setOnClickListener(new ApkSourceOkListener(dialog));
                    if (!fillGroups) {
                        // The handler is set before the lister starts, which posts its list to it.
                        dialog.handler = new AuthHandler(dialog, 11);
                        // The thread runs iconFetcher, which was built with this dialog; the
                        // dialog is still shown below straight away, before any groups exist.
                        new Thread(iconFetcher).start();
                    } else {
                        // allItems holds both lists back to back, primary first, and is filled
                        // before updateCheckBox runs.
                        dialog.allItems.addAll(children1);
                        dialog.allItems.addAll(children2);
                        dialog.updateCheckBox();
                        RecentApkSelectGroup group1 = new RecentApkSelectGroup();
                        group1.name = context.getString(R.string.to);
                        group1.children = children1;
                        // Each group's count is its list size at this moment; 4 primary and 2
                        // secondary APKs give counts of 4 and 2.
                        group1.count = children1.size();
                        RecentApkSelectGroup group2 = new RecentApkSelectGroup();
                        group2.name = context.getString(R.string.tq);
                        group2.children = children2;
                        group2.count = children2.size();
                        dialog.groups.add(group1);
                        dialog.groups.add(group2);
                        dialog.bindGroups();
                    }
                    contact.apkSourceDialog = dialog;
                    contact.apkSourceDialog.show();
                    // Dismiss listener tag 3 is used for this dialog, while the file-type dialog
                    // in case 18 uses tag 2.
                    contact.apkSourceDialog.setOnDismissListener(new TabDismissListener(contact, 3));
                    contact.apkSourceDialog.setOnKeyListener(contact.apkSourceDialog.keyListener);
                }
                return true;
            }
            case 20: {
                ActivityResultSink fragment = host.mainActivity.getCurrentFragment();
                // Only a view-mode tab gets this dialog, and its current viewMode preselects one
                // of the three choices.
                if (fragment instanceof ViewModeTab) {
                    ViewModeTab handler = (ViewModeTab) fragment;
                    DialogBuilder companion = DialogBuilder.INSTANCE;
                    DialogBuilder builder = DialogBuilder.INSTANCE;
                    BaseActivity activity = (BaseActivity) ((Context) handler.context);
                    int position = handler.viewMode;
                    ItemChoiceListener callback = new ItemChoiceListener(handler, null, 1);
                    builder.getClass();
                    activity.getClass();
                    // The three strings are listed in order, and position is the initial selection
                    // index, so a viewMode of 1 highlights the second entry.
                    ArrayList items = CollectionsKt.arrayListOf(new String[]{activity.getString(R.string.d5), activity.getString(R.string.d4), activity.getString(R.string.d3)});
                    MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                    dialog.title(R.string.b8, null);
                    WorkScheduler.singleChoice(dialog, null, items, position, true, callback);
                    // lifecycleOwner binds the dialog to the activity's lifecycle before it is
                    // shown.
                    LifecycleExtKt.lifecycleOwner(dialog, activity);
                    dialog.show();
                }
                return true;
            }
            case 21: {
                ActivityController controller3 = this.host;
                MainActivity mainActivity = controller3.mainActivity;
                try {
                    // The whole branch runs inside a try: any Throwable is printed and the click
                    // returns false, while every branch that opens something returns true.
                    mainActivity.dismissMenus();
                    ActivityResultSink fragment = mainActivity.getCurrentFragment();
                    if (fragment != null) {
                        String homeRoot = fragment.getPath();
                        // The #home_page# path is checked first, so the home page never reaches
                        // the path-type tests below.
                        if ("#home_page#".equals(homeRoot)) {
                            MoveCallback homeHelper = controller3.homePageHelper;
                            // A new helper is made only when neither of the old helper's two
                            // dialogs is showing; otherwise the click is swallowed.
                            if (homeHelper != null) {
                                Dialog firstDialog = (MaterialDialog) homeHelper.firstDialog;
                                if (firstDialog != null && firstDialog.isShowing()) {
                                    return true;
                                }
                                Dialog secondDialog = (MaterialDialog) homeHelper.secondDialog;
                                if (secondDialog != null && secondDialog.isShowing()) {
                                    return true;
                                }
                            }
                            controller3.homePageHelper = new MoveCallback(mainActivity, 19);
                            controller3.homePageHelper.display();
                            return true;
                        }
                        if (PathUtils.isFtpPath(homeRoot) || (homeRoot != null && homeRoot.equals("sftp://"))) {
                            if (controller3.ftpHelper != null) {
                                Dialog ftpDialog = controller3.ftpHelper.dialog;
                                if (ftpDialog != null && ftpDialog.isShowing()) {
                                    return true;
                                }
                            }
                            controller3.ftpHelper = new TypedDelegate(mainActivity);
                            MaterialDialog dialog2 = controller3.ftpHelper.dialog;
                            // The helper's dialog may be null, in which case nothing is shown but
                            // true is still returned.
                            if (dialog2 != null) {
                                dialog2.show();
                            }
                            return true;
                        }
                        if (PathUtils.isRemoteServerPath(homeRoot)) {
                            if (controller3.serverHelper != null) {
                                Dialog serverDialog = (MaterialDialog) controller3.serverHelper.dialog;
                                if (serverDialog != null && serverDialog.isShowing()) {
                                    return true;
                                }
                            }
                            controller3.serverHelper = new ServerEditDialog(mainActivity);
                            ((MaterialDialog) controller3.serverHelper.dialog).show();
                            return true;
                        }
                        if (PathUtils.isWebdavPath(homeRoot)) {
                            // WebDAV has no guard slot on the controller, so each click builds and
                            // shows a new ServiceHolder.
                            new ServiceHolder(mainActivity, "webdav").show();
                            return true;
                        }
                        if (PathUtils.isNetworkSharePath(homeRoot)) {
                            if (controller3.networkHelper != null) {
                                Dialog networkDialog = controller3.networkHelper.dialog;
                                if (networkDialog != null && networkDialog.isShowing()) {
                                    return true;
                                }
                            }
                            controller3.networkHelper = new ObjectHolder((Context) mainActivity);
                            controller3.networkHelper.dialog.show();
                            return true;
                        }
                        if (PathUtils.isPlayerPath(homeRoot)) {
                            ActivityResultSink playerFragment = mainActivity.getCurrentFragment();
                            // Player paths hand off to the current fragment only if it is a
                            // PlayerHost; otherwise the click is consumed with no effect.
                            if (playerFragment instanceof PlayerHost) {
                                ((PlayerHost) playerFragment).showAddDialog();
                            }
                            return true;
                        }
                        // Local, system and root paths all get the same three-item chooser, kept
                        // in choiceDialog so that a second click while it shows is ignored.
                        if (PathUtils.isLocalPath(homeRoot) || PathUtils.isSystemPath(homeRoot) || PathUtils.isRootPath(homeRoot)) {
                            Dialog shownDialog = controller3.choiceDialog;
                            if (shownDialog != null && shownDialog.isShowing()) {
                                return true;
                            }
                            MaterialDialog choiceDialog = new MaterialDialog(mainActivity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                            controller3.choiceDialog = choiceDialog;
                            String[] items = {mainActivity.getString(R.string.h1), mainActivity.getString(R.string.h7), mainActivity.getString(R.string.gz)};
                            choiceDialog.title(R.string.as, null);
                            ItemChoiceListener selectCallback = new ItemChoiceListener(this, choiceDialog, 0);
                            AppUtils2.listItems(choiceDialog, null, Arrays.asList(items), false, selectCallback);
                            choiceDialog.show();
                            return true;
                        }
                        // The cast relies on list paths being shown by a ListTab; a
                        // ClassCastException here would be caught below, and the click would
                        // return false.
                        if (PathUtils.isListPath(homeRoot)) {
                            SubscriptionManager.getInstance().getClass();
                            PrefsManager.getInstance();
                            ((ListTab) fragment).showNewDialog();
                            return true;
                        }
                        // A path that matched none of the tests above gets the same toast as a
                        // missing fragment, and the click then returns false.
                        ToastUtils.showText(mainActivity, mainActivity.getString(R.string.j0), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.showText(mainActivity, mainActivity.getString(R.string.j0), Toast.LENGTH_SHORT);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }
            case 22:
                // The visit-history listener runs behind a permission check, and the menu item's
                // action view is handed to onClick.
                new PermissionClickListener(this.host.mainActivity, new VisitHistoryClickListener(this)).onClick(item.getActionView());
                return true;
            case 23: {
                MainActivity mainActivity = host.mainActivity;
                if (mainActivity.getCurrentFragment() != null && mainActivity.getCurrentFragment() instanceof PlayerHost) {
                    PlayerHost player = (PlayerHost) mainActivity.getCurrentFragment();
                    if (player != null) {
                        // The options dialog opens for the player's currentItem, with a tag-0
                        // OptionsCallback bound to the same player.
                        new OptionsDialog(mainActivity, player.currentItem, new OptionsCallback(player, 0)).display();
                    }
                }
                return true;
            }
            case 24:
                host.mainActivity.onToolbarAction();
                return true;
            case 25:
                host.mainActivity.setEditMode(true);
                return true;
            case 26: {
                MainActivity mainActivity = host.mainActivity;
                // Message code 3 is queued on the activity's handler and runs later on that
                // handler's thread, not during this click.
                Message msgOrder = mainActivity.handler.obtainMessage();
                msgOrder.what = 3;
                Handler handler = mainActivity.handler;
                if (handler != null) {
                    handler.sendMessage(msgOrder);
                }
                return true;
            }
            case 27: {
                MainActivity mainActivity = host.mainActivity;
                mainActivity.startActivity(new Intent(mainActivity, AceMultiWindowActivity.class));
                return false;
            }
            // Any actionId without its own case opens sort popup mode 1 with PopupActionListener
            // tag 1, guarded in the same way as cases 0 and 1.
            default: {
                ActivityController controller4 = this.host;
                MainActivity mainActivity = controller4.mainActivity;
                mainActivity.dismissMenus();
                if (controller4.sortPopup == null || !controller4.sortPopup.showing) {
                    controller4.sortPopup = new SortPopupMenu(mainActivity, 1, false, false);
                    controller4.sortPopup.dismissListener = new PopupActionListener(this, 1);
                    controller4.sortPopup.show();
                }
                return true;
            }
        }
    }
}
