/*
 * Runs one of many small jobs chosen by an integer code, casting the stored target to whatever
 * class that job needs. A caller builds the task with a target and a code, then hands it to a
 * thread, handler, executor or view, and run() switches on the code. Some branches reschedule
 * themselves: the tab focus poll re-posts every 1000 ms and the drag auto-scroll re-posts on each
 * animation frame. The recent-files flush loops until a flag is set. The other branches are
 * one-shot UI updates, service binding, server persistence, cache building or startup setup. The
 * target's class must match the code, or the cast throws ClassCastException.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.access.service.FileObserveService;
import com.vallenix.access.service.FileScanService;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.recent.entity.RecentFileSelectTypeItem;
import com.vallenix.fileprovider.error.FileProviderException;
import com.github.talroro.M3PlayerActivity;
import com.github.talroro.gesture.youtube.M3YouTubeOverlay;
import com.github.talroro.gesture.youtube.views.M3SecondsView;
import com.google.android.material.tabs.TabLayout;
import com.caldevia.file.manager.R;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

/**
 * Both fields are final and run() keeps its working state in locals or in the target, so one
 * instance can be posted again, as the polling and auto-scroll branches do.
 */
public final class BackgroundTask4 implements Runnable {
    /**
     * Selects the branch in run(): codes 0 to 28 have their own cases, and any other value runs
     * the default startup branch.
     */
    public final int taskType;
    /**
     * Untyped on purpose; each branch casts it, or one of its fields, to the class that branch
     * reads.
     */
    public final Object target;

    public BackgroundTask4(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                // Hands this task to a MultiItemCallback built with code 29 and runs it on a newly
                // created thread, so the caller's thread does not wait for it.
                new Thread(new MultiItemCallback(this, 29)).start();
                return;
            case 1:
                ((PageType) ((TextTask) this.target).content).refresh();
                return;
            case 2:
                // Removes a batch of items from a page, then corrects the cached count on the
                // matching recent-files entry before the page redraws.
                RemoveItemsTask removeItemsTask = (RemoveItemsTask) this.target;
                List<DataBuffer> list = removeItemsTask.items;
                PageType pageType = removeItemsTask.page;
                String str = removeItemsTask.path;
                try {
                    List<DataBuffer> items = pageType.getItems();
                    // The removals are done on a copy, and setItems then installs that copy as the
                    // page's list.
                    ArrayList arrayList = new ArrayList();
                    arrayList.addAll(items);
                    for (DataBuffer dataBuffer : list) {
                        // remove(Object) drops only the first equal element, so an item present
                        // twice in the page loses only one copy.
                        arrayList.remove(dataBuffer);
                    }
                    pageType.setItems(arrayList);
                    if (str != null) {
                        // Gallery paths keep a numeric item_count, while directory paths keep
                        // child_count, which FileOperations recomputes.
                        if (str.startsWith("gallery")) {
                            DataBuffer find = RecentFilesManager.getInstance().find(str);
                            if (find != null) {
                                Object obj = find.get("item_count");
                                // item_count may be stored as a String or as another object; both
                                // go through parseLongSafe with -1 as the fallback and are then
                                // narrowed to int. For example, "12" gives 12, while an unparsable
                                // value gives -1 and the count is left alone.
                                int parseLongSafe = obj == null ? -1 : (int) (obj instanceof String ? CommonUtils.parseLongSafe(-1L, (String) obj) : CommonUtils.parseLongSafe(-1L, obj.toString()));
                                if (parseLongSafe != -1) {
                                    // Subtracts the number of removed items. A count of 12 with 3
                                    // items removed stores 9. Note that put takes the value first
                                    // and the key second.
                                    find.put(parseLongSafe - list.size(), "item_count");
                                }
                            }
                        } else if (PathUtils.isDirectoryPath(str)) {
                            DataBuffer find2 = RecentFilesManager.getInstance().find(str);
                            // Recounts only entries that already carry child_count, so entries
                            // without a count are not given one here.
                            if (find2 != null && find2.get("child_count") != null) {
                                FileOperations.updateChildCount(find2);
                            }
                        }
                    }
                    // Runs after both the list and the cached count are updated. Any exception
                    // above returns early and skips this refresh.
                    pageType.refresh();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 3:
                // Code 3 expects a StringBuilder as content; toString() takes its text at this
                // moment, and the view is made visible only after the text is set.
                TextTask textTask = (TextTask) this.target;
                TextView textView = (TextView) textTask.view;
                textView.setText(((StringBuilder) textTask.content).toString());
                textView.setVisibility(View.VISIBLE);
                return;
            case 4:
                // Same as code 3, except the content can be any object and is shown through its
                // toString().
                TextPayload textPayload = (TextPayload) this.target;
                TextView textView2 = textPayload.view;
                textView2.setText(textPayload.content.toString());
                textView2.setVisibility(View.VISIBLE);
                return;
            case 5:
                FileScanService fileScanService = (FileScanService) this.target;
                try {
                    // FileObserveService is created if it is not running. Binding failures are ignored.
                    fileScanService.bindService(new Intent(fileScanService, FileObserveService.class), fileScanService.progressCallback, Context.BIND_AUTO_CREATE);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 6:
                // Same binding as code 5, but the service is reached through a
                // PlaybackServiceConnection, and Throwable is caught, so Errors are swallowed too.
                FileScanService fileScanService2 = (FileScanService) ((PlaybackServiceConnection) this.target).service;
                try {
                    fileScanService2.bindService(new Intent(fileScanService2, FileObserveService.class), fileScanService2.progressCallback, Context.BIND_AUTO_CREATE);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 7:
                // Once the counter reaches 10000, flush pending entries until it drops below 5000
                while (!((RecentFilesManager) this.target).stopped) {
                    // While idleMillis is below 10000, the thread sleeps 10 s and checks again.
                    // The loop ends only when stopped is true at the top of a pass.
                    if (((RecentFilesManager) this.target).idleMillis >= 10000) {
                        // The drain holds the manager's lock, so code synchronizing on the same
                        // lock waits until the drain finishes.
                        synchronized (((RecentFilesManager) this.target).lock) {
                            // Each pass flushes the head of pending. Progress depends on
                            // flushEntry removing that entry or lowering idleMillis.
                            while (((RecentFilesManager) this.target).idleMillis >= 5000 && ((RecentFilesManager) this.target).pending.size() > 0) {
                                ((RecentFilesManager) this.target).flushEntry(((RecentFilesManager) this.target).pending.get(0), null, false, false);
                            }
                        }
                        // Lets other threads run between drain rounds without sleeping the full 10
                        // s.
                        Thread.yield();
                    } else {
                        try {
                            Thread.currentThread();
                            Thread.sleep(10000L);
                        } catch (InterruptedException e) {
                            // An interrupt is only printed; the loop goes on until stopped is set.
                            e.printStackTrace();
                        }
                    }
                }
                return;
            case 8:
                EmptyStateView emptyStateView = (EmptyStateView) this.target;
                Context context = emptyStateView.getContext();
                // Only when the view still returns a context does the empty state switch to state
                // 1 and load its message from a string resource.
                if (context != null) {
                    emptyStateView.emptyState.setState(1);
                    emptyStateView.emptyState.setMessage(context.getString(R.string.nz));
                    return;
                }
                return;
            case 9:
                ((SpecialEffect) this.target).complete();
                return;
            case 10:
                ((androidx.fragment.app.FragmentManager) this.target).executePendingTransactions();
                return;
            case 11:
                DelayedLoader delayedLoader = (DelayedLoader) this.target;
                // loading is cleared first, so reload() sees the loader as idle.
                delayedLoader.loading = false;
                delayedLoader.reload();
                return;
            case 12:
                FtpServerEditor ftpServerEditor = (FtpServerEditor) this.target;
                // Saves first under lastName. Only if that fails does the SFTP home-directory
                // fallback run.
                if (!ftpServerEditor.saveServer(ftpServerEditor.lastName)) {
                    FtpServerEditor ftpServerEditor2 = (FtpServerEditor) this.target;
                    boolean z = false;
                    try {
                        // The fallback applies only to SFTP editors whose root path resolves to an
                        // SmbConnector source; otherwise z stays false and saving is treated as
                        // failed.
                        MediaSource source = FileSystem.getSource(PathUtils.getRootPath(ftpServerEditor2.lastName));
                        if (ftpServerEditor2.isSftp && source != null && (source instanceof SmbConnector)) {
                            SmbConnector smbConnector = (SmbConnector) source;
                            String str3 = ftpServerEditor2.lastName;
                            String str4 = null;
                            SmbSession smbSession = null;
                            String host = null;
                            String user = null;
                            String port = null;
                            Exception connectError = null;
                            try {
                                host = PathUtils.getHost(str3);
                                String password = PathUtils.getPassword(str3);
                                user = PathUtils.getUser(str3);
                                port = PathUtils.getPort(str3);
                                if (port == null) {
                                    // Uses port 22 when the path names no port.
                                    port = "22";
                                }
                                // Opens a session and asks the server for its working directory,
                                // which becomes the home path spliced into lastName below.
                                smbSession = smbConnector.openSession(host, password, user, port);
                                str4 = smbSession.client.printWorkingDirectory();
                            } catch (Exception e2) {
                                connectError = e2;
                            }
                            // On success the session is cached under host, user and port. On
                            // failure it is closed and the error reported, and str4 stays null, so
                            // no rewrite follows.
                            if (connectError == null) {
                                SmbConnector.cacheSession(host, user, port, smbSession);
                            } else {
                                SmbConnector.closeSession(smbSession);
                                connectError.printStackTrace();
                                ErrorReporter.report(String.valueOf(connectError));
                            }
                            ftpServerEditor2.homePath = str4;
                            // A null or "/" home path leaves nothing to insert, so z stays false.
                            if (str4 != null && !str4.equals("/")) {
                                // Strips one trailing slash so that joining with remotePath does
                                // not double it.
                                if (ftpServerEditor2.homePath.endsWith("/")) {
                                    String str5 = ftpServerEditor2.homePath;
                                    ftpServerEditor2.homePath = str5.substring(0, str5.length() - 1);
                                }
                                String remotePath = PathUtils.getRemotePath(ftpServerEditor2.lastName);
                                if (remotePath == null) {
                                    remotePath = "";
                                }
                                String str6 = ftpServerEditor2.lastName;
                                ftpServerEditor2.lastName = str6.substring(0, str6.length() - remotePath.length()) + ftpServerEditor2.homePath + remotePath;
                                z = ftpServerEditor2.saveServer(ftpServerEditor2.lastName);
                            }
                        }
                    } catch (FileProviderException e3) {
                        e3.printStackTrace();
                    }
                    // If still unsaved, posts ServerCallback code 0 on the editor's handler and
                    // dismisses the progress before any preference is written.
                    if (!z) {
                        ((FtpServerEditor) this.target).handler.post(new ServerCallback(this, 0));
                        ProgressHelper.dismiss();
                        return;
                    }
                }
                // The trimmed display field wins; if it is empty, a name derived from lastName is
                // used.
                String trim = ((FtpServerEditor) this.target).displayInput.getText().toString().trim();
                if (trim.length() == 0) {
                    trim = PathUtils.getDisplayName(((FtpServerEditor) this.target).lastName);
                }
                FtpServerEditor ftpServerEditor3 = (FtpServerEditor) this.target;
                String str7 = ftpServerEditor3.lastName;
                AppSettings.getInstance().getClass();
                // Stores the anonymous flag in its own preference file. The key is lastName, which
                // may have been rewritten above, encoded when key encoding is on.
                SharedPreferences.Editor edit = App.appContext.getSharedPreferences("prefs_server_list_ftp_s", Context.MODE_PRIVATE).edit();
                edit.putBoolean(AppSettings.isKeyEncodingEnabled() ? PathUtils.encodeKey(str7) : str7, ftpServerEditor3.anonymousCheck.isChecked());
                edit.apply();
                AppSettings.getInstance().getClass();
                // Stores the encoding index in a second preference file, using the same key rule
                // as the anonymous flag.
                SharedPreferences encodingPrefs = App.appContext.getSharedPreferences("prefs_server_list_ftp_t", Context.MODE_PRIVATE);
                String encodingKey = AppSettings.isKeyEncodingEnabled() ? PathUtils.encodeKey(str7) : str7;
                SharedPreferences.Editor edit2 = encodingPrefs.edit();
                edit2.putInt(encodingKey, ftpServerEditor3.encodingIndex);
                edit2.apply();
                if (ftpServerEditor3.isSftp) {
                    // With key login, the key path and passphrase are written only when non-blank,
                    // so an empty field keeps the earlier stored value. Without key login, both
                    // are cleared to "".
                    if (ftpServerEditor3.loginWithKeyCheck.isChecked()) {
                        if (!CommonUtils.isBlank(ftpServerEditor3.privateKeyPath)) {
                            AppSettings.getInstance().setFtpHome(str7, ftpServerEditor3.privateKeyPath);
                        }
                        if (!CommonUtils.isBlank(ftpServerEditor3.passphrase)) {
                            AppSettings.getInstance().setFtpKeyPassword(str7, ftpServerEditor3.passphrase);
                        }
                    } else {
                        AppSettings.getInstance().setFtpHome(str7, "");
                        AppSettings.getInstance().setFtpKeyPassword(str7, "");
                    }
                }
                // A fresh entry is added with flag false. An entry edited from a URL is removed
                // under urlText and re-added under the new name, with the flag that getServerFlag
                // returns for urlText.
                if (!((FtpServerEditor) this.target).fromUrl) {
                    AppSettings.getInstance().addServer(((FtpServerEditor) this.target).lastName, trim, false);
                } else {
                    AppSettings.getInstance().removeServer(((FtpServerEditor) this.target).urlText, false);
                    AppSettings.getInstance().addServer(((FtpServerEditor) this.target).lastName, trim, AppSettings.getInstance().getServerFlag(((FtpServerEditor) this.target).urlText));
                }
                // The progress is dismissed on every successful path. The callback is notified on
                // the main thread through ServerCallback code 1, only when one is set.
                ProgressHelper.dismiss();
                if (((FtpServerEditor) this.target).callback != null) {
                    CommonUtils.postToMainThread(new ServerCallback(this, 1));
                    return;
                }
                return;
            case 13:
                AppCompatLayoutHolder appCompatLayoutHolder = (AppCompatLayoutHolder) this.target;
                LinearLayout linearLayout = (LinearLayout) appCompatLayoutHolder.layout;
                // Fades the layout's alpha from 1 to 0 over 200 ms with an accelerating curve;
                // FadeOutListener code 4 gets the animator events. A null layout does nothing.
                if (linearLayout != null) {
                    AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(linearLayout, "alpha", 1.0f, 0.0f);
                    ofFloat.setDuration(200L);
                    ofFloat.setInterpolator(accelerateInterpolator);
                    ofFloat.addListener(new FadeOutListener(appCompatLayoutHolder, 4));
                    ofFloat.start();
                    return;
                }
                return;
            case 14:
                HomeTabController homeTabController = (HomeTabController) this.target;
                TabLayout tabLayout = homeTabController.tabLayout;
                try {
                    Activity activity = homeTabController.activity;
                    // Gives the focused tab a background drawable only while the activity is alive
                    // and the focused descendant shares its id with the tab layout's directly
                    // focused child.
                    if (activity != null && !activity.isFinishing() && tabLayout != null) {
                        View view = tabLayout.findFocus();
                        View focusedChild = tabLayout.getFocusedChild();
                        if (focusedChild != null && view != null && focusedChild.getId() == view.getId()) {
                            view.setBackgroundResource(R.drawable.d3);
                        }
                    }
                    // Re-posts itself every second whether or not the focus check applied. An
                    // exception skips the re-post and so ends the polling.
                    homeTabController.handler.postDelayed(this, 1000L);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 15:
                ((Runnable) ((FileOperationTask) this.target).payload).run();
                return;
            case 16:
                ((Reloadable) ((MultiRoleHolder) this.target).third).reload();
                return;
            case 17:
                // Scrolls the list while a dragged item is held past its edges
                AutoScrollTask autoScrollTask = (AutoScrollTask) this.target;
                // Without a held item, nothing is scrolled or re-posted, so the auto-scroll stops.
                if (autoScrollTask.holder != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long j = autoScrollTask.startTime;
                    // Long.MIN_VALUE in startTime means no scroll is under way, so elapsed is 0 on
                    // the first frame of a new scroll.
                    long elapsed = j == Long.MIN_VALUE ? 0L : currentTimeMillis - j;
                    RecyclerView.LayoutManager layoutManager = autoScrollTask.recyclerView.getLayoutManager();
                    // The Rect is created once and reused on every frame.
                    if (autoScrollTask.tmpRect == null) {
                        autoScrollTask.tmpRect = new Rect();
                    }
                    View view2 = autoScrollTask.holder.itemView;
                    Rect rect = autoScrollTask.tmpRect;
                    RecyclerView recyclerView = autoScrollTask.recyclerView;
                    if (recyclerView == null) {
                        rect.set(0, 0, 0, 0);
                    } else {
                        // Fills the rect with the decoration insets around the dragged item's
                        // view, which are added to its edges below.
                        layoutManager.calculateItemDecorationsForChild(view2, rect);
                    }
                    int scrollX;
                    if (layoutManager.canScrollHorizontally()) {
                        int i3 = (int) (autoScrollTask.lastX + autoScrollTask.velocityX);
                        // Left overflow is the projected left edge minus the left inset and
                        // padding. Example: lastX 10 and velocityX -30 give -20; with no inset and
                        // padding 8, the overflow is -28.
                        scrollX = i3 - autoScrollTask.tmpRect.left - autoScrollTask.recyclerView.getPaddingLeft();
                        float f = autoScrollTask.velocityX;
                        // A leftward move keeps its negative overflow. A rightward move computes
                        // the right overflow instead. No horizontal movement, or a leftward move
                        // still inside the edge, gives 0.
                        if (f < 0.0F && scrollX < 0) {
                            // keep the left overflow
                        } else if (f > 0.0F) {
                            // Right overflow is the item's right edge plus its inset past the
                            // inner right edge. Example: width 100 at 320 in a 400-wide list with
                            // no padding gives 20, while the same item at 300 gives 0.
                            scrollX = autoScrollTask.holder.itemView.getWidth() + i3 + autoScrollTask.tmpRect.right
                                    - (autoScrollTask.recyclerView.getWidth() - autoScrollTask.recyclerView.getPaddingRight());
                            if (scrollX <= 0) {
                                scrollX = 0;
                            }
                        } else {
                            scrollX = 0;
                        }
                    } else {
                        scrollX = 0;
                    }
                    int scrollY = 0;
                    if (layoutManager.canScrollVertically()) {
                        int i6 = (int) (autoScrollTask.lastY + autoScrollTask.velocityY);
                        // Mirrors the horizontal rules on the vertical axis, using the top and
                        // bottom insets, the padding and the heights.
                        int topOverflow = i6 - autoScrollTask.tmpRect.top - autoScrollTask.recyclerView.getPaddingTop();
                        float f2 = autoScrollTask.velocityY;
                        if (f2 < 0.0F && topOverflow < 0) {
                            scrollY = topOverflow;
                        } else if (f2 > 0.0F) {
                            int bottomOverflow = autoScrollTask.holder.itemView.getHeight() + i6 + autoScrollTask.tmpRect.bottom
                                    - (autoScrollTask.recyclerView.getHeight() - autoScrollTask.recyclerView.getPaddingBottom());
                            if (bottomOverflow > 0) {
                                scrollY = bottomOverflow;
                            }
                        }
                    }
                    // The raw overflow is passed to interpolateOutOfBoundsScroll together with the
                    // item size, the list size and elapsed time, and its result replaces the overflow.
                    if (scrollX != 0) {
                        ItemTouchHelper.Callback dragCallback = autoScrollTask.scroller;
                        RecyclerView recyclerView6 = autoScrollTask.recyclerView;
                        int width = autoScrollTask.holder.itemView.getWidth();
                        autoScrollTask.recyclerView.getWidth();
                        scrollX = dragCallback.interpolateOutOfBoundsScroll(recyclerView6, width, scrollX, autoScrollTask.recyclerView.getWidth(), elapsed);
                    }
                    if (scrollY != 0) {
                        ItemTouchHelper.Callback dragCallback2 = autoScrollTask.scroller;
                        RecyclerView recyclerView7 = autoScrollTask.recyclerView;
                        int height3 = autoScrollTask.holder.itemView.getHeight();
                        autoScrollTask.recyclerView.getHeight();
                        scrollY = dragCallback2.interpolateOutOfBoundsScroll(recyclerView7, height3, scrollY, autoScrollTask.recyclerView.getHeight(), elapsed);
                    }
                    // With no scroll needed, startTime is reset so the next overflow starts its
                    // timing again, and nothing is re-posted.
                    if (scrollX == 0 && scrollY == 0) {
                        autoScrollTask.startTime = Long.MIN_VALUE;
                    } else {
                        if (autoScrollTask.startTime == Long.MIN_VALUE) {
                            // The start time is set only on the first scrolling frame, so elapsed
                            // grows across consecutive frames.
                            autoScrollTask.startTime = currentTimeMillis;
                        }
                        autoScrollTask.recyclerView.scrollBy(scrollX, scrollY);
                        RecyclerView.ViewHolder viewHolder = autoScrollTask.holder;
                        if (viewHolder != null) {
                            // After the list moves, applyScroll updates the held item.
                            autoScrollTask.applyScroll(viewHolder);
                        }
                        // Removes any pending post of the task's runnable, then queues this task
                        // for the next animation frame.
                        autoScrollTask.recyclerView.removeCallbacks(autoScrollTask.runnable);
                        RecyclerView recyclerView9 = autoScrollTask.recyclerView;
                        recyclerView9.postOnAnimation(this);
                    }
                }
                return;
            case 18:
                ConnectionTask connectionTask = (ConnectionTask) this.target;
                // Promotes the pending connection to active and clears pending before dispatching,
                // so the open task sees the new connection.
                connectionTask.activeConnection = connectionTask.pendingConnection;
                connectionTask.pendingConnection = null;
                OpenCallback openCallback = new OpenCallback(connectionTask, 1);
                connectionTask.dispatch(new OpenConnectionTask(connectionTask, openCallback, 2), "fireOpenConnection");
                return;
            case 19:
                CrashInfo.resolve((CrashInfo) this.target);
                kotlin.jvm.internal.Intrinsics.checkNotNull(null);
                throw null;
            case 20:
                ((Refreshable) this.target).refresh();
                return;
            case 21:
                ApkSourceSelectDialog appListTask = (ApkSourceSelectDialog) this.target;
                Context context2 = appListTask.context;
                FileSystem fileSystem = FileSystem.getInstance();
                ArrayList arrayList2 = new ArrayList();
                try {
                    for (DataBuffer dataBuffer2 : (List<DataBuffer>) fileSystem.listChildren("app://", false)) {
                        String name = dataBuffer2.getName();
                        String packageName = ((SmbDirectoryItem) dataBuffer2).getPackageName();
                        Drawable drawable = null;
                        try {
                            PackageManager packageManager = context2.getPackageManager();
                            // A package the manager cannot find leaves the icon null, but the item
                            // is still added.
                            drawable = packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
                        } catch (PackageManager.NameNotFoundException e5) {
                            e5.printStackTrace();
                        }
                        arrayList2.add(new RecentFileSelectTypeItem(packageName, name, drawable, false));
                    }
                } catch (FileProviderException e6) {
                    e6.printStackTrace();
                }
                // The message is sent in every case, with what=1 and the list under "AppListData",
                // so the handler always gets a result.
                Message obtainMessage = appListTask.handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putSerializable("AppListData", arrayList2);
                obtainMessage.what = 1;
                obtainMessage.setData(bundle);
                appListTask.handler.sendMessage(obtainMessage);
                return;
            case 22:
                PrefetchTask prefetchTask = (PrefetchTask) this.target;
                ArrayList arrayList3 = prefetchTask.excludedPaths;
                List<String> storageRoots = PathUtils.getStorageRoots();
                // Appends three fixed subpaths to every storage root by plain concatenation, so
                // each root is expected to end with a separator.
                for (String str9 : storageRoots) {
                    arrayList3.add(str9 + "android/data/");
                    arrayList3.add(str9 + ".wbadcache/");
                    arrayList3.add(str9 + "sina/weibo/.log/");
                }
                ((PrefetchTask) this.target).prepareCache();
                PrefetchTask prefetchTask2 = (PrefetchTask) this.target;
                // Used below as a map from folder path to owning package name, through put and
                // get.
                ClickHandler clickHandler = new ClickHandler(27);
                FileEntry rootItem = new AppFolderFile();
                rootItem.path = "appfolder://";
                EntryFilter listFilter = EntryFilter.DEFAULT;
                List<DataBuffer> arrayList4 = null;
                try {
                    // If listing fails, arrayList4 stays null.
                    arrayList4 = new AppFolderLister().listFiles(rootItem, listFilter, null);
                } catch (FileProviderException e7) {
                    e7.printStackTrace();
                }
                // When the list is null, the cache keeps its old value, but ready is still set and
                // the latch counted down, so waiters are released either way.
                if (arrayList4 != null) {
                    // Map each app folder to the package that owns it
                    for (DataBuffer dataBuffer3 : arrayList4) {
                        if (dataBuffer3 instanceof AppItem) {
                            AppItem appItem = (AppItem) dataBuffer3;
                            String str10 = appItem.appInfo.packageName;
                            for (AppFolderFile entry : (ArrayList<AppFolderFile>) appItem.entries) {
                                clickHandler.put(entry.path, str10);
                            }
                        }
                    }
                    // Roots whose copy of this single fixed folder has no owner from the app
                    // listing fall back to the thumbnail database.
                    String[] strArr = {"VideoCache"};
                    for (String str11 : (List<String>) PathUtils.getStorageRoots()) {
                        String str12 = strArr[0];
                        String str13 = StringJoinUtils.concatPath(str11, str12);
                        if (clickHandler.get(str13) == null) {
                            ArrayList<String> arrayList5 = new ArrayList<>();
                            ThumbnailManager thumbnailManager = ThumbnailManager.instance;
                            // The database lookup uses the folder name under "/", not the root
                            // path, so every root gets the same query.
                            String joinPath = StringJoinUtils.joinPath("/", str12, new StringBuilder());
                            Lock lock = thumbnailManager.lock;
                            // Opens the database lazily; if it is still null afterwards, nothing
                            // is queried and no owner is added.
                            if (thumbnailManager.database == null) {
                                thumbnailManager.open();
                            }
                            if (thumbnailManager.database != null) {
                                arrayList5.clear();
                                // The lock is held for the whole query, and the finally block
                                // releases it even if the query throws.
                                lock.lock();
                                Cursor rawQuery = null;
                                try {
                                    int queryFolderId = thumbnailManager.queryFolderId(joinPath);
                                    if (queryFolderId != -1) {
                                        // Lists the packages matched to the folder id in ascending
                                        // deep order; only the first one is kept below.
                                        rawQuery = thumbnailManager.database.rawQuery("select b.package package_name from (select package package_id from folder_package_match_table where folder=? order by deep asc) a left join package_table b on a.package_id=b.id", new String[]{"" + queryFolderId});
                                        if (rawQuery != null) {
                                            while (rawQuery.moveToNext()) {
                                                arrayList5.add(rawQuery.getString(0));
                                            }
                                            rawQuery.close();
                                            // Set to null after closing, so the finally block does
                                            // not close the cursor a second time.
                                            rawQuery = null;
                                        }
                                    }
                                } catch (Exception ignored) {
                                } finally {
                                    if (rawQuery != null) {
                                        rawQuery.close();
                                    }
                                    lock.unlock();
                                }
                            }
                            if (!arrayList5.isEmpty()) {
                                clickHandler.put(str13, arrayList5.get(0));
                            }
                        }
                    }
                    // The cache is replaced only when the app-folder listing succeeded.
                    prefetchTask2.cache = clickHandler;
                }
                ((PrefetchTask) this.target).ready = true;
                ((PrefetchTask) this.target).latch.countDown();
                return;
            case 23:
                int count = FlagHolder.count;
                ((FlagHolder) this.target).enabled = false;
                return;
            case 24:
                M3YouTubeOverlay m3YouTubeOverlay = (M3YouTubeOverlay) this.target;
                DialogCallback dialogCallback = m3YouTubeOverlay.listener;
                // Fades the player's controls out over 300 ms when a listener is set, then hides
                // the seconds view, sets it to 0 and resets it.
                if (dialogCallback != null) {
                    ((M3PlayerActivity) dialogCallback.owner).controlsView.animate().alpha(0.0F).setDuration(300L).setListener(new MultiAnimatorListener(dialogCallback, 8));
                }
                M3SecondsView m3SecondsView = (M3SecondsView) m3YouTubeOverlay.findViewById(R.id.m3_seconds_view);
                m3SecondsView.setVisibility(View.INVISIBLE);
                m3SecondsView.setSeconds(0);
                m3SecondsView.reset();
                return;
            case 25:
                MainActivity mainActivity = ((ServerListPersister) this.target).activity;
                // Leaves remote mode only when the current scheme is smb, ftp or webdav. Calling
                // equals on the constant means a null scheme just fails the test.
                if ("smb://".equals(mainActivity.getCurrentScheme()) || "ftp://".equals(mainActivity.getCurrentScheme()) || "webdav://".equals(mainActivity.getCurrentScheme())) {
                    mainActivity.setRemoteMode(false);
                }
                for (PageType pageType2 : (ArrayList<PageType>) mainActivity.tabs) {
                    if ("smb://".equals(pageType2.getScheme()) || "ftp://".equals(pageType2.getScheme()) || "webdav://".equals(pageType2.getScheme())) {
                        // Every tab on one of those schemes is marked both for a remote refresh
                        // and as remote-ready.
                        pageType2.remoteRefresh = true;
                        pageType2.remoteReady = true;
                    }
                }
                return;
            case 26:
                MainActivity mainActivity2 = ((ActivityRef) this.target).activity;
                // Drains pendingResults from the front until it is empty.
                while (mainActivity2.pendingResults.size() > 0) {
                    PendingResult pendingResult = (PendingResult) mainActivity2.pendingResults.remove(0);
                    PageType pageType3 = pendingResult.page;
                    String str14 = pendingResult.path;
                    if (str14 != null) {
                        // The listener is cleared during navigation so navigate does not call it,
                        // and defaultListener is put back afterwards. Entries without a path are
                        // dropped without navigating.
                        pageType3.listener = null;
                        pageType3.navigate(str14, null);
                        pageType3.listener = mainActivity2.defaultListener;
                    }
                }
                // Builds the root view only if it is missing and the activity is not finishing.
                if (mainActivity2.rootView == null && !mainActivity2.isFinishing()) {
                    mainActivity2.initRoot();
                    return;
                }
                return;
            case 27:
                // The path cache is refreshed before the tabs are redrawn, so the tabs read the
                // new values.
                PathUtils.refreshCache();
                MainActivity mainActivity3 = ((MainActivityTask2) this.target).activity;
                boolean z4 = MainActivity.is24Hour;
                mainActivity3.refreshTabs();
                return;
            case 28:
                PendingPath clearTask = (PendingPath) this.target;
                PathCollector activityHolder = (PathCollector) clearTask.handler;
                String str15 = (String) clearTask.text;
                int i9 = PathCollector.count;
                // busy is cleared only after the path is added.
                activityHolder.addPath(str15);
                activityHolder.busy = false;
                return;
            default:
                // Startup work runs on the calling thread. The UI step is posted to the main
                // handler as MainActivityTask2 code 5.
                DynamicHolder.registerConnectivityReceiver();
                MainActivity mainActivity4 = ((MainActivityTask2) this.target).activity;
                mainActivity4.mainHandler.post(new MainActivityTask2(mainActivity4, 5));
                SubtitleFileServer.ensureStarted(false);
                AppSettings.getInstance().getClass();
                // Remounting happens only when the "su" preference is on and root access is
                // confirmed.
                if (PrefsUtil.get(App.appContext).getBoolean("su", false) && RootChecker.checkRootAccess(mainActivity4, true)) {
                    String mounts = RootChecker.formatMounts(RootChecker.getMounts(false));
                    String string = PrefsUtil.get(App.appContext).getString("key_root_mount_list", "");
                    // Remounts only when a saved mount list exists and differs from the current
                    // one.
                    if (string.length() > 0 && !mounts.equals(string)) {
                        String[] split = string.split("\n");
                        // The saved list is read as groups of three lines. A line count that is
                        // not a multiple of 3 drops the list: 6 lines are mounted, 7 are skipped.
                        if (split.length % 3 != 0) {
                            split = null;
                        }
                        if (split != null && split.length > 0) {
                            try {
                                RootChecker.mountAll(split);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                // Looper.prepare throws if the thread already has a looper, so it is called only
                // when there is none.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                try {
                    // The system setting "24" sets the 24-hour flag, and any other value clears
                    // it. A missing setting makes equals throw on null, which is caught, and the
                    // flag keeps its previous value.
                    if (Settings.System.getString(mainActivity4.getContentResolver(), "time_12_24").equals("24")) {
                        MainActivity.is24Hour = true;
                    } else {
                        MainActivity.is24Hour = false;
                    }
                } catch (Exception ignored) {
                }
                String[] strArr3 = CharsetDialog.CHARSETS;
                // Register a fallback Cp866 charset through reflection when the platform lacks one
                if (!Charset.isSupported("Cp866")) {
                    try {
                        Class<?>[] clsArr = {String.class, Charset.class};
                        Method declaredMethod = Charset.class.getDeclaredMethod("cacheCharset", clsArr);
                        declaredMethod.setAccessible(true);
                        Object[] objArr = {"Cp866", new Cp866Charset()};
                        // The two-argument (name, charset) form is tried first, then the
                        // single-argument form. If both fail, Cp866 silently stays unsupported.
                        // The receiver passed to invoke does not matter for a static method.
                        declaredMethod.invoke(Charset.class, objArr);
                    } catch (Exception ignored) {
                        try {
                            Class<?>[] clsArr2 = {Charset.class};
                            Method declaredMethod2 = Charset.class.getDeclaredMethod("cacheCharset", clsArr2);
                            declaredMethod2.setAccessible(true);
                            Object[] objArr2 = {new Cp866Charset()};
                            declaredMethod2.invoke(Charset.class, objArr2);
                        } catch (Exception ignored2) {
                        }
                    }
                }
                // Runs CleanupTask code 15 on the shared executor without waiting for it.
                AppExecutors.execute(new CleanupTask(15));
                try {
                    // Starts the service manager only if it is not already running; start failures
                    // are ignored.
                    if (!ServiceManager.getInstance().running) {
                        ServiceManager.getInstance().start();
                    }
                } catch (Exception ignored) {
                }
                try {
                    Socket socket = Logger3.getSocket();
                    File file = NativeToolClient.NATIVE_DIR;
                    // When a socket is present, sends command 10001 and reads one response. Any
                    // I/O error is swallowed.
                    if (socket != null) {
                        OutputStream outputStream = socket.getOutputStream();
                        InputStream inputStream = socket.getInputStream();
                        RootChecker.sendCommand(outputStream, 10001);
                        RootChecker.readResponse(inputStream);
                    }
                } catch (Exception ignored) {
                }
                AppSettings.getInstance().getClass();
                // The first-open block runs while isFirstOpen is absent or true, and it writes
                // false at its end, so it runs only once.
                if (PrefsUtil.get(App.appContext).getBoolean("isFirstOpen", true)) {
                    MainActivity mainActivity5 = ((MainActivityTask2) this.target).activity;
                    // initialized is set only once canInit accepts the activity.
                    if (!FirstOpenHelper.initialized && FirstOpenHelper.canInit(mainActivity5)) {
                        FirstOpenHelper.initialized = true;
                    }
                    HashMap hashMap = FirstOpenHelper.pendingTasks;
                    // pendingTasks stays locked while it is walked. Each entry is submitted as
                    // OpenRecordTask code 2 with its key and both values, and flush follows only
                    // when there was at least one entry.
                    synchronized (hashMap) {
                        if (!hashMap.isEmpty()) {
                            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                                String str16 = (String) entry.getKey();
                                PendingEntry pendingEntry = (PendingEntry) entry.getValue();
                                RecommDbHelper recommDbHelper = RecommDbHelper.INSTANCE;
                                recommDbHelper.getClass();
                                AppExecutors.executeTask(new OpenRecordTask(recommDbHelper, pendingEntry.first, pendingEntry.second, str16, 2));
                            }
                            FirstOpenHelper.flush(mainActivity5);
                        }
                    }
                    AppSettings.getInstance().getClass();
                    // The flag is written even when nothing was pending. apply() stores it
                    // asynchronously.
                    SharedPreferences.Editor edit3 = PrefsUtil.get(App.appContext).edit();
                    edit3.putBoolean("isFirstOpen", false);
                    edit3.apply();
                    return;
                }
                return;
        }
    }
}
