package com.vallenix.fileexplorer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.MaterialDialog;

import com.vallenix.fileexplorer.base.BaseActivity;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.ActivityBackPressedCallback;
import app.core.ActivityController;
import app.core.VariantHolder2;
import app.core.ActivityResultSink;
import app.core.BluetoothFtpManager;
import app.core.FtpServerFragment;
import app.core.AppHolder;
import app.core.SelectionPanel;
import app.core.DataBuffer;
import app.core.FileMover;
import app.core.FileListAdapter;
import app.core.EntryFilter;
import app.core.MainActivityTask;
import app.core.AppSettings;
import app.core.AppsPage;
import app.core.RecentFilesFragment;
import app.core.SearchPage;
import app.core.MediaListPage;
import app.core.VideoPlaylistPresenter;
import app.core.BrowserTab;
import app.core.DrawerController;
import app.core.FileComparator;
import app.core.LocalFileFragment;
import app.core.MainMenuClickListener;
import app.core.HomeTabController;
import app.core.InstallTracker;
import app.core.HomePage;
import app.core.MainActivityTask2;
import app.core.MediaMountReceiver;
import app.core.NavigationMenu;
import app.core.PackageChangeReceiver;
import app.core.PageType;
import app.core.PathChangeListener;
import app.core.PathUtils;
import app.core.RecyclingWorkspace;
import app.core.StorageListener;
import com.vallenix.fileexplorer.page.FileGridViewPage;
import com.vallenix.fileexplorer.page.MusicGridViewPage;
import com.vallenix.fileexplorer.page.UsbGridViewPage;
import app.core.TabBarController;
import app.core.TabListener;
import app.core.TabStack;
import app.core.ToastUtils;
import app.core.ToolbarController;
import app.core.ToolsFragment;
import app.core.UsbMonitor;
import app.core.WindowItem;
import app.core.WindowList;

/**
 * The main window: a workspace holding one page per window, the windows restored from the last
 * session (MainActivityTask2 case 8) and saved again at exit (case 3), a tab strip with one tab per
 * window, the navigation drawer and the back handling of ActivityBackPressedCallback kind 14.
 */
public class MainActivity extends BaseActivity {
    public static MainActivity instance;
    public static MainActivity activity;
    public static boolean firstLaunch = true;
    public static boolean isRunning;
    public static boolean isLaunched;
    public static boolean hasStoragePermission;
    public static boolean is24Hour;
    public static boolean use24HourFormat;

    public RecyclingWorkspace workspace;
    public RecyclingWorkspace contentContainer;
    public RecyclingWorkspace viewPager;
    public RecyclingWorkspace pageContainer;
    private WindowList windowList;
    private AppHolder appHolder;
    public final SelectionPanel selectionPanel = new SelectionPanel(this);
    /** Message 3 closes every window but the current one (the multi-window screen's "close all"). */
    public final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    public final Handler mainHandler = handler;
    /** The page of each window, in window order (null until the window's page is made). */
    public final ArrayList tabs = new ArrayList();
    public final ArrayList gridViews = tabs;
    public final ArrayList pageTypes = tabs;
    public final ArrayList openFragments = tabs;
    public final LinkedList pendingTabs = new LinkedList();
    public final ArrayList pendingResults = new ArrayList();
    public final CopyOnWriteArrayList<StorageListener> storageListeners = new CopyOnWriteArrayList<>();
    /** The same listeners: the storage scan (FileOperationTask) tells them under this name. */
    public final CopyOnWriteArrayList listeners = storageListeners;
    public final List clipboardItems = new ArrayList();
    public final ArrayList selectedItems = new ArrayList();
    public final TabBarController tabBar = new TabBarController();
    public DrawerController drawerHelper;
    public NavigationMenu navigationMenu;
    /** The side menu's panel; with navigation on and not hidden, focus may move left into it. */
    public View navigationMenuView;
    public boolean navigationEnabled = true;
    public boolean navigationHidden;
    /** Set once the first frame's start-up task is posted. */
    public boolean firstDrawHandled;
    public ToolbarController toolbarController;
    /** The options menu's shared state; each item is a MainMenuClickListener on it. */
    public ActivityController menuController;
    public View rootView;
    public UsbMonitor usbMonitor;
    public MediaMountReceiver mediaReceiver;
    public PackageChangeReceiver packageListener;
    /** Installs whose package the package receiver opens once it is added. */
    public final InstallTracker installTracker = new InstallTracker();
    public TabListener tabListener;
    public TabListener defaultListener;
    public PathChangeListener pathChangeListener;
    public WindowItem homeEntry;
    /** Path handed over by the launch intent, opened by the start-up task. */
    public String initPath;
    public String defaultPath;
    public String pendingMode;
    public boolean restarting;
    public boolean stopped;
    public boolean destroyed;
    public boolean skipLaunchTasks;
    public boolean exitPending;
    public boolean fromExternal;
    public boolean refreshPending;
    /** Cleared when the side panel has closed (DelegatingHandler's PanelStateListener role). */
    public boolean pendingClose;
    public boolean pasteActive;
    public boolean pasteReady;
    public boolean pasteEnabled;
    public boolean editMode;
    /** The file list adapter of the page shown, when it has one. */
    public FileListAdapter adapter;
    /** The operation on the app's clipboard (copy or cut of clipboardItems). */
    public Object clipboardEntry;
    public boolean cutMode;
    public boolean copyMode;
    public boolean selectionMode;
    public boolean remoteMode;
    /** "paste_mode" while the toolbar offers pasting. */
    public String toolbarMode;
    /** The page chosen by the tab bar (ValueHolder.selectTab). */
    public ActivityResultSink currentPage;
    /** The page started and resumed in the shown window (stopped when hidden). */
    private PageType shownPage;
    public static boolean searchFlag;
    /** The server lists of the network pages, kept in the app settings. */
    public final AppSettings serverSettings = AppSettings.getInstance();
    /** Told when a server row of a network page is selected (set by that page). */
    public app.core.ChildSelectionListener childSelectionListener;
    /** The library pages' list headers by category url (ClassifyHeaderAdapter): this window and its map. */
    public app.core.MediaSessionHolder mediaSessionHolder;
    /** The device scan's progress dialog while a scan runs. */
    public android.app.Dialog scanDialog;

    /** Showing or hiding hidden files lists the shown folder again. */
    public final caldevia.SettingListener hiddenFilesListener = (value, key) -> {
        if ("key_hidden_files".equals(key) && getCurrentFragment() != null) {
            getCurrentFragment().refreshList(true);
        }
    };

    /** The history screen's Close all (TabStack told): closes the other windows as message 3 does. */
    public final Runnable closeOtherWindows = () -> handleMessage(handler.obtainMessage(3));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        activity = this;
        isRunning = true;
        mediaSessionHolder = new app.core.MediaSessionHolder(27, this, new java.util.HashMap());
        is24Hour = use24HourFormat = DateFormat.is24HourFormat(this);
        setContentView(R.layout.activity_main);
        rootView = findViewById(R.id.drawer_layout);
        workspace = new RecyclingWorkspace(this) {
        };
        contentContainer = viewPager = pageContainer = workspace;
        ((FrameLayout) findViewById(R.id.main_content)).addView(workspace);
        drawerHelper = new DrawerController(this, (DrawerLayout) rootView,
                (FrameLayout) findViewById(R.id.main_left_drawer), (FrameLayout) findViewById(R.id.main_right_drawer));
        navigationMenu = new NavigationMenu(this, drawerHelper.startPanel);
        navigationMenuView = drawerHelper.startPanel;
        storageListeners.add(new StorageListener(drawerHelper));
        // The drawer's premium header is tracked each time the drawer shows it.
        ((DrawerLayout) rootView).addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                if (drawerView == drawerHelper.startPanel) {
                    navigationMenu.trackHeaderState();
                }
            }
        });
        tabBar.tabStrip = new HomeTabController(this, this);
        toolbarController = new ToolbarController(this, (TextView) findViewById(R.id.main_path_bar));
        defaultPath = AppSettings.getHomePath();
        fromExternal = getIntent().getBooleanExtra("from_external", false);
        pathChangeListener = new PathChangeListener() {
            @Override
            public void onPathChanged(String path, boolean changed) {
                WindowItem item = getWindowList().get(getWindowList().getCurrentIndex());
                PageType shown = currentPage();
                // The window keeps its page's path (saved at exit); the same folder spelled
                // another way leaves it as it is, and a page of another window does not change it.
                if (item != null && path != null && !path.startsWith("http://win-title/")
                        && (shown == null || PathUtils.isSamePath(shown.getCurrentPath(), path))
                        && !PathUtils.isSamePath(item.path, path)) {
                    item.path = path;
                }
                // TabStack lists the other windows' paths for the history screen, whose Close all closes them.
                synchronized (TabStack.tabs) {
                    TabStack.tabs.clear();
                    for (WindowItem window : getWindowList().items) {
                        if (window != item) {
                            TabStack.tabs.add(window.path);
                        }
                    }
                }
                tabBar.tabStrip.updateVipButtonVisibility(path);
                toolbarController.refreshTabs();
                if (path != null && changed) {
                    app.core.HistoryManager.getInstance().visit(path);
                }
            }

            @Override
            public void notifyTitle(String title, boolean changed) {
                onPathChanged(title, changed);
            }
        };
        // The pages report their loads here: the shown page's path and the toolbar follow them.
        tabListener = defaultListener = new FileGridViewPage.GridViewPageListener() {
            @Override
            public void onTabUpdated(PageType page, boolean updated) {
                if (page == currentPage()) {
                    toolbarController.refreshTabs();
                    refreshToolbar();
                }
            }

            @Override
            public void onTabReset() {
                refreshToolbar();
            }

            @Override
            public void onPageAction(PageType page, boolean confirmed) {
                if (confirmed) {
                    page.reload();
                    refreshToolbar();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 14));
        App.instance.settingListeners.add(hiddenFilesListener);
        TabStack.getInstance().listeners.add(closeOtherWindows);
        getWindowList();
        // Package broadcasts reach the window's package listener while the window is started.
        getLifecycle().addObserver(PackageReceiverManager.INSTANCE.init(this));
        new MainActivityTask2(this, 8).run();
        // The start lock: the window waits for the password; Cancel leaves the app
        if (App.instance.startPasswordEnabled && savedInstanceState == null) {
            MaterialDialog lock = (MaterialDialog) VariantHolder2.showPasswordDialog(this, 0).first;
            lock.negativeButton(R.string.ii, null, dialog -> {
                finish();
                return kotlin.Unit.INSTANCE;
            });
            lock.show();
        }
        // The launch checks (launch counter, rate prompt) run once the window is up.
        handler.post(new MainActivityTask(this, 0));
        firstLaunch = false;
        isLaunched = true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // An archive handed on by AceZipInternalActivity opens inside it (the launch's own routing does so at start).
        if (intent.getStringExtra("archive_file_name") != null) {
            // In a window of its own, which back at its root closes when the archive is a temporary copy.
            PageType page = openPath("archive://" + intent.getStringExtra("archive_file_name"), true);
            if (page instanceof app.core.PlayerHost) {
                ((app.core.PlayerHost) page).openedInNewTab = true;
            }
        }
        handleIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        showWindow(getWindowList().getCurrentIndex());
        // Coming back to the window lists its folder again unless it is still loading.
        handler.post(new MainActivityTask2(this, 0));
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        if (shownPage != null) {
            shownPage.onStop();
            shownPage = null;
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if (isFinishing()) {
            // Saves the windows and the visit history while the pages still exist.
            new MainActivityTask2(this, 3).run();
        }
        synchronized (tabs) {
            for (Object tab : tabs) {
                if (tab != null) {
                    ((PageType) tab).onDestroy();
                }
            }
        }
        if (usbMonitor != null) {
            unregisterReceiver(usbMonitor.receiver);
        }
        if (mediaReceiver != null) {
            unregisterReceiver(mediaReceiver);
        }
        if (packageListener != null) {
            PackageReceiverManager.INSTANCE.removeCallback(packageListener);
        }
        App.instance.settingListeners.remove(hiddenFilesListener);
        TabStack.getInstance().listeners.remove(closeOtherWindows);
        if (instance == this) {
            instance = null;
            activity = null;
            isRunning = false;
        }
        super.onDestroy();
    }

    @Override
    public void restartActivity() {
        restarting = true;
        super.restartActivity();
    }

    /** Ends the process once the main window is gone and no file task is running. */
    public static void exitProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public WindowList getWindowList() {
        if (windowList == null) {
            windowList = new WindowList(this);
        }
        return windowList;
    }

    public AppHolder getAppHolder() {
        if (appHolder == null) {
            appHolder = new AppHolder(this);
        }
        return appHolder;
    }

    public WindowList getHomeTabModel() {
        return getWindowList();
    }

    public WindowList getTabManager() {
        return getWindowList();
    }

    public DrawerController getDrawerController() {
        return drawerHelper;
    }

    public boolean isDrawerOpen() {
        return drawerHelper != null && drawerHelper.isOpen();
    }

    /** The page of the current window. */
    public PageType currentPage() {
        int index = getWindowList().getCurrentIndex();
        synchronized (tabs) {
            return index >= 0 && index < tabs.size() ? (PageType) tabs.get(index) : null;
        }
    }

    /** The current page, as the caller's page type. */
    @SuppressWarnings("unchecked")
    public <T> T getCurrentPage() {
        return (T) currentPage();
    }

    public PageType getCurrentTab() {
        return currentPage();
    }

    public PageType getCurrentPageType() {
        return currentPage();
    }

    /** The current page when it is a file list, else null. */
    public ActivityResultSink getCurrentGridView() {
        Object page = currentPage();
        return page instanceof ActivityResultSink ? (ActivityResultSink) page : null;
    }

    public ActivityResultSink getCurrentFragment() {
        return getCurrentGridView();
    }

    public ActivityResultSink getResultSink() {
        return getCurrentGridView();
    }

    public ActivityResultSink getActiveSink() {
        return getCurrentGridView();
    }

    public String getCurrentPath() {
        PageType page = currentPage();
        if (page != null && page.getCurrentPath() != null) {
            return page.getCurrentPath();
        }
        WindowItem item = getWindowList().get(getWindowList().getCurrentIndex());
        return item == null ? null : item.path;
    }

    public String getCurrentScheme() {
        return PathUtils.getScheme(getCurrentPath());
    }

    public String getStartPath() {
        return initPath != null ? initPath : defaultPath;
    }

    /** remote:// has the type of the network pages; its page is the FTP server's. */
    private static final int FTP_SERVER_PAGE = -2;
    private static final int ARCHIVE_PAGE = -3;

    /** The kind of page that shows path: the tools page, the home page, a web page, a library page or else a file list. */
    private static int pageKind(String path) {
        int type = PathUtils.getPathType(path);
        if (type == PathUtils.TYPE_NET && path.startsWith("remote://")) {
            return FTP_SERVER_PAGE;
        }
        if (type == PathUtils.TYPE_GALLERY || type == PathUtils.TYPE_PICTURE || type == PathUtils.TYPE_MUSIC || type == PathUtils.TYPE_VIDEO) {
            // A media folder shares the page of its library.
            return PathUtils.isVideoPath(path) ? PathUtils.TYPE_VIDEO : PathUtils.isAudioPath(path) ? PathUtils.TYPE_MUSIC : PathUtils.TYPE_PICTURE;
        }
        if (type == PathUtils.TYPE_BOOK || type == PathUtils.TYPE_FINDER || type == PathUtils.TYPE_APP || type == PathUtils.TYPE_APP_FOLDER || type == PathUtils.TYPE_RECENT || "archive://".equals(path)) {
            return type;
        }
        if (PathUtils.isArchivePath(path)) {
            return ARCHIVE_PAGE;
        }
        return type == PathUtils.TYPE_TOOLS || type == PathUtils.TYPE_HOME || type == PathUtils.TYPE_HTTP
                || type == PathUtils.TYPE_BLUETOOTH || type == PathUtils.TYPE_DEVICE ? type : PathUtils.TYPE_LOCAL;
    }

    /** Makes the page that shows path: the tools page, the home page, a web page, a library page or a file list. */
    public PageType createTab(Context context, Object kind, TabListener listener, String path) {
        FileComparator comparator = (FileComparator) kind;
        PageType page;
        switch (pageKind(path)) {
            case PathUtils.TYPE_TOOLS:
                page = new ToolsFragment(context, comparator, listener);
                break;
            case PathUtils.TYPE_HOME:
                page = new HomePage(context, comparator, listener);
                break;
            case PathUtils.TYPE_HTTP:
                page = new BrowserTab(context, comparator, listener);
                break;
            case FTP_SERVER_PAGE:
                page = new FtpServerFragment(context, comparator, listener);
                break;
            case ARCHIVE_PAGE:
                page = new app.core.PlayerHost(context, comparator, listener);
                break;
            case PathUtils.TYPE_MUSIC:
                page = new MusicGridViewPage(context, comparator, (FileGridViewPage.GridViewPageListener) listener);
                break;
            case PathUtils.TYPE_PICTURE:
            case PathUtils.TYPE_BOOK:
            case PathUtils.TYPE_ARCHIVE:
                page = new MediaListPage(context, comparator, listener);
                break;
            case PathUtils.TYPE_VIDEO:
                page = new VideoPlaylistPresenter(context, comparator, listener);
                break;
            case PathUtils.TYPE_RECENT:
                page = new RecentFilesFragment(context, comparator, listener);
                break;
            case PathUtils.TYPE_FINDER:
                page = new SearchPage(context, comparator, listener);
                break;
            case PathUtils.TYPE_APP:
            case PathUtils.TYPE_APP_FOLDER:
                page = new AppsPage(context, comparator, listener);
                break;
            case PathUtils.TYPE_BLUETOOTH:
                // The Bluetooth page lists the folder that its server shares, and starts that server.
                BluetoothFtpManager.getInstance().start();
                page = new LocalFileFragment(context, comparator, listener);
                break;
            case PathUtils.TYPE_DEVICE:
                page = new UsbGridViewPage(context, comparator, (FileGridViewPage.GridViewPageListener) listener);
                break;
            default:
                page = new LocalFileFragment(context, comparator, listener);
        }
        page.pathListener = pathChangeListener;
        return page;
    }

    /** Gives the window its page at the window's index, in place of the one it had, and opens path in it. */
    public PageType openWindow(WindowItem item, String path, Object params, boolean select) {
        PageType page = createTab(this, AppSettings.resolveTabPath(path), tabListener, path);
        int index = getWindowList().indexOf(item);
        PageType old;
        synchronized (tabs) {
            while (tabs.size() <= index) {
                tabs.add(null);
            }
            old = (PageType) tabs.set(index, page);
        }
        if (old != null) {
            closePage(old);
        }
        workspace.addView((View) page.rootView, Math.min(index, workspace.getChildCount()));
        // Detached while it navigates (as MainActivityTask2 case 5 does): its report would give the shown window its path.
        page.pathListener = null;
        page.navigateToPath(path, null);
        page.pathListener = pathChangeListener;
        item.path = path;
        if (select) {
            showWindow(index);
        }
        return page;
    }

    /** Shows the window at index: its page, its tab and its path. */
    public void showWindow(int index) {
        if (index < 0 || index >= getWindowList().size()) {
            return;
        }
        getWindowList().currentIndex = index;
        workspace.setCurrentScreen(index);
        if (tabBar.tabStrip != null) {
            tabBar.tabStrip.selectTab(index);
        }
        PageType page = currentPage();
        if (page != shownPage) {
            if (shownPage != null) {
                shownPage.onStop();
            }
            shownPage = page;
            if (page != null) {
                page.onStart();
                page.onResume();
            }
        }
        pathChangeListener.onPathChanged(getCurrentPath(), true);
    }

    /** A page leaving its window: stopped if shown, then destroyed and its view removed. */
    private void closePage(PageType page) {
        if (page == shownPage) {
            page.onStop();
            shownPage = null;
        }
        page.onDestroy();
        workspace.removeView((View) page.rootView);
    }

    public void switchToTab(PageType page) {
        int index;
        synchronized (tabs) {
            index = tabs.indexOf(page);
        }
        showWindow(index);
    }

    public PageType openPath(String path) {
        return openPath(path, false);
    }

    /**
     * Opens path in the current window, or in a new window when asked or when there is none yet
     * (at most 12 windows; past that the current window is reused). An open drawer closes, and a
     * selection ends (its entries stay behind, e.g. the selection bar's Open folder).
     */
    public PageType openPath(String path, boolean newWindow) {
        if (drawerHelper != null) {
            drawerHelper.drawerLayout.closeDrawers();
        }
        if (selectionMode) {
            exitSelectionMode();
        }
        PageType page = currentPage();
        if (page == null || (newWindow && getWindowList().size() < 12)) {
            WindowItem item = new WindowItem(path);
            getWindowList().add(item);
            return openWindow(item, path, null, true);
        }
        WindowItem item = getWindowList().get(getWindowList().getCurrentIndex());
        if (item != null && pageKind(path) != pageKind(item.path)) {
            // Another kind of page takes the window's place.
            return openWindow(item, path, null, true);
        }
        page.navigateToPath(path, null);
        if (item != null) {
            item.path = path;
        }
        return page;
    }

    public void openInNewWindow(String path, Object params) {
        openPath(path, true);
    }

    /** Opens a file or folder path in the current window (file is the path when path is null). */
    public void openFile(String path, Object file) {
        openPath(path != null ? path : String.valueOf(file), false);
    }

    public void browseTo(String path, boolean newWindow) {
        openPath(path, newWindow);
    }

    public void openLocation(String path) {
        openPath(path, false);
    }

    public void navigateTo(String path, boolean newWindow) {
        openPath(path, newWindow);
    }

    /** Closes the current window and shows the one before it; the last window stays. */
    public void closeCurrentTab() {
        WindowList windows = getWindowList();
        int index = windows.getCurrentIndex();
        if (windows.size() <= 1 || index < 0) {
            return;
        }
        synchronized (windows.items) {
            windows.items.remove(index);
        }
        PageType closed = null;
        synchronized (tabs) {
            if (index < tabs.size()) {
                closed = (PageType) tabs.remove(index);
            }
        }
        if (closed != null) {
            closePage(closed);
        }
        if (tabBar.tabStrip != null && index < tabBar.tabStrip.tabLayout.getTabCount()) {
            tabBar.tabStrip.tabLayout.removeTabAt(index);
        }
        showWindow(Math.max(0, index - 1));
    }

    /** Leaves for the app that opened this window with a folder to show. */
    public void exitToCaller() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /** The launch intent's own routing (a folder or file to view) after MainActivityTask2 case 8. */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String type = intent.getType();
        // A VIEW of a folder, or a home-screen shortcut's ACTION_VIEW_FOLDER (BookmarkManager.buildViewIntent).
        if ((Intent.ACTION_VIEW.equals(intent.getAction()) || "com.caldevia.file.manager.action.ACTION_VIEW_FOLDER".equals(intent.getAction())) && intent.getData() != null
                && ("resource/folder".equals(type) || "org.openintents.action.VIEW_DIRECTORY".equals(type))) {
            String path = intent.getData().getPath();
            if (path != null) {
                fromExternal = true;
                openPath(path, false);
            }
        }
    }

    /** Work before the windows are made: the drawer's storage entries. */
    public void prepareStartup() {
        if (drawerHelper != null) {
            drawerHelper.refresh();
        }
    }

    public void runDeferredTasks() {
        synchronized (pendingResults) {
            while (!pendingResults.isEmpty()) {
                Object task = pendingResults.remove(0);
                if (task instanceof Runnable) {
                    ((Runnable) task).run();
                }
            }
        }
    }

    /** Leaves a USB storage that cannot be read: the window shows the start folder again. */
    public void exitUsbPage() {
        openPath(defaultPath, false);
    }

    /** The USB storage page closes when its device is gone. */
    public void checkUsbStorage() {
        if (usbMonitor != null && !usbMonitor.active && PathUtils.isUsbPath(getCurrentPath())) {
            openPath(defaultPath, false);
        }
    }

    public void refresh() {
        refresh(false);
    }

    public void refresh(boolean full) {
        PageType page = currentPage();
        if (page != null) {
            if (full) {
                page.reload();
            } else {
                page.refreshList(true);
            }
        }
    }

    public void refreshList() {
        refresh(false);
    }

    public void reload(boolean full) {
        refresh(full);
    }

    /** The visit history (request 4151) hands back the path to show. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 4151 && resultCode == RESULT_OK && intent != null) {
            openPath(intent.getStringExtra("history_activity_result_path"));
        }
    }

    public InstallTracker getInstallTracker() {
        return installTracker;
    }

    /** Pages of installed apps reload after a package change. */
    public void reloadApps() {
        synchronized (tabs) {
            for (Object tab : tabs) {
                if (tab != null && PathUtils.isAppPath(((PageType) tab).getCurrentPath())) {
                    ((PageType) tab).reload();
                }
            }
        }
    }

    public void refreshTabs() {
        handler.post(new MainActivityTask2(this, 10));
    }

    public void refreshStorageList() {
        app.core.AppExecutors.execute(new MainActivityTask2(this, 2));
    }

    public void refreshToolbar() {
        refreshToolbar(false);
    }

    public void refreshToolbar(boolean animate) {
        invalidateOptionsMenu();
    }

    /** Shows the last part of the current path as the window title. */
    public void updateBreadcrumb(List<String> parts) {
        setTitle(parts.isEmpty() ? "" : parts.get(parts.size() - 1));
    }

    public void updateMenu(boolean animate) {
        invalidateOptionsMenu();
    }

    private boolean handleMessage(android.os.Message message) {
        if (message.what != 3) {
            return false;
        }
        WindowList windows = getWindowList();
        WindowItem keep = windows.get(windows.getCurrentIndex());
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i) != keep) {
                windows.currentIndex = i;
                closeCurrentTab();
            }
        }
        showWindow(windows.indexOf(keep));
        return true;
    }

    /**
     * The options of the shown page: restore all in the recycle bin, sorting on file lists, analyze
     * on local folders, "new" on every list page, then the visit history and the window list.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menuController == null) {
            menuController = new ActivityController(this);
        }
        ActivityResultSink page = getCurrentFragment();
        String path = page == null ? null : page.getPath();
        if (PathUtils.isTrashCanPath(path, true)) {
            addMenuItem(menu, 13, R.string.a7);
        }
        if (page != null && !(page instanceof HomePage)) {
            addMenuItem(menu, 0, R.string.menu_sort);
        }
        if (PathUtils.isLocalPath(path)) {
            addMenuItem(menu, 14, R.string.hb);
        }
        if (clipboardEntry != null && page instanceof LocalFileFragment) {
            menu.add(0, 28, 0, R.string.menu_paste).setOnMenuItemClickListener(item -> {
                selectionPanel.paste();
                return true;
            });
        }
        if (page instanceof app.core.RecentFilesTab) {
            addMenuItem(menu, 17, R.string.wm);
            addMenuItem(menu, 18, R.string.menu_file_types);
            addMenuItem(menu, 19, R.string.menu_apk_sources);
        }
        if (page instanceof app.core.ViewModeTab) {
            addMenuItem(menu, 20, R.string.menu_view_mode);
        }
        if (page != null) {
            addMenuItem(menu, 21, R.string.re);
        }
        if (page instanceof app.core.PlayerHost) {
            addMenuItem(menu, 23, R.string.menu_options);
        }
        if (page instanceof FtpServerFragment) {
            addMenuItem(menu, 2, R.string.pm);
        }
        if (PathUtils.isNetworkSharePath(path)) {
            menu.add(0, 40, 0, R.string.nw).setOnMenuItemClickListener(item -> {
                startScan();
                return true;
            });
        }
        if (currentPage() instanceof BrowserTab) {
            int[][] browserActions = {{3, R.string.pw}, {4, R.string.r0}, {5, R.string.it}, {8, R.string.menu_shortcut},
                    {9, R.string.menu_zoom_in}, {11, R.string.menu_zoom_out}, {12, R.string.ba}, {15, R.string.menu_open_browser}};
            for (int[] action : browserActions) {
                addMenuItem(menu, action[0], action[1]);
            }
        }
        addMenuItem(menu, 22, R.string.ru);
        addMenuItem(menu, 27, R.string.menu_windows);
        return true;
    }

    private void addMenuItem(Menu menu, int action, int title) {
        menu.add(0, action, 0, title).setOnMenuItemClickListener(new MainMenuClickListener(menuController, action));
    }

    /**
     * The LAN page's scan: servers of the Wi-Fi network that multicast DNS finds join the server
     * list while the scan dialog shows; its Stop ends the scan (TaskRunnable2's default kind).
     */
    public void startScan() {
        new app.core.ItemBridge((Object) new app.core.ServerListPersister(this)).startDiscovery(new ArrayList<>(java.util.Arrays.asList(app.core.ServerType.SMB, app.core.ServerType.FTP)));
        if (app.core.Discovery.getInstance().scanning) {
            MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.message(R.string.sx, null, null);
            dialog.negativeButton(R.string.ow, null, d -> {
                new app.core.TaskRunnable2(-1, this, null).run();
                return Unit.INSTANCE;
            });
            scanDialog = dialog;
            dialog.show();
        }
    }

    /** The window list screen, where windows are shown, switched and closed. */
    public void onTabMenuAction() {
        startActivity(new Intent(this, com.vallenix.fileexplorer.ui.navigation.AceMultiWindowActivity.class));
    }

    /** Leaves edit mode when it is on, else turns it on. */
    public void onToolbarAction() {
        setEditMode(!editMode);
    }

    public void refreshDevices(boolean rescan) {
        if (rescan) {
            refreshStorageList();
        }
        prepareStartup();
    }

    /** The items selected on the page at pageIndex; the toolbar shows their actions. */
    public void updateSelection(int pageIndex, List items) {
        if (pageIndex == getWindowList().getCurrentIndex()) {
            selectedItems.clear();
            selectedItems.addAll(items);
            selectionPanel.update(items);
        }
        refreshToolbar();
    }

    public Activity getHostActivity() {
        return this;
    }

    /** The list adapter of the page shown, when it is a file list. */
    public app.core.BaseItemAdapter getCurrentAdapter() {
        ActivityResultSink page = getCurrentFragment();
        return page == null ? null : page.adapter;
    }

    /** The folder the current page shows, or null when it is not a file list. */
    /** Moves entries into a folder (the selection menu's "Move to"). */
    public FileMover getFileOperator() {
        return new FileMover();
    }

    public DataBuffer getCurrentDirectory() {
        ActivityResultSink page = getCurrentGridView();
        return page == null ? null : page.currentFile;
    }

    /** Dialogs and popups of the main window are placed over its root view. */
    public View getDialogAnchor() {
        return rootView;
    }

    /** The search button of the tab bar: the current page searches from its folder. */
    public void handleHomeAction() {
        openPath("finder://" + getCurrentPath(), false);
    }

    /** The search dialog's query (its search pattern with keyword and category clauses) opens as a path. */
    public void search(String query) {
        openPath(query, false);
    }

    public void refreshPath(String path) {
        if (path != null && path.equals(getCurrentPath())) {
            refresh(false);
        }
    }

    public void showPath(String path, boolean newWindow) {
        openPath(path, newWindow);
    }

    public void updateTitle() {
        setTitle(getCurrentPath());
        refreshToolbar();
    }

    public void updateToolbar() {
        refreshToolbar();
    }

    /**
     * Asks for the destination path of an operation (label names it on the clipboard), starting at
     * the current folder; the selection ends, the window opens the path typed, then the callback gets it.
     */
    public void showConfirmDialog(String title, Function1 callback, String label, int sourceType) {
        EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setText(getCurrentPath());
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(null, title);
        app.core.AppUtils.setCustomView(dialog, null, input);
        dialog.positiveButton(android.R.string.ok, null, d -> {
            exitSelectionMode();
            openPath(input.getText().toString().trim());
            callback.invoke(input.getText().toString().trim());
            return Unit.INSTANCE;
        });
        dialog.negativeButton(android.R.string.cancel, null, null);
        dialog.show();
    }

    public void showConfirm(String title, Function1 listener, String label, int sourceType) {
        showConfirmDialog(title, listener, label, sourceType);
    }

    /** Puts the items that pass the filter on the app's clipboard list. */
    public void applyPasteFilter(List items, EntryFilter filter) {
        clipboardItems.clear();
        for (Object item : items) {
            if (filter == null || !(item instanceof DataBuffer) || filter.accept((DataBuffer) item)) {
                clipboardItems.add(item);
            }
        }
    }

    public void setPendingItems(List items, EntryFilter filter) {
        applyPasteFilter(items, filter);
    }

    /** Starts paste mode with the items: the toolbar offers pasting them into the folder shown. */
    public void startPaste(List items, EntryFilter filter) {
        applyPasteFilter(items, filter);
        pasteActive = true;
        toolbarMode = "paste_mode";
        showPasteBar();
    }

    public void showPasteBar() {
        updatePasteUi();
    }

    /** Copies the items' paths, one a line, to the system clipboard. */
    public void copySelection(List items) {
        StringBuilder text = new StringBuilder();
        for (Object item : items) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(item instanceof DataBuffer ? ((DataBuffer) item).getPath() : String.valueOf(item));
        }
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("paths", text));
    }

    public void onSelectionStarted() {
        selectionMode = true;
        refreshToolbar();
    }

    public void finishSelection() {
        selectionMode = false;
        exitSelectionMode();
    }

    /** Closes the window whose page is page. */
    public void closeFragment(ActivityResultSink page) {
        int index;
        synchronized (tabs) {
            index = tabs.indexOf(page);
        }
        if (index >= 0) {
            getWindowList().currentIndex = index;
            closeCurrentTab();
        }
    }

    /** Asks for root access (MainActivityTask's root request) off the main thread. */
    public void initRoot() {
        app.core.AppExecutors.execute(new MainActivityTask(this, 3));
    }

    public void setRemoteMode(boolean remoteMode) {
        this.remoteMode = remoteMode;
        refreshToolbar();
    }

    public void refreshContent() {
        refresh(true);
    }

    /** The app's cache was emptied: the shown page lists its folder again. */
    public static void onCacheCleared() {
        MainActivity activity = instance;
        if (activity != null) {
            activity.runOnUiThread(() -> activity.refresh(false));
        }
    }

    /** Whether text contains the filter; ignoreCase compares without case. */
    public boolean filterMatches(String filter, String text, boolean ignoreCase) {
        if (filter == null || filter.isEmpty()) {
            return true;
        }
        return ignoreCase ? text.toLowerCase(java.util.Locale.ROOT).contains(filter.toLowerCase(java.util.Locale.ROOT)) : text.contains(filter);
    }

    /** Where focus goes when the shown page has nothing to take it: the path bar. */
    public View getDefaultFocusView() {
        return findViewById(R.id.main_path_bar);
    }

    /** Down on an empty page: focus goes to the path bar when it can take it. */
    public void handleEmptyFocusDown() {
        View view = getDefaultFocusView();
        if (view != null && !view.hasFocus()) {
            view.requestFocus();
        }
    }

    public NavigationMenu getSideMenu() {
        return navigationMenu;
    }

    /** Installs the package file (APK, XAPK, APKS) at filePath through the install screen. */
    public void installPackage(String path, String filePath) {
        startActivity(new Intent(this, com.github.selledor.XapkActivity.class).putExtra("apk_path", filePath != null ? filePath : path));
    }

    public void dismissMenus() {
        closeOptionsMenu();
    }

    /** Edit mode of the current page (its items can be arranged); the toolbar follows. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        refreshToolbar();
    }

    public void exitSelectionMode() {
        selectionPanel.finish();
        refresh(false);
        refreshToolbar();
    }

    /** A web page started or finished loading: the toolbar shows its back and forward state again. */
    public void refreshBrowserState() {
        refreshToolbar();
    }

    /** Starts the activity that a web page's link asks for. */
    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    public void updatePasteUi() {
        refreshToolbar();
    }

    public void showToast(int resId) {
        ToastUtils.show(resId, this, Toast.LENGTH_SHORT);
    }
}
