/*
 * Handles taps on home-page tiles, branching on the clicked view's tag: a HomeIconItem opens a
 * built-in tool or browses a path, and any other tag is treated as BookmarkData and opened by
 * location. Before navigating, a category's enabled badge is turned off and its dismissal is
 * recorded in preferences or through AppSettings. All navigation goes through host.context, which
 * must be an Activity for the analyze branch and a MainActivity for the browsing and bookmark
 * branches.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.vallenix.fileexplorer.feature.activity.AceCamouflageActivity;
import com.vallenix.fileexplorer.feature.download.AceDownloadActivity;
import com.vallenix.fileexplorer.utils.entity.BookmarkData;
import com.github.lorvono.space.AceTrashCleanActivity;
import com.rennenia.editor.v2.ui.NoteEditorActivity;
import com.caldevia.file.manager.R;

public final class HomeItemClickListener implements View.OnClickListener {
    public final HomeBookmarkPage host;

    public HomeItemClickListener(HomeBookmarkPage host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if(view.getTag() instanceof HomeIconItem) {
            HomeIconItem data = (HomeIconItem) view.getTag();
            BadgeState badge = data.badge;
            // Disabling the badge first means later taps on the same tile skip the preference
            // writes.
            if(badge != null && badge.enabled) {
                badge.enabled = false;
                // Finder and network tiles record dismissal as their own boolean flags; other
                // tiles pass the badge count to AppSettings.clearRedPoint.
                if("finder://".equals(data.path)){
                    AppSettings.getInstance();
                    SharedPreferences.Editor editor = PrefsUtil.getPreferences(App.instance).edit();
                    editor.putBoolean("key_home_filter_red_point", true);
                    editor.apply();
                } else if ("net://".equals(data.path)){
                    AppSettings.getInstance();
                    SharedPreferences.Editor editor = PrefsUtil.getPreferences(App.instance).edit();
                    editor.putBoolean("key_home_new_disk_red_new", true);
                    editor.apply();
                }else{
                    AppSettings.getInstance();
                    AppSettings.clearRedPoint(data.badge.count);
                }
            }

            String path = data.path;
            // Fixed path names select built-in tools; the picture and video camouflage checks come
            // before isCamouflagePath, so those paths open with a fixed scheme rather than the raw
            // path.
            if ("fileanalyze".equals(path)) {
                AceAnalyzeActivity.startForResult((Activity) host.context, null, "home_category");
            } else if ("filecleaner".equals(path)) {
                AceTrashCleanActivity.launchFrom(host.context, "home_category");
            } else if ("noteeditor".equals(path)) {
                Context context = host.context;
                int unused = NoteEditorActivity.REQUEST_CODE;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setClass(context, NoteEditorActivity.class);
                context.startActivity(intent);
            } else if ("downloader".equals(path)) {
                Context context = host.context;
                int unused = AceDownloadActivity.REQUEST_CODE;
                context.startActivity(new Intent(context, AceDownloadActivity.class));
            } else if (PathUtils.isCamouflagePicturePath(path)) {
                AceCamouflageActivity.start(host.context, "cleaner_camouflage_picture://");
            } else if (PathUtils.isCamouflageVideoPath(path)) {
                AceCamouflageActivity.start(host.context, "cleaner_camouflage_video://");
            } else if (PathUtils.isCamouflagePath(path)) {
                FileUtils2.prepare();
                AceCamouflageActivity.start(host.context, path);
            } else {
                MainActivity activity = (MainActivity) host.context;
                // Remaining paths are handled by the main activity; an empty or null path does
                // nothing.
                if (!TextUtils.isEmpty(path) && path.equals("hideList")) {
                    HiddenListHelper.open(activity);
                } else if (!TextUtils.isEmpty(path) && path.equals("finder://")) {
                    FinderManager.getInstance().open(activity, null);
                    return;
                } else if (!TextUtils.isEmpty(path)) {
                    // Browsing a path also switches the workspace to screen 1.
                    activity.browseTo(path, false);
                    activity.viewPager.setCurrentScreen(1);
                }
            }

        } else {
            BookmarkData data = (BookmarkData) view.getTag();
            Context context = host.context;
            MainActivity host1 = (MainActivity) context;
            // Virtual bookmarks are recognised by their virtualKey attribute: add opens the
            // bookmark dialog and webSearch opens a search of type all.
            if ("add".equals(data.getAttribute("virtualKey"))) {
                new AddBookmarkDialog(context).show();
            } else if ("webSearch".equals(data.getAttribute("virtualKey"))) {
                host1.openLocation(SearchEngines.resolve(context, "all", null).url);
            } else {
                // Any exception from the checks or navigation below is printed and swallowed, so a
                // failed bookmark tap leaves the screen unchanged.
                try {
                    String targetLocation = data.targetLocation;
                    // Search and remote locations open without an existence check; any other
                    // location must exist in FileSystem, or a toast is shown.
                    if (PathUtils.isSearchPath(targetLocation)) {
                        host1.openLocation(targetLocation);
                    } else if (PathUtils.isRemoteFile(targetLocation)) {
                        String finalFtp = PathUtils.resolvePath(targetLocation);
                        // Remote files are resolved and then opened by a task posted to
                        // AppExecutors rather than within the click.
                        AppExecutors.post(new OpenRemoteFileTask(host1, finalFtp, 1));
                    } else if (FileSystem.getInstance().exists(targetLocation)) {
                        // Plain files open directly; directories and network, cloud, archive or
                        // app paths open in a new tab, up to 12 tabs, after which a toast is
                        // shown.
                        if (!FileSystem.getInstance().isDirectory(targetLocation) &&
                                !(PathUtils.isNetworkPath(targetLocation) || PathUtils.isCloudPath(targetLocation) || PathUtils.isArchivePath(targetLocation))
                                && !PathUtils.isAppPath(targetLocation)) {
                            host1.openFile(null, targetLocation);
                        } else if (host1.getTabManager().getTabCount() < 12) {
                            host1.openInNewWindow(targetLocation, null);
                        } else {
                            host1.showToast(R.string.yp);
                        }
                    } else {
                        host1.showToast(R.string.wr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
