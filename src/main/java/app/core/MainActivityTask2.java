/*
 * Runs one of several main-activity jobs, chosen by the id given at construction, so one Runnable
 * type can be posted to handlers, the UI thread or background runners. Id 8 performs startup: it
 * restores or creates windows and their tabs, selects the current window, registers USB and
 * media-mount receivers, migrates stored passwords and routes the launch intent to a path. Id 3
 * ends the session, saving open window paths and visit history before clearing caches and possibly
 * ending the process. Other ids refresh tabs, storage lists, toolbar or menu, or show toasts; any
 * id not handled by a case builds an option dialog.
 */
package app.core;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebIconDatabase;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.PackageReceiverManager;
import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;
import com.vallenix.fileexplorer.ui.navigation.AceMultiWindowActivity;
import com.google.android.material.tabs.TabLayout;
import com.caldevia.file.manager.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only the activity and the id, both final; all work happens in run(), so an instance always
 * repeats the same job each time it is posted.
 */
public final class MainActivityTask2 implements Runnable {
  public final int taskId;
  public final MainActivity activity;

  public MainActivityTask2(MainActivity activity, int id) {
    taskId = id;
    this.activity = activity;
  }

  /**
   * Does nothing while the activity is restarting, so a recreation does not wipe the session. The
   * order matters: window paths are read before the window list is cleared, history is written
   * before closeDatabase(), and the process exit comes last.
   */
  private final void saveSessionState() {
    MainActivity activity = this.activity;
    if (!activity.restarting) {
      WindowList windowList = activity.getWindowList();
      MainActivity mainActivity = this.activity;
      // The window list stays locked while it is serialized, so no window is added or removed
      // mid-loop; the result looks like [{"key_window_path":"/sdcard"}].
      synchronized (windowList.items) {
        JSONArray jsonArray = new JSONArray();
        try {
          for (WindowItem windowItem : windowList.items) {
            // Windows whose tab index is -1 have no tab and are left out of the saved list.
            if (windowItem.getTabIndex() != -1) {
              JSONObject jsonObject = new JSONObject();
              jsonObject.put("key_window_path", windowItem.path);
              jsonArray.put(jsonObject);
            }
          }
          SharedPreferences.Editor editor =
              mainActivity.getSharedPreferences("cached_windows", Context.MODE_PRIVATE).edit();
          editor.putString("key_windows", jsonArray.toString());
          // commit() writes synchronously, so the data is stored before the process may be ended
          // below; any JSON or preference error is swallowed and nothing new is written.
          editor.commit();
        } catch (Exception exception) {
        }
      }
      WindowList windowList1 = this.activity.getWindowList();
      synchronized (windowList1.items) {
        // The bridge target is another activity, so its update is posted with runOnUiThread rather
        // than run on the calling thread.
        windowList1.currentIndex = 0;
        windowList1.items.clear();
        ItemBridge itemBridge = windowList1.bridge;
        if (itemBridge != null) {
          ((AceMultiWindowActivity) itemBridge.target)
              .runOnUiThread(new BackgroundTask2(itemBridge, 6));
        }
      }
      HistoryManager historyManager = HistoryManager.getInstance();
      int requestCode = AceSettingActivity.DEFAULT_VALUE;
      // When cleaning on exit is enabled, both the in-memory history and the stored rows are
      // wiped; otherwise the stored rows are replaced by the in-memory list, but only if the
      // database is open.
      if (PrefsUtil.getPreferences(App.instance).getBoolean("key_clean_history_exit", false)) {
        LinkedList history = HistoryManager.visitHistory;
        synchronized (history) {
          history.clear();
        }
        historyManager.clearStoredHistory();
      } else if (historyManager.database != null) {
        try {
          // Stored rows are cleared first so the insert loop rewrites the table instead of
          // appending to rows from earlier sessions; a failure partway leaves only the rows
          // inserted so far.
          historyManager.clearStoredHistory();
          for (VisitRecord record : HistoryManager.visitHistory) {
            ContentValues values = new ContentValues();
            values.put("title", record.title);
            values.put("isdir", Integer.valueOf(record.isDir));
            values.put("path", record.path);
            historyManager.database.insert("visit_history", null, values);
          }
        } catch (Exception exception) {
        }
        try {
          // Icons are replaced in the same way: every row is deleted, then each domain's bitmap is
          // encoded as PNG and inserted as a blob.
          historyManager.database.execSQL("DELETE FROM web_icon");
          Iterator iterator = HistoryManager.webIcons.entrySet().iterator();
          while (iterator.hasNext()) {
            // The per-entry catch means a bad bitmap skips only that domain, not the rest of the
            // map.
            try {
              Map.Entry entry = (Map.Entry) iterator.next();
              ContentValues values = new ContentValues();
              values.put("domain", (String) entry.getKey());
              ByteArrayOutputStream stream = new ByteArrayOutputStream();
              ((Bitmap) entry.getValue()).compress(Bitmap.CompressFormat.PNG, 100, stream);
              values.put("icon", stream.toByteArray());
              stream.close();
              historyManager.database.insert("web_icon", null, values);
            } catch (Exception exception) {
              exception.printStackTrace();
            }
          }
        } catch (Exception exception) {
        }
      }
      // Reached in both branches and even when saving failed, after all database use above.
      historyManager.closeDatabase();
      try {
        // Any Throwable from the release is ignored so session-file cleanup and the exit check
        // still run.
        if (CacheHelper.active) {
          CacheHelper.release();
        }
      } catch (Throwable throwable) {
      }
      // Clearing the in-memory entries and deleting the session file happen together under
      // SessionFiles.lock.
      synchronized (SessionFiles.lock) {
        SessionFiles.entries.clear();
        if (new File(SessionFiles.sessionFilePath).exists()) {
          new File(SessionFiles.sessionFilePath).delete();
        }
      }
      // The process is ended only when no file task is listed; with tasks present it stays alive.
      if (FileTask.tasks.size() == 0) {
        MainActivity.exitProcess();
      }
    }
  }

  /**
   * Reloads every tab whose path is refreshable or a home page: the visible tab now, the rest
   * later through their flags. Null slots are skipped, and the whole walk holds the tabs lock so
   * the list cannot change under the index loop.
   */
  private final void refreshTabs() {
    try {
      synchronized (activity.tabs) {
        ArrayList tabs = activity.tabs;
        for (int i = 0; i < tabs.size(); i++) {
          PageType tab = (PageType) tabs.get(i);
          if (tab != null) {
            if (!PathUtils.isRefreshablePath(tab.getCurrentPath())) {
              String path = tab.getCurrentPath();
              // A path that is not refreshable is skipped unless it begins with "#home_page#"; a
              // null path is always skipped.
              if (path == null || !path.startsWith("#home_page#")) {
                continue;
              }
            }
            if (tab == activity.getCurrentTab()) {
              // Media and network tabs rebuild their list with refreshList(true) instead of a full
              // reload().
              if (!PathUtils.isLibraryPath(tab.getCurrentPath()) && !PathUtils.isRemotePath(tab.getCurrentPath())) {
                tab.reload();
              } else {
                tab.refreshList(true);
              }
            } else {
              // Tabs in the background are reloaded once they are shown again.
              tab.needsReload = true;
              tab.needsRefresh = true;
            }
          }
        }
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * The pick of the options dialog built by the default case (values 3, 4, 5 in row order): 3
   * leaves the app, 4 keeps it running in the background, 5 cancels.
   */
  public final void onOptionPicked(int value) {
    if (value == 3) {
      activity.finish();
    } else if (value == 4) {
      activity.moveTaskToBack(true);
    }
  }

  @Override
  public final void run() {
    Context context;
    int i = 0;
    int i1 = this.taskId;
    switch (i1) {
      case 0:
        {
          // No current tab, or one still loading, means no refresh, so a load in progress is not
          // restarted.
          PageType tab = this.activity.getCurrentTab();
          if (tab != null) {
            if (!tab.isLoading()) {
              tab.refreshList(true);
            }
          }
          break;
        }
      case 1:
        {
          MainActivity mainActivity = this.activity;
          UsbMonitor usbMonitor = mainActivity.usbMonitor;
          if (usbMonitor != null && usbMonitor.pending) {
            List localStorageList = PathUtils.getMountedVolumes();
            if (localStorageList != null) {
              Iterator iterator = localStorageList.iterator();
              while (iterator.hasNext()) {
                StorageVolumeInfo volumeInfo = (StorageVolumeInfo) iterator.next();
                if (volumeInfo.tooltip != null) {
                  String string = volumeInfo.tooltip;
                  if (string.startsWith("public:8")) {
                    mainActivity.usbMonitor.active = false;
                    if (mainActivity.storageListeners != null) {
                      ArrayList arrayList = new ArrayList();
                      arrayList.add(new StorageEntry("usbfake://"));
                      for (StorageListener listener :
                          mainActivity.storageListeners) {
                        listener.onStoragesChanged(arrayList);
                      }
                    }
                    return;
                  }
                }
              }
            }
          } else {
            mainActivity.checkUsbStorage();
          }
          return;
        }
      case 2:
        {
          MainActivity mainActivity = this.activity;
          try {
            FileEntry[] mediaListWithOTG;
            boolean rescanned = true;
            // A fresh scan is taken only when the scanner reports one is needed; otherwise the
            // cached volumes are read under the scanner lock and no storage diff is computed.
            if (VolumeScanner.needsRescan()) {
              mediaListWithOTG = VolumeScanner.rescan();
            } else {
              synchronized (VolumeScanner.lock) {
                mediaListWithOTG = VolumeScanner.cachedVolumes;
                rescanned = false;
              }
            }
            boolean isAvailable = VolumeScanner.isAvailable();
            ArrayList localStorageList;
            ArrayList recentLocalStorageList;
            if (rescanned && isAvailable && !mainActivity.stopped) {
              // The diff needs a fresh scan, scanner availability and a running activity:
              // localStorageList holds the storages before rescanStorages(), then every storage
              // still present afterwards is removed, leaving only the ones that vanished. For
              // example before [A, B] and after [B, C] gives vanished [A] and recent [B, C].
              localStorageList = PathUtils.getLocalStorages();
              PathUtils.rescanStorages();
              recentLocalStorageList = PathUtils.getLocalStorages();
              for (StorageEntry storage : (ArrayList<StorageEntry>) recentLocalStorageList) {
                localStorageList.remove(storage);
              }
            } else {
              localStorageList = new ArrayList();
              recentLocalStorageList = new ArrayList();
            }
            // Results are posted to the activity handler, so FileOperationTask applies them on
            // that handler's thread; with no handler they are dropped, and any exception in the
            // scan is swallowed.
            Handler handler = mainActivity.handler;
            if (handler != null) {
              handler.post(
                  new FileOperationTask(
                      this,
                      mediaListWithOTG,
                      isAvailable,
                      localStorageList,
                      recentLocalStorageList));
            }
          } catch (Exception exception) {
          }
          break;
        }
      case 3:
        {
          saveSessionState();
          break;
        }
      case 4:
        {
          context = this.activity;
          // Failures of deferred work are swallowed so none escape this Runnable.
          try {
            ((MainActivity) context).runDeferredTasks();
          } catch (Exception exception) {
          }
          break;
        }
      case 5:
        {
          MainActivity mainActivity = this.activity;
          // The pending tab at the current window's index is removed from the list and navigated
          // to its saved path; an index outside the pending list leaves the list untouched.
          int currentIndex = mainActivity.getWindowList().getCurrentIndex();
          LinkedList pendingTasks = mainActivity.pendingTabs;
          if (currentIndex >= 0 && currentIndex < pendingTasks.size()) {
            PendingTab pendingTab = (PendingTab) pendingTasks.remove(currentIndex);
            if (pendingTab != null) {
              PageType fileListFragment = pendingTab.tab;
              String path = pendingTab.path;
              if (path != null) {
                // The path listener is detached during navigation so this restore fires no
                // path-change callback, then attached again.
                fileListFragment.pathListener = null;
                fileListFragment.navigateToPath(path, null);
                fileListFragment.pathListener = mainActivity.pathChangeListener;
              }
            }
          }
          try {
            // Opens the web icon store in the app-private "icons" directory; failures are only
            // logged.
            WebIconDatabase.getInstance().open(mainActivity.getDir("icons", 0).getPath());
          } catch (Exception exception1) {
            exception1.printStackTrace();
          }
          break;
        }
      case 6:
        {
          ToastUtils.show(R.string.sx, this.activity, Toast.LENGTH_LONG);
          break;
        }
      case 7:
        {
          this.activity.updateMenu(true);
          break;
        }
      case 8:
        {
          // This task is created first but only queued after the launch intent is handled, near
          // the end of startup.
          BackgroundTask4 backgroundTask4 = new BackgroundTask4(this, 29);
          MainActivity mainActivity = this.activity;
          boolean firstLaunch = MainActivity.firstLaunch;
          // Startup preparation, icon loading and file index setup all run before any window is
          // created.
          mainActivity.prepareStartup();
          MainActivity mainActivity1 = this.activity;
          IconResolver.load(new ActivityInitTask(mainActivity1));
          FileIndexer.init();
          boolean noWindows = mainActivity1.getWindowList().size() == 0;
          String initPath = mainActivity1.initPath;
          int selectedIndex;
          // With no saved windows, one window is created for the launch path, falling back to the
          // resolved home path and then to the default path when the result is blank.
          if (noWindows) {
            String activityInitPath = initPath;
            if (activityInitPath == null) {
              String lastPath = AppSettings.getHomePath();
              activityInitPath = PathUtils.normalizePath(PathUtils.resolvePath(lastPath));
            }
            if (CommonUtils.isBlank(activityInitPath)) {
              activityInitPath = ClipboardLabel.getDefaultPath();
            }
            WindowItem windowItem = new WindowItem(activityInitPath);
            mainActivity1.getWindowList().add(windowItem);
            TabBarController tabBar = mainActivity1.tabBar;
            HomeTabController tabStrip = tabBar.tabStrip;
            if (tabStrip != null) {
              TabLayout tabLayout = tabStrip.tabLayout;
              // Builds a strip tab from the custom layout, syncs its selected look, adds it
              // without selecting it and binds it to the window item.
              TabLayout.Tab tabEntry = tabLayout.newTab();
              LayoutInflater from = LayoutInflater.from(tabEntry.view.getContext());
              tabEntry.setCustomView(from.inflate(R.layout.j3, tabEntry.view, false));
              tabLayout.addTab(tabEntry, false);
              new TabItemController(tabStrip, tabEntry, windowItem).attach();
            }
            tabBar = mainActivity1.tabBar;
            int currentIndex = mainActivity1.getWindowList().getCurrentIndex();
            tabStrip = tabBar.tabStrip;
            if (tabStrip != null) {
              tabStrip.selectTab(currentIndex);
            }
            // A null entry gives the new window a slot in tabs, keeping tabs the same length as
            // the window list.
            synchronized (mainActivity1.tabs) {
              mainActivity1.tabs.add(null);
            }
            mainActivity1.openWindow(windowItem, activityInitPath, null, false);
            for (int k = 0; k < mainActivity1.getWindowList().size(); k += 1) {
              mainActivity1.getWindowList().get(k).needsLoad = true;
            }
            // Left at -1 so the current-index fallback below chooses the window.
            selectedIndex = -1;
          } else {
            selectedIndex = -1;
            // With saved windows and a launch path, the first window whose path type equals the
            // launch path's type takes over that path; for windows [local, ftp] and a local launch
            // path, window 0 gets the path and index 0 is selected.
            if (initPath != null) {
              for (int k = 0; k < mainActivity1.getWindowList().size(); k += 1) {
                WindowItem item = mainActivity1.getWindowList().get(k);
                if (item != null
                    && selectedIndex < 0
                    && PathUtils.getPathType(mainActivity1.initPath)
                        == PathUtils.getPathType(item.path)) {
                  item.path = mainActivity1.initPath;
                  selectedIndex = k;
                }
              }
              // Runs only when the exact-type pass found nothing and there is room for another
              // window.
              if (selectedIndex < 0 && mainActivity1.getWindowList().size() < 12) {
                WindowList windowList = mainActivity1.getWindowList();
                String path1 = mainActivity1.initPath;
                // Reuse a window of a compatible path type, else append one (at most 12).
                synchronized (windowList.items) {
                  if (path1 == null) {
                    selectedIndex = 0;
                  } else {
                    int pathType = PathUtils.getPathType(path1);
                    boolean found = false;
                    for (selectedIndex = 0;
                        selectedIndex < windowList.items.size();
                        selectedIndex += 1) {
                      WindowItem item = windowList.items.get(selectedIndex);
                      int itemType = PathUtils.getPathType(item.path);
                      // A window also counts as compatible when both types are local or both are
                      // cloud, which the exact pass above did not accept.
                      if (pathType == itemType
                          || (PathUtils.isLocalType(itemType) && PathUtils.isLocalType(pathType))
                          || (PathUtils.isCloudType(itemType) && PathUtils.isCloudType(pathType))) {
                        item.path = path1;
                        found = true;
                        break;
                      }
                    }
                    // With no compatible window a new one is appended and selected; at the cap,
                    // index 11 is reused and its path overwritten.
                    if (!found) {
                      if (windowList.items.size() < 12) {
                        windowList.items.add(new WindowItem(path1));
                        selectedIndex = windowList.items.size() - 1;
                      } else {
                        selectedIndex = 11;
                        windowList.items.get(11).path = path1;
                      }
                    }
                  }
                }
                // A strip tab is added for the chosen window in the same way as in the no-window
                // branch above.
                WindowItem windowItem = mainActivity1.getWindowList().get(selectedIndex);
                if (windowItem != null) {
                  HomeTabController tabStrip = mainActivity1.tabBar.tabStrip;
                  if (tabStrip != null) {
                    TabLayout tabLayout = tabStrip.tabLayout;
                    TabLayout.Tab tabEntry = tabLayout.newTab();
                    LayoutInflater from = LayoutInflater.from(tabEntry.view.getContext());
                    tabEntry.setCustomView(from.inflate(R.layout.j3, tabEntry.view, false));
                    tabLayout.addTab(tabEntry, false);
                    new TabItemController(tabStrip, tabEntry, windowItem).attach();
                  }
                }
              }
            }
            for (int k = 0; k < mainActivity1.getWindowList().size(); k += 1) {
              WindowItem item = mainActivity1.getWindowList().get(k);
              if (item != null) {
                String curPath = item.path;
                if (item.getTabIndex() != -1 && curPath != null) {
                  String path2 =
                      curPath.startsWith("bt://") ? PathUtils.convertBluetoothPath(curPath) : curPath;
                  PageType tab =
                      mainActivity1.createTab(
                          mainActivity1,
                          AppSettings.resolveTabPath(path2),
                          mainActivity1.tabListener,
                          path2);
                  mainActivity1.workspace.addView((View) tab.rootView, -1);
                  // Inserting at the window's own index keeps tabs aligned with the window list,
                  // and the PendingTab records the path so case 5 can navigate that tab later.
                  int tabIndex = mainActivity1.getWindowList().indexOf(item);
                  synchronized (mainActivity1.tabs) {
                    mainActivity1.tabs.add(tabIndex, tab);
                  }
                  LinkedList tasks = mainActivity1.pendingTabs;
                  PendingTab task = new PendingTab();
                  task.tab = tab;
                  task.path = path2;
                  tasks.add(task);
                }
              }
            }
          }
          // Without a selection, the window list's current index is used when above 0, otherwise
          // 0; the range check below then guards an empty list.
          if (selectedIndex < 0) {
            if (mainActivity1.getWindowList().getCurrentIndex() > 0) {
              selectedIndex = mainActivity1.getWindowList().getCurrentIndex();
            } else {
              selectedIndex = 0;
            }
          }
          if (selectedIndex >= 0 && selectedIndex < mainActivity1.getWindowList().size()) {
            // Workspace screen, strip tab and path listener are all pointed at the same index, so
            // the shown page, the highlighted tab and the reported path agree.
            mainActivity1.workspace.setCurrentScreen(selectedIndex);
            HomeTabController tabStrip = mainActivity1.tabBar.tabStrip;
            if (tabStrip != null) {
              tabStrip.selectTab(selectedIndex);
            }
            WindowItem item = mainActivity1.getWindowList().get(selectedIndex);
            if (item != null) {
              mainActivity1.pathChangeListener.onPathChanged(item.path, true);
            }
          }
          // The bluetooth transfer manager starts only when the current path is a bluetooth path.
          if (PathUtils.isBluetoothPath(mainActivity1.getCurrentPath())) {
            BluetoothFtpManager.getInstance().start();
          }
          mainActivity1.getCurrentTab();
          mainActivity1.mediaReceiver = new MediaMountReceiver(mainActivity1);
          mainActivity1.packageListener = new PackageChangeReceiver(mainActivity1);
          UsbMonitor usbMonitor = new UsbMonitor(mainActivity1, mainActivity1.getIntent());
          mainActivity1.usbMonitor = usbMonitor;
          usbMonitor.callback = new TaggedDelegate(mainActivity1, 12);
          // The USB receiver gets device and accessory attach and detach broadcasts, while the
          // package listener is added to the shared registrar list.
          IntentFilter intentFilter = new IntentFilter();
          intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
          intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
          intentFilter.addAction("android.hardware.usb.action.USB_ACCESSORY_ATTACHED");
          intentFilter.addAction("android.hardware.usb.action.USB_ACCESSORY_DETACHED");
          intentFilter.addAction("com.example.file.manager.USB_DEVICE_MOUNTED_PROGRESS");
          intentFilter.addAction("com.example.file.manager.USB_DEVICE_MOUNTED_SUCCESS");
          intentFilter.addAction("com.example.file.manager.USB_DEVICE_MOUNTED_FAILED");

          mainActivity1.registerReceiver(usbMonitor.receiver, intentFilter);
          // The attach that launched the window came before the receiver was registered: it is handed on now.
          if (usbMonitor.pending) {
            usbMonitor.receiver.onReceive(mainActivity1, mainActivity1.getIntent());
          }
          PackageReceiverRegistrar registrar = PackageReceiverRegistrar.INSTANCE;
          PackageReceiverManager.INSTANCE.addCallback(mainActivity1.packageListener);
          SceneManager.getInstance().start(mainActivity1);

          IntentFilter intentFilter1 = new IntentFilter();
          intentFilter1.addAction("android.intent.action.MEDIA_MOUNTED");
          intentFilter1.addAction("android.intent.action.MEDIA_UNMOUNTED");
          intentFilter1.addAction("android.intent.action.MEDIA_REMOVED");
          intentFilter1.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
          // Mount broadcasts carry a file URI, so without the "file" data scheme this filter would
          // match none of them.
          intentFilter1.addDataScheme("file");
          mainActivity1.registerReceiver(mainActivity1.mediaReceiver, intentFilter1);

          AppSettings.getInstance();
          // Migration that runs until the encoded flag is set: stored server lists are removed,
          // the FTP and lock passwords are saved again in encoded form, then the flag is committed
          // so later launches skip all of it.
          if (!AppSettings.isPasswordEncoded()) {
            AppSettings.getInstance();
            if (!AppSettings.isPasswordEncoded()) {
              AppSettings.removeKey("prefs_server_list_smb");
              AppSettings.removeKey("prefs_server_list_status");
              AppSettings.removeKey("prefs_server_list_ftp");
              AppSettings.removeKey("prefs_server_list_ftp_s");
              AppSettings.removeKey("prefs_server_list_ftp_t");
              AppSettings.removeKey("prefs_server_list_drive");

              String oldPwd = AppSettings.getFtpPassword();
              String user =
                  PrefsUtil.getPreferences(App.instance).getString("key_ftp_svr_user", null);
              // Each password is saved again only if one exists, so a missing password stays
              // missing.
              if (oldPwd != null) {
                AppSettings.setFtpAccount(user, CommonUtils.encryptString(oldPwd));
              }
              String newPwd = AppSettings.getLockPassword();
              if (newPwd != null) {
                AppSettings.setLockPassword(CommonUtils.encryptString(newPwd));
              }
            }
            AppSettings.getInstance();
            SharedPreferences.Editor editor = PrefsUtil.getPreferences(App.instance).edit();
            editor.putBoolean("key_psd_encode", true);
            editor.commit();
          }
          String nameText = mainActivity1.getIntent().getStringExtra("archive_file_name");
          String setting = mainActivity1.getIntent().getStringExtra("action");
          // The launch intent picks a page to open: an archive name is checked before the action
          // extra, which is checked before the view-downloads action, and each branch sets
          // initPath and opens it.
          if (nameText != null) {
            initPath = "archive://".concat(nameText);
            mainActivity1.openPath(initPath, false);
          } else if ("show_app".equals(setting)) {
            initPath = "app://user";
            mainActivity1.openPath(initPath, false);
          } else if ("show_local_tab".equals(setting)) {
            AppSettings.getInstance();
            initPath = AppSettings.getHomePath();
            mainActivity1.openPath(initPath, false);
          } else if ("open_tab_recycle".equals(setting)) {
            initPath = "recycle://";
            mainActivity1.openPath(initPath, false);
          } else if ("open_tab_all_tools".equals(setting)) {
            // For the all-tools action both drawers are closed and their content cleared before
            // the tools page opens with every tool shown.
            DrawerController drawer = mainActivity1.getDrawerController();
            DrawerLayout drawerLayout = drawer.drawerLayout;
            if (drawer.hasStartDrawer) {
              drawer.startContent = null;
              drawerLayout.closeDrawer(drawer.startPanel, true);
            }
            drawerLayout.closeDrawer(drawer.endPanel, true);
            drawer.endContent = null;
            PageType createdFragment = mainActivity1.openPath("tools://", false);
            if (createdFragment instanceof ToolsFragment) {
              ((ToolsFragment) createdFragment).setShowAllTools(true);
            }
          } else if ("android.intent.action.VIEW_DOWNLOADS".equals(mainActivity1.getIntent().getAction())) {
            initPath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .getAbsolutePath();
            mainActivity1.openPath(initPath, false);
          }
          String stringExtra = mainActivity1.getIntent().getStringExtra("key_from");
          // A launch from the bookmark shortcut opens favorites after any page chosen above.
          if (!TextUtils.isEmpty(stringExtra) && stringExtra.equals("static_shortcuts_bookmark")) {
            initPath = "favorite://";
            mainActivity1.openPath(initPath, false);
          }
          // The intent goes to the activity's general handling after the specific extras, then the
          // background task built at the start of this case is queued.
          mainActivity1.handleIntent(mainActivity1.getIntent());
          AppExecutors.execute(backgroundTask4);
          Intent intent3 = mainActivity1.getIntent();
          // For a compress launch, the notification named in the intent is cancelled only when its
          // application extra equals this app instance's string form and an id is present; the
          // archive page opens either way.
          if (intent3.getBooleanExtra("compress", false)) {
            if (App.instance.toString().equals(intent3.getStringExtra("application"))) {
              int notificationId = intent3.getIntExtra("notification_id", -1);
              if (notificationId != -1) {
                NotificationManager localNotificationManager =
                    (NotificationManager) mainActivity1.getSystemService("notification");
                localNotificationManager.cancel(intent3.getIntExtra("notification_id", -1));
              }
            }
            initPath = "archive://";
            mainActivity1.openPath(initPath, false);
          }
          // Startup ends by posting MainActivityTask with id 2, after receivers, windows and tabs
          // are in place.
          MainActivityTask startupTask = new MainActivityTask(mainActivity1, 2);
          AppExecutors.post(startupTask);
          AppServices.getInstance();
          break;
        }
      case 9:
        {
          MainActivity mainActivity = this.activity;
          // Redraws the toolbar and rebuilds the breadcrumb from the current path split into
          // parts.
          mainActivity.refreshToolbar(false);
          mainActivity.updateBreadcrumb(BreadcrumbHelper.split(mainActivity.getCurrentPath()));
          break;
        }
      case 10:
        {
          refreshTabs();
          break;
        }
      case 11:
        {
          MainActivity mainActivity = this.activity;
          ArrayList tabs = mainActivity.tabs;
          // Switches to the first non-null tab showing a transfer path; with none, nothing
          // changes.
          for (i = 0; i < tabs.size(); i += 1) {
            PageType tab = (PageType) tabs.get(i);
            if (tab != null) {
              if (PathUtils.isTransferPath(tab.getCurrentPath())) {
                mainActivity.switchToTab(tab);
                break;
              }
            }
          }
          break;
        }
      case 12:
        {
          ToastUtils.show(R.string.ai7, this.activity, Toast.LENGTH_LONG);
          break;
        }
      default:
        {
          // Builds a three-row list dialog whose icons, titles and values 3, 4 and 5 are kept in
          // the same order so row n maps to the nth value; the row listener passes the nth value
          // to dialogClickListener.
          DialogClickListener dialogClickListener = new DialogClickListener(this, 21);
          ArrayList icons = new ArrayList();
          Resources resources = App.instance.getResources();
          int color = resources.getColor(R.color.n4);
          Drawable drawable = resources.getDrawable(R.drawable.a4l);
          icons.add(DisplayUtil.tint(drawable, color));
          drawable = resources.getDrawable(R.drawable.a3n);
          icons.add(DisplayUtil.tint(drawable, color));
          drawable = resources.getDrawable(R.drawable.a28);
          icons.add(DisplayUtil.tint(drawable, color));
          ArrayList titles = new ArrayList();
          titles.add(this.activity.getString(R.string.abw));
          titles.add(this.activity.getString(R.string.abu));
          titles.add(this.activity.getString(R.string.bg) + " " + this.activity.getString(R.string.ad0));
          ArrayList values = new ArrayList();
          values.add(Integer.valueOf(3));
          values.add(Integer.valueOf(4));
          values.add(Integer.valueOf(5));
          MaterialDialog dialogBuilder = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
          dialogBuilder.title(R.string.abt, null);
          ListDialogHelper listDialog = new ListDialogHelper(this.activity);
          listDialog.setItems(dialogBuilder, (Drawable[]) icons.toArray(new Drawable[icons.size()]),
              (CharSequence[]) titles.toArray(new String[titles.size()]), -1,
              (parent, view, position, id) -> dialogClickListener.onClick(null, (Integer) values.get(position)));
          dialogBuilder.show();
          break;
        }
    }
  }
}
