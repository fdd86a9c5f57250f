/*
 * Shows a list of places to jump to, chosen from the main activity's current page, and returns a
 * picked path to the caller as an activity result. onCreate builds the items and gives them to a
 * HistoryAdapter, which is also the list's click listener and holds this activity as its callback.
 * reportPathType sorts a path into a handle type, and finishWithResult sends it back. Storage
 * volume items are cached in a static PageType array that every screen shares under its lock. The
 * options menu can also clear every tab in the shared TabStack.
 */
package com.vallenix.fileexplorer.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.ui.base.AceActionBackActivity;
import com.vallenix.fileprovider.error.FileProviderException;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.core.CommonUtils;
import app.core.ThemeUtil;
import app.core.ExternalStorage;
import app.core.FileSizeFormatter;
import app.core.FileSystem;
import app.core.HistoryAdapter;
import app.core.HistoryItem;
import app.core.MediaInfoReader;
import app.core.PageType;
import app.core.PathUtils;
import app.core.StorageInfo;
import app.core.StorageLabels;
import app.core.StringHelpers;
import app.core.TabStack;

public final class AceVisitHistoryActivity extends AceActionBackActivity {

    public HistoryAdapter adapterHistory;
    /**
     * reportPathType only ever passes 1, 2 or 3, never this value.
     */
    public static final int defaultHandleType = 0;

    /**
     * The handle type and path go under two extra keys that the caller reads back. The result is
     * set just before finish, so any path that skips this call leaves the screen open with no
     * result.
     */
    public final void finishWithResult(int handleType, String path) {
        Intent intent = new Intent();
        intent.putExtra("history_result_handle_type", handleType);
        intent.putExtra("history_activity_result_path", path);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Remote, OTG and trash paths get 1. For other paths, a pinned path gets 2 only if it is also
     * not locked, not in an archive, not encrypted and not hidden; otherwise it gets 1. An
     * unpinned path gets 3. For example, a pinned plain folder returns 2 and a pinned hidden
     * folder returns 1.
     */
    public final void reportPathType(String path) {
        try {
            if (false) {
                throw (FileProviderException) null;
            }
            if (!PathUtils.isFtpPath(path)
                    && !PathUtils.isSmbPath(path)
                    && !PathUtils.isSftpPath(path)
                    && !PathUtils.isWebdavPath(path)
                    && !PathUtils.isOtgPath(path)
                    && !PathUtils.isTrashPath(path)) {
                if (FileSystem.getInstance().isPinned(path)) {
                    if (!FileSystem.getInstance().isLocked(path)
                            && !PathUtils.isArchivePath(path)
                            && !PathUtils.isEncryptedPath(path)
                            && !PathUtils.isHiddenPath(path)) {
                        finishWithResult(2, path);
                        return;
                    }
                    finishWithResult(1, path);
                    return;
                }
                finishWithResult(3, path);
                return;
            }
            // getClass throws NullPointerException on a null path, and that reaches the catch
            // below.
            path.getClass();
            finishWithResult(1, path);
        } catch (FileProviderException e2) {
            e2.printStackTrace();
        } catch (NullPointerException e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle saved) {
        super.onCreate(saved);
        this.setTitle(R.string.td);
        this.setContentView(R.layout.a9);
        ListView listView = (ListView) this.findViewById(R.id.listview_history);
        // One adapter serves as the list's data source and item click listener, and it gets this
        // activity as its callback.
        this.adapterHistory = new HistoryAdapter(this);
        listView.setAdapter(this.adapterHistory);
        HistoryAdapter historyAdapter = this.adapterHistory;
        listView.setOnItemClickListener(historyAdapter);
        historyAdapter = this.adapterHistory;
        historyAdapter.callback = this;
        HistoryItem[] items;
        // If there is no main activity instance or no current page, items stays null and the list
        // gets no entries.
        MainActivity mainActivity = MainActivity.instance;
        if (mainActivity != null) {
            PageType pageType = mainActivity.getCurrentPage();
            if (pageType != null) {
                int pathType = PathUtils.getPathType(pageType.getPath());
                int index = 0;
                // Path types 13 and 25 get one gallery entry that points at the local bucket list;
                // it is the first of the five items built here.
                if (pathType == 13 || pathType == 25) {
                    Context ctx = (Context) pageType.context;
                    ArrayList<HistoryItem> galleryItems = new ArrayList<>();
                    for (int n = 0; n < 5; n++) {
                        HistoryItem galleryItem = new HistoryItem();
                        galleryItem.selectable = true;
                        galleryItems.add(galleryItem);
                    }
                    galleryItems.get(0).path = "gallery://local/buckets/";
                    galleryItems.get(0).title = (String) ctx.getText(R.string.tg);
                    galleryItems.get(0).icon = CommonUtils.getTintedDrawable(R.drawable.ic_history_local,
                            ThemeUtil.resolveAttrResId(ctx, android.R.attr.textColorTertiary));
                    items = new HistoryItem[]{galleryItems.get(0)};
                } else if (!PathUtils.isCloudPath(pageType.getPath())) {
                    // The storage list is built once and shared by all pages
                    synchronized (PageType.storageItemsLock) {
                        // The list is built only while the cache is null, so later screens reuse
                        // the same items as they were first built.
                        if (PageType.storageItems == null) {
                            List roots = PathUtils.getStorageRoots();
                            String primary = ExternalStorage.getPrimaryPath();
                            // The primary storage path is moved to the front only if it is among
                            // the roots. For example, roots [/mnt/usb, primary] become [primary,
                            // /mnt/usb], and the array becomes ["/", primary, /mnt/usb].
                            if (roots.remove(primary)) {
                                roots.add(0, primary);
                            }
                            // The extra slot is index 0, the file system root "/", which is the
                            // only item with volume cleared.
                            int count = roots.size() + 1;
                            PageType.storageItems = new HistoryItem[count];
                            for (int n = 0; n < count; n++) {
                                HistoryItem storageItem = new HistoryItem();
                                PageType.storageItems[n] = storageItem;
                                storageItem.selectable = true;
                                storageItem.volume = true;
                            }
                            HistoryItem rootItem = PageType.storageItems[0];
                            rootItem.path = "/";
                            rootItem.title = (String) ((Context) pageType.context).getText(R.string.ta);
                            PageType.storageItems[0].icon = CommonUtils.getTintedDrawable(R.drawable.ic_history_rootdirectory,
                                    ThemeUtil.resolveAttrResId((Context) pageType.context, android.R.attr.textColorTertiary));
                            PageType.storageItems[0].volume = false;
                            int next;
                            // index starts at 0 from its declaration above; root i goes into slot
                            // i + 1 with its label from StorageLabels and the sd card icon.
                            for (; index < roots.size(); index = next) {
                                next = index + 1;
                                PageType.storageItems[next].path = (String) roots.get(index);
                                PageType.storageItems[next].title = StorageLabels.getLabel((String) roots.get(index));
                                PageType.storageItems[next].icon = CommonUtils.getTintedDrawable(R.drawable.ic_history_sdcard,
                                        ThemeUtil.resolveAttrResId((Context) pageType.context, android.R.attr.textColorTertiary));
                            }
                        }
                        items = PageType.storageItems;
                    }
                } else {
                    Context ctx = (Context) pageType.context;
                    String displayName;
                    // A cloud page gets one item only when its location is non-empty and resolves
                    // to a display name; otherwise items is null. The item's path is the account
                    // name, not the location.
                    if (!PathUtils.isEmptyPath(pageType.location)
                            && (displayName = PathUtils.getCloudDisplayName(pageType.location)) != null) {
                        HistoryItem cloudHistoryItem = new HistoryItem();
                        cloudHistoryItem.selectable = true;
                        cloudHistoryItem.cloud = true;
                        cloudHistoryItem.icon = CommonUtils.getTintedDrawable(R.drawable.ic_history_cloud,
                                ThemeUtil.resolveAttrResId(ctx, android.R.attr.textColorTertiary));
                        cloudHistoryItem.path = PathUtils.getCloudAccountName(pageType.location);
                        cloudHistoryItem.title = displayName;
                        StorageInfo storageInfo = MediaInfoReader.getStorageInfo(ctx, pageType.location);
                        if (storageInfo != null) {
                            String usage;
                            // When the total is known, usage reads free / total, where free =
                            // total - used; total 15 GB with 5 GB used gives the formatted 10 GB,
                            // then 15 GB. When only used is known, usage is a prefix string
                            // followed by used; when neither is known, the title stays the bare
                            // name.
                            if (storageInfo.total > 0L) {
                                usage = FileSizeFormatter.format(storageInfo.total - storageInfo.used) + " / " + FileSizeFormatter.format(storageInfo.total);
                            } else if (storageInfo.used > 0L) {
                                usage = ctx.getString(R.string.k8) + FileSizeFormatter.format(storageInfo.used);
                            } else {
                                usage = null;
                            }
                            if (usage != null) {
                                cloudHistoryItem.title = StringHelpers.appendParts(new StringBuilder(),
                                        cloudHistoryItem.title,
                                        " (",
                                        usage,
                                        ")");
                            }
                        }
                        items = new HistoryItem[]{cloudHistoryItem};
                    } else {
                        items = null;
                    }
                }
            } else {
                items = null;
            }
        } else {
            items = null;
        }

        HistoryAdapter historyAdapter0 = this.adapterHistory;
        historyAdapter0.items = items;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu paramMenu) {
        getMenuInflater().inflate(R.menu.f, paramMenu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        // Close-all clears the shared tab list while holding its monitor, then saves and announces
        // the empty stack, and finally refreshes this list.
        if (item.getItemId() == R.id.action_close_all_window) {
            TabStack.getInstance().getClass();
            LinkedList tabs = TabStack.tabs;
            synchronized (tabs) {
                tabs.clear();
            }

            TabStack.getInstance().saveState();
            TabStack.getInstance().notifyChanged();
            HistoryAdapter historyAdapter = this.adapterHistory;
            historyAdapter.notifyDataSetChanged();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
