/*
 * Collects runtime figures for one app in the background: how many of its processes run, their
 * total PSS memory, and the summed bytes of its counted folder items. Unless updateCache is set,
 * it first writes the request's item paths into the AppCache database. When the app's info cannot
 * be read, or any other error occurs, the result is null, which onPostExecute treats as the app
 * being uninstalled. onPostExecute then updates the owning fragment's row, counters and empty
 * view, or opens the app's settings or selects the row. PendingAction.kind picks the fragment
 * type: 6 means FlatAppListFragment, and any other value means ItemListFragment.
 */
package app.core;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppInfoTask extends AsyncTask<Void, Void, ProcessInfo> {
    /**
     * When false, doInBackground first records the request's item paths in the cache database;
     * when true that step is skipped.
     */
    public final boolean updateCache;
    public final TaskParams request;
    public final Context context;
    /**
     * Carries the owner fragment, its kind, the params and the finished and openSettings flags
     * that steer onPostExecute.
     */
    public final PendingAction action;

    public AppInfoTask(final boolean updateCache, final TaskParams taskItem, final Context context,
            final PendingAction action) {
        super();
        this.updateCache = updateCache;
        this.request = taskItem;
        this.context = context;
        this.action = action;
    }

    @Override
    public ProcessInfo doInBackground(final Void... params) {
        if (!this.updateCache) {
            final AppCache cache = AppCache.instance;
            final TaskParams cachedItem = this.request;
            if (cachedItem != null) {
                System.currentTimeMillis();
                final List<FolderItem> cachedItems = cachedItem.items;
                if (cachedItems != null) {
                    final ArrayList<PathEntry> entries = new ArrayList<>(cachedItems.size());
                    final Iterator<FolderItem> iterator = cachedItems.iterator();
                    boolean found = false;
                    while (iterator.hasNext()) {
                        final FolderItem item = iterator.next();
                        final String path = item.path;
                        final PathEntry entry = new PathEntry(path);
                        // Only paths that shouldSkip rejects are left out. found ensures the
                        // database is touched only when at least one entry exists.
                        if (!PathUtils.shouldSkip(path)) {
                            entries.add(entry);
                            found = true;
                        }
                    }
                    final AppStorageStats stats = cache.stats;
                    if (found && cache.stats != null && stats != null) {
                        final DatabaseHolder database = stats.database;
                        if (database != null) {
                            // wait until the database is ready before writing
                            try {
                                // Blocks this worker thread until the database is ready. If the
                                // wait is interrupted, the stack trace is printed and the write
                                // still goes ahead.
                                database.ready.await();
                            } catch (final InterruptedException e) {
                                e.printStackTrace();
                            }
                            database.dao.updateEntries(entries);
                        }
                    }
                    System.currentTimeMillis();
                }
            }
        }
        final Context context = this.context;
        final TaskParams taskItem = this.request;
        ProcessInfo processStats = null;
        try {
            // An empty package name, a NameNotFoundException from getApplicationInfo, or any other
            // exception here leaves processStats null.
            final String packageName = taskItem.target.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                // Check if application was uninstalled
                context.getPackageManager().getApplicationInfo(packageName,
                        PackageManager.GET_SHARED_LIBRARY_FILES | PackageManager.GET_META_DATA);
                final ActivityManager activityManager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                // Gathers the pids of running services and app processes that belong to
                // packageName. Their count becomes the process count.
                final int[] runningPids = AppStorageStats.getRunningPids(
                        activityManager.getRunningServices(Integer.MAX_VALUE),
                        activityManager.getRunningAppProcesses(), packageName);
                final int processCount = runningPids.length;
                // Sums the PSS memory of those pids.
                final long memory = AppStorageStats.getTotalPss(activityManager, runningPids);
                final ProcessInfo stats = new ProcessInfo();
                stats.size = 0;
                stats.count = processCount;
                stats.memory = memory;
                final List<FolderItem> items = taskItem.items;
                if (items != null) {
                    // Only non-null items whose isCounted is true add their bytes. For example,
                    // counted items of 100 and 250 bytes plus one uncounted item give a size of
                    // 350.
                    for (final FolderItem i : items) {
                        if (i != null && i.isCounted()) {
                            stats.size += i.bytes;
                        }
                    }
                }
                processStats = stats;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return processStats;
    }

    @Override
    public void onPostExecute(final ProcessInfo info) {
        int processCount = 0;
        long size = 0;
        long memory = 0;
        boolean uninstalled = false;
        // A null result leaves count, size and memory at 0 and marks the app as uninstalled.
        if (info == null) {
            uninstalled = true;
        } else {
            processCount = info.count;
            size = info.size;
            memory = info.memory;
        }

        // The default label is written first, but kind 6 still reaches its own case, because Java
        // matches case labels regardless of their order.
        switch (action.kind) {
            default: {
                final TaskParams taskItem = (TaskParams) action.params;
                final ItemListFragment child = (ItemListFragment) action.owner;
                // When finished, the new figures are compared with the ones stored on the
                // fragment. Otherwise they are stored first, and then either settings are opened
                // or the row is selected.
                if (action.finished) {
                    boolean unchanged = false;
                    if (uninstalled) {
                        final GroupAdapter adapter = child.adapter;
                        final SectionChild item = child.child;
                        final CopyOnWriteArrayList<SectionChild> cards = adapter.children;
                        // Removes the row from its section list and from the flat children list.
                        // The positions on either side of the removed index are then refreshed
                        // when in range; for example, removing index 3 of 6 refreshes 2 and 4 of
                        // the remaining 5.
                        if (item != null) {
                            final SectionHeader section = item.header;
                            final CopyOnWriteArrayList<SectionChild> items = adapter.sections.get(section);
                            items.remove(item);
                            final int itemPosition = cards.indexOf(item);
                            if (itemPosition != -1) {
                                cards.remove(itemPosition);
                                adapter.notifyRemoved(itemPosition);
                                final int lp = itemPosition - 1;
                                if (lp >= 0) {
                                    adapter.notifyChanged(lp);
                                }

                                final int rp = itemPosition + 1;
                                if (rp < cards.size()) {
                                    adapter.notifyChanged(rp);
                                }
                            }
                        }
                    } else if (child.count == processCount && child.size <= size
                            && (child.memory == 0 || memory != 0)) {
                        unchanged = true;
                    }
                    if (!unchanged) {
                        // Each counter gets the stored value minus the new one. For example,
                        // stored memory 3000 and new memory 1000 adds 2000. For an uninstalled app
                        // the new values are 0, so the full stored amounts are added.
                        child.memoryCounter.addAndGet(child.memory - memory);
                        child.sizeCounter.addAndGet(child.size - size);
                        child.updateSummary();
                        child.updateEmptyView(child.adapter.children.size() != 0);
                    }
                } else {
                    child.count = processCount;
                    child.size = size;
                    child.memory = memory;
                    if (action.openSettings) {
                        final String packageName = taskItem.target.getPackageName();
                        final Context activity = child.getActivity();

                        boolean available = false;
                        // First checks whether the system settings AppOps details activity
                        // resolves for this package; available is true only when at least one
                        // activity matches.
                        try {
                            final Intent intent = new Intent("/");
                            intent.setComponent(new ComponentName("com.android.settings",
                                    "com.android.settings.Settings$AppOpsDetailsActivity"));
                            final Uri uri = Uri.fromParts("package", packageName, null);
                            intent.addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            intent.setData(uri);
                            final List<ResolveInfo> list = activity.getPackageManager()
                                    .queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
                            available = (list != null && list.size() > 0);
                        } catch (final Exception e) {}
                        boolean started = false;
                        if (available) {
                            final Context activity2 = child.getActivity();
                            try {
                                final Intent intent = new Intent("/");
                                intent.setComponent(new ComponentName("com.android.settings",
                                        "com.android.settings.Settings$AppOpsDetailsActivity"));
                                final Uri uri = Uri.fromParts("package", packageName, null);
                                intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                intent.setData(uri);
                                activity2.startActivity(intent);
                                started = true;
                            } catch (final Exception e) {}
                        }
                        // Falls back to AppSettingsHelper.openAppSettings when the activity did not
                        // resolve or startActivity threw.
                        if (!started) {
                            AppSettingsHelper
                                    .openAppSettings(child.getActivity(), taskItem.target.getAppInfo());
                        }
                    } else {
                        child.select(child.item, true);
                    }
                }
                // Runs after both the finished and unfinished paths, so the empty view always
                // reflects whether any rows remain.
                child.updateEmptyView(child.adapter.children.size() != 0);
                break;
            }
            case 6: {
                final FlatAppListFragment child = (FlatAppListFragment) action.owner;
                if (action.finished) {
                    boolean unchanged = false;
                    if (uninstalled) {
                        final FlatListAdapter adapter = child.adapter;
                        final FileItem item = child.current;
                        final int index = adapter.items.indexOf(item);
                        adapter.removeAt(index);
                        if (index != -1) {
                            child.adapter.notifyRemoved(index);
                        }
                    } else {
                        // This is the same changed test as the other branch, inverted: a different
                        // count, a shrunken size, or memory dropping to 0.
                        if (child.count != processCount || child.size > size
                                || (child.memory != 0 && memory == 0)) {

                            final FlatListAdapter adapter = child.adapter;
                            final FileItem item = child.current;
                            final int index = adapter.items.indexOf(item);
                            // size2 is read before the removal, so after the item is appended
                            // again size2 - 1 is its last index. For example, with 5 items and the
                            // current one at 1, it ends up at 4.
                            final int size2 = child.adapter.items.size();
                            if (index != -1) {
                                child.adapter.removeAt(index);
                                final FlatListAdapter adapter2 = child.adapter;
                                final FileItem item2 = child.current;
                                adapter2.items.add(item2);
                                child.adapter.moveItem(index, size2 - 1);
                                child.adapter.notifyChanged(index);
                            }
                        } else {
                            unchanged = true;
                        }
                    }
                    if (!unchanged) {
                        child.memoryCounter.addAndGet(child.memory - memory);
                        child.sizeCounter.addAndGet(child.size - size);
                        child.updateSummary();
                        child.updateEmptyView(child.adapter.items.size() != 0);
                    }
                } else {
                    child.count = processCount;
                    child.size = size;
                    child.memory = memory;
                    if (action.openSettings) {
                        // Here settings open directly through AppSettingsHelper without the AppOps
                        // check, and any exception is ignored.
                        try {
                            AppSettingsHelper.openAppSettings(child.getActivity(),
                                    ((TaskParams) (action.params)).target.getAppInfo());
                        } catch (final Exception e) {}
                    } else {
                        child.select(child.current, true);
                    }
                }
                child.updateEmptyView(child.adapter.items.size() != 0);
                break;
            }
        }
    }
}
