package com.vallenix.fileexplorer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.vallenix.fileexplorer.base.BaseActivity;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.ActivityBackPressedCallback;
import app.core.ActivityResultSink;
import app.core.AppSettings;
import app.core.BrowserTab;
import app.core.DrawerController;
import app.core.HomeTabController;
import app.core.MainActivityTask2;
import app.core.MediaMountReceiver;
import app.core.NavigationMenu;
import app.core.PackageChangeListener;
import app.core.PageType;
import app.core.PathChangeListener;
import app.core.PathUtils;
import app.core.RecyclingWorkspace;
import app.core.StorageListener;
import app.core.TabBarController;
import app.core.TabListener;
import app.core.ToastUtils;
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
    private WindowList windowList;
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
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final List clipboardItems = new ArrayList();
    public final ArrayList selectedItems = new ArrayList();
    public final TabBarController tabBar = new TabBarController();
    public DrawerController drawerHelper;
    public NavigationMenu navigationMenu;
    public View rootView;
    public UsbMonitor usbMonitor;
    public MediaMountReceiver mediaReceiver;
    public PackageChangeListener packageListener;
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
    public boolean backPressedOnce;
    public boolean exitPending;
    public boolean fromExternal;
    public boolean refreshPending;
    public boolean pasteActive;
    public boolean pasteReady;
    public boolean pasteEnabled;
    public boolean editMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        activity = this;
        isRunning = true;
        is24Hour = use24HourFormat = DateFormat.is24HourFormat(this);
        setContentView(R.layout.activity_main);
        rootView = findViewById(R.id.drawer_layout);
        workspace = new RecyclingWorkspace(this) {
        };
        contentContainer = viewPager = workspace;
        ((FrameLayout) findViewById(R.id.main_content)).addView(workspace);
        drawerHelper = new DrawerController(this, (DrawerLayout) rootView,
                (FrameLayout) findViewById(R.id.main_left_drawer), (FrameLayout) findViewById(R.id.main_right_drawer));
        navigationMenu = new NavigationMenu(this, drawerHelper.startPanel);
        tabBar.tabStrip = new HomeTabController(this, this);
        defaultPath = AppSettings.getHomePath();
        fromExternal = getIntent().getBooleanExtra("from_external", false);
        pathChangeListener = new PathChangeListener() {
            @Override
            public void onPathChanged(String path, boolean changed) {
                WindowItem item = getWindowList().get(getWindowList().getCurrentIndex());
                if (item != null && path != null && !path.startsWith("http://win-title/")) {
                    item.path = path;
                }
                tabBar.tabStrip.updateVipButtonVisibility(path);
            }

            @Override
            public void notifyTitle(String title, boolean changed) {
                onPathChanged(title, changed);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 14));
        getWindowList();
        new MainActivityTask2(this, 8).run();
        firstLaunch = false;
        isLaunched = true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if (isFinishing()) {
            // Saves the windows and the visit history while the pages still exist.
            new MainActivityTask2(this, 3).run();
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

    /** Makes the page that shows path: the tools page, a web page or a file list. */
    public PageType createTab(Context context, Object kind, TabListener listener, String path) {
        PageType page;
        if (path != null && path.startsWith("tools://")) {
            page = new ToolsFragment(context, (app.core.PageAction) kind, listener);
        } else if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            page = new BrowserTab(context, null, listener);
        } else {
            page = (PageType) (Object) new ActivityResultSink(context, null, listener);
        }
        page.pathListener = pathChangeListener;
        return page;
    }

    /** Gives the window its page at the window's index and opens path in it. */
    public PageType openWindow(WindowItem item, String path, Object params, boolean select) {
        PageType page = createTab(this, AppSettings.resolveTabPath(path), tabListener, path);
        int index = getWindowList().indexOf(item);
        workspace.addView((View) page.rootView, index);
        synchronized (tabs) {
            while (tabs.size() <= index) {
                tabs.add(null);
            }
            tabs.set(index, page);
        }
        page.navigateToPath(path, null);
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
        pathChangeListener.onPathChanged(getCurrentPath(), true);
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
     * (at most 12 windows; past that the current window is reused).
     */
    public PageType openPath(String path, boolean newWindow) {
        PageType page = currentPage();
        if (page == null || (newWindow && getWindowList().size() < 12)) {
            WindowItem item = new WindowItem(path);
            getWindowList().add(item);
            return openWindow(item, path, null, true);
        }
        page.navigateToPath(path, null);
        WindowItem item = getWindowList().get(getWindowList().getCurrentIndex());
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
        synchronized (tabs) {
            if (index < tabs.size()) {
                tabs.remove(index);
            }
        }
        workspace.removeViewAt(index);
        if (tabBar.tabStrip != null) {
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
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null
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
        app.core.TaskRunner2.execute(new MainActivityTask2(this, 2));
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

    public void dismissMenus() {
        closeOptionsMenu();
    }

    /** Edit mode of the current page (its items can be arranged); the toolbar follows. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        refreshToolbar();
    }

    public void exitSelectionMode() {
        refresh(false);
        refreshToolbar();
    }

    public void updatePasteUi() {
        refreshToolbar();
    }

    public void showToast(int resId) {
        ToastUtils.show(resId, this, Toast.LENGTH_SHORT);
    }
}
