package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import com.github.talroro.M3PlayerActivity;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.PackageReceiverManager;
import com.vallenix.fileexplorer.feature.audio.AceAudioPlayerService;
import com.vallenix.fileexplorer.page.MusicGridViewPage;
import com.vallenix.fileexplorer.feature.recent.entity.RecentFileSelectTypeItem;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.vallenix.fileexplorer.feature.activity.AceImageActivity;
import com.vallenix.fileexplorer.history.AceVisitHistoryActivity;
import com.vallenix.fileprovider.impl.appfolder.cache.AppLabelDatabaseHelper;
import com.caldevia.file.manager.R;

import java.io.File;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The library pages, opened from the home tiles and the drawer, over real rows; the visit history. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String sd;

    @Before
    public void mediaStore() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        sd = Environment.getExternalStorageDirectory().getPath();
        // The storage roots are read once per process; this test's storage is a new one.
        PathUtils.rescanStorages();
        MediaStoreRows.install();
        MediaStoreRows.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sd + "/DCIM/Camera/a.jpg");
        MediaStoreRows.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sd + "/DCIM/Camera/b.jpg");
        MediaStoreRows.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sd + "/Pictures/c.png");
        MediaStoreRows.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, sd + "/Music/one.mp3");
        MediaStoreRows.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, sd + "/Download/two.mp3");
        MediaStoreRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, sd + "/Movies/v1.mp4");
        MediaStoreRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, sd + "/DCIM/Camera/v2.mp4");
        for (String name : new String[]{"a.pdf", "b.docx", "c.apk", "d.zip"}) {
            MediaStoreRows.add(MediaStore.Files.getContentUri("external"), sd + "/Download/" + name);
        }
    }

    private ActivityController<MainActivity> window;

    private MainActivity mainWindow(Intent intent) {
        window = Robolectric.buildActivity(MainActivity.class, intent.setClass(app, MainActivity.class)).setup();
        return window.get();
    }

    /** The main window with the home page, its tile for path tapped. */
    private MainActivity tapHomeTile(String path) {
        MainActivity main = mainWindow(new Intent());
        HomePage home = (HomePage) main.openPath("#home_page#");
        for (View view : (List<View>) home.section.createViews()) {
            if (view.getTag() instanceof HomeIconItem && path.equals(((HomeIconItem) view.getTag()).path)) {
                view.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(path, main.getCurrentPath());
        settle(main.getCurrentFragment());
        return main;
    }

    /** Runs the main looper until the page holds its folder's entries (they load off the main thread). */
    private static void settle(ActivityResultSink page) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; page != null && i < 250 && (page.isLoading() || page.fileList == null || page.fileList.isEmpty()); i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the row of the page's list at position, as laid out on a phone. */
    private static void tapRow(ActivityResultSink page, int position) {
        layout(page);
        page.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle(page);
    }

    private static void layout(ActivityResultSink page) {
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 1920);
    }

    private static List<String> names(ActivityResultSink page) {
        List<String> names = new ArrayList<>();
        for (Object item : page.fileList) {
            names.add(((DataBuffer) item).getName() + (((DataBuffer) item).getExtra("item_count") == null ? "" : " " + ((DataBuffer) item).getExtra("item_count")));
        }
        return names;
    }

    /** The Images tile shows the picture folders with their counts; a picture opens in a viewer. */
    @Test
    public void imageTileListsBucketsAndOpensPicture() throws Exception {
        MainActivity main = tapHomeTile("gallery://local/buckets/");
        ActivityResultSink page = main.getCurrentFragment();
        assertTrue(page instanceof MediaListPage);
        assertEquals(List.of("Camera 2", "Pictures 1"), names(page));

        tapRow(page, 0);
        assertEquals(List.of("a.jpg", "b.jpg"), names(page));
        // The folder's tab reads its name, not its bucket number.
        assertEquals("Camera", ((android.widget.TextView) main.tabBar.tabStrip.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.txt_name)).getText().toString());
        tapRow(page, 1);
        Intent view = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(sd + "/DCIM/Camera/b.jpg", view.getData().getPath());
        assertEquals("image/jpeg", view.getType());
        // The viewer's pages are the folder's two pictures; its video is none of them.
        // The transfer screen also takes any content uri; the viewer is the other one
        String name = app.getPackageManager().queryIntentActivities(view, 0).stream().map(info -> info.activityInfo.name)
                .filter(n -> !n.endsWith("AceFileTransferActivity")).findFirst().get();
        AceImageActivity viewer = (AceImageActivity) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), view.setClassName(app, name)).setup().get();
        for (int i = 0; i < 100 && !"2 / 2".contentEquals(viewer.dirText.getText()); i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals("2 / 2", viewer.dirText.getText().toString());
    }

    /** The Music tile's folders list their songs over the player bar; a song tapped plays there, its folder's songs the play list: Next plays the other, the bar pauses it. */
    @Test
    public void musicTilePlaysTappedSongInThePlayerBar() throws Exception {
        MediaStoreRows.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, sd + "/Music/three.mp3");
        for (String song : new String[]{"one", "three"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sd + "/Music/" + song + ".mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        AceAudioPlayerService service = Robolectric.buildService(AceAudioPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AceAudioPlayerService.class), service.onBind(null));
        MainActivity main = tapHomeTile("gallery://music/buckets/");
        MusicGridViewPage page = (MusicGridViewPage) main.getCurrentFragment();
        assertEquals(List.of("Download 1", "Music 2"), names(page));
        // Under the list's header row: the second folder, then its first song.
        tapRow(page, 2);
        tapRow(page, 0);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        playing(service, page, "one.mp3");
        assertTrue(page.playerLayout.progressView.sweepAngle > 0);
        app.sendBroadcast(new Intent("com.frames.action.audio.control.next"));
        playing(service, page, "three.mp3");
        page.playerLayout.playButtonLayout.performClick();
        assertTrue(service.isPausedByUser);
        // On music:// the play list is the page's songs from both folders, named after the page.
        main.openPath("music://");
        settle(main.getCurrentFragment());
        tapRow(main.getCurrentFragment(), 1 + names(main.getCurrentFragment()).indexOf("two.mp3"));
        assertEquals("Music", ((MusicGridViewPage) main.getCurrentFragment()).playListView.nameText.getText().toString());
    }

    /** Runs the looper until the service plays the song name and the page's bar shows it (at most 250 steps of 100 ms). */
    private static void playing(AceAudioPlayerService service, MusicGridViewPage page, String name) {
        for (int i = 0; i < 250 && !(service.mediaPlayer != null && service.mediaPlayer.isPlaying() && name.contentEquals(page.playerLayout.authorView.getText())); i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue(service.mediaPlayer.isPlaying());
        assertEquals(name, page.playerLayout.authorView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The Video tile groups the videos by folder; every video opens in the video player. */
    @Test
    public void videoTileListsFoldersAndPlays() {
        MainActivity main = tapHomeTile("gallery://video/buckets/");
        assertTrue(main.getCurrentFragment() instanceof VideoPlaylistPresenter);
        assertEquals(List.of("Camera 1", "Movies 1"), names(main.getCurrentFragment()));

        main.openPath("video://");
        ActivityResultSink page = main.getCurrentFragment();
        settle(main.getCurrentFragment());
        assertEquals(List.of("v1.mp4", "v2.mp4"), names(page));
        tapRow(page, 1);
        Intent view = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(M3PlayerActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        assertEquals(sd + "/Movies/v1.mp4", view.getData().getPath());
    }

    /** Documents, APK files and archives each have their category. */
    @Test
    public void documentApkAndArchiveCategories() {
        MainActivity main = tapHomeTile("book://");
        assertEquals(List.of("a.pdf", "b.docx"), names(main.getCurrentFragment()));
        // The selection bar's Open folder shows the document's folder; the selection ends with its page.
        selectionAction(main, main.getCurrentFragment(), "b.docx", R.string.menu_open_folder);
        assertEquals(sd + "/Download", main.getCurrentPath());
        assertEquals(null, main.selectionPanel.state);
        main.openPath("apk://");
        settle(main.getCurrentFragment());
        assertTrue(main.getCurrentFragment() instanceof AppsPage);
        assertEquals(List.of("c.apk"), names(main.getCurrentFragment()));
        main.openPath("archive://");
        settle(main.getCurrentFragment());
        assertEquals(List.of("d.zip"), names(main.getCurrentFragment()));
    }

    /** The APK loader task keeps the APK files it lists. */
    @Test
    public void apkListTaskKeepsTheListedApks() {
        ApkListTask task = new ApkListTask(0, 0);
        task.load();
        assertEquals(1, task.apkList.size());
    }

    /** Installs the app "com.test.<label>" with its label. */
    private void install(String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.test." + label.toLowerCase();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = sd + "/data/app/" + info.packageName + "/base.apk";
        info.applicationInfo.nonLocalizedLabel = label;
        info.versionName = "1.0";
        shadowOf(app.getPackageManager()).installPackage(info);
        new File(info.applicationInfo.sourceDir).getParentFile().mkdirs();
        try {
            java.nio.file.Files.write(new File(info.applicationInfo.sourceDir).toPath(), label.getBytes());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The apps launch action lists the installed apps by label and follows an uninstall. */
    @Test
    public void appsListFollowsPackageChanges() {
        for (String label : new String[]{"Zeta", "alpha", "Mid"}) {
            install(label);
        }
        MainActivity main = mainWindow(new Intent().putExtra("action", "show_app"));
        settle(main.getCurrentFragment());
        assertEquals("app://user", main.getCurrentPath());
        assertEquals(List.of("alpha", "Mid", "My Files", "Zeta"), names(main.getCurrentFragment()));

        // The receiver is a process-wide singleton: an earlier test's window may still hold it registered.
        PackageReceiverManager.INSTANCE.onDestroy(main);
        PackageReceiverManager.INSTANCE.onStart(main);
        shadowOf(app.getPackageManager()).removePackage("com.test.mid");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.test.mid")));
        for (int i = 0; i < 250 && names(main.getCurrentFragment()).contains("Mid"); i++) {
            settle(main.getCurrentFragment());
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
        }
        assertEquals(List.of("alpha", "My Files", "Zeta"), names(main.getCurrentFragment()));
    }

    /** Long-presses the page's row named name and runs the selection bar's action titled title. */
    private static void selectionAction(MainActivity main, ActivityResultSink page, String name, int title) {
        layout(page);
        for (int i = 0; i < page.adapter.getItemCount(); i++) {
            if (name.equals(((DataBuffer) page.adapter.getItem(i)).getName())) {
                page.recyclerView.findViewHolderForAdapterPosition(i).itemView.performLongClick();
            }
        }
        android.view.Menu bar = ((androidx.appcompat.view.ActionMode) main.selectionPanel.state.actionMode).getMenu();
        for (int i = 0; i < bar.size(); i++) {
            if (main.getString(title).equals(bar.getItem(i).getTitle().toString())) {
                bar.performIdentifierAction(bar.getItem(i).getItemId(), 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A long-pressed app is uninstalled once confirmed (PackageListBuilder), analyzed, or its package file backed up and shared. */
    @Test
    public void appActionsFromTheSelectionBar() throws Exception {
        install("Zeta");
        MainActivity main = mainWindow(new Intent().putExtra("action", "show_app"));
        shadowOf(Looper.getMainLooper()).idle();
        ActivityResultSink page = main.getCurrentFragment();
        selectionAction(main, page, "Zeta", R.string.menu_uninstall);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        Intent uninstall = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.test.zeta", uninstall.getDataString());

        selectionAction(main, page, "Zeta", R.string.hb);
        Intent analyze = shadowOf(main).getNextStartedActivity();
        assertEquals(AceAnalyzeActivity.class.getName(), analyze.getComponent().getClassName());
        assertEquals("app://p/com.test.zeta", analyze.getStringExtra("extra_analysis_path"));

        selectionAction(main, page, "Zeta", R.string.ba);
        Intent share = null;
        for (int i = 0; i < 250 && share == null; i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        assertEquals("Zeta", new String(java.nio.file.Files.readAllBytes(new File(AppPaths.tmpPath, "apk/Zeta_1.0.apk").toPath())));
    }

    /** With root on, an app's uninstall first remounts its folder; a refused remount removes nothing, and the system still asks. */
    @Test
    public void rootUninstallKeepsThePackageFileWhenTheRemountIsRefused() {
        install("Zeta");
        MainActivity main = mainWindow(new Intent().putExtra("action", "show_app"));
        shadowOf(Looper.getMainLooper()).idle();
        RootChecker.running = true;
        selectionAction(main, main.getCurrentFragment(), "Zeta", R.string.menu_uninstall);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        Intent uninstall = null;
        for (int i = 0; i < 250 && uninstall == null; i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
            uninstall = shadowOf(main).getNextStartedActivity();
        }
        RootChecker.running = false;
        assertEquals("package:com.test.zeta", uninstall.getDataString());
        assertTrue(new File(sd, "data/app/com.test.zeta/base.apk").exists());
    }

    /** The app folders list the apps that keep folders on the storage, by the label cache. */
    @Test
    public void appFoldersListAppsByCachedLabel() {
        install("Keeper");
        install("Other");
        assertTrue(new File(sd, "Android/data/com.test.keeper/cache").mkdirs());
        MainActivity main = mainWindow(new Intent());
        main.openPath("appfolder://");
        settle(main.getCurrentFragment());
        ActivityResultSink page = main.getCurrentFragment();
        assertTrue(page instanceof AppsPage);
        assertEquals(List.of("Keeper"), names(page));
        assertEquals("Keeper", new AppLabelDatabaseHelper(app).getLabelBlocking("com.test.keeper"));
        tapRow(page, 0);
        assertEquals(List.of("com.test.keeper"), names(page));
    }

    /** Runs the main looper until the recent-files page has read its list. */
    private static List<String> recentNames(RecentFilesFragment page) throws InterruptedException {
        for (int i = 0; i < 50 && page.adapter.loader != null && page.adapter.allItems.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        for (Object item : page.getDisplayItems()) {
            names.add(((DataBuffer) item).getName());
        }
        return names;
    }

    /** The Logs tile lists the recent files newest first, filtered by type and by app; "clear" empties the list. */
    @Test
    public void recentFilesNewestFirstFilteredThenCleared() throws Exception {
        long now = System.currentTimeMillis();
        MediaStoreRows.add(MediaStore.Files.getContentUri("external"), sd + "/Download/older.txt").setLastModified(now - 120000);
        MediaStoreRows.add(MediaStore.Files.getContentUri("external"), sd + "/Download/newer.txt").setLastModified(now - 60000);
        MediaStoreRows.add(MediaStore.Files.getContentUri("external"), sd + "/Android/media/com.test.keeper/k.jpg");
        install("Keeper");
        MainActivity main = tapHomeTile("log://");
        RecentFilesFragment page = (RecentFilesFragment) main.currentPage();
        List<String> names = recentNames(page);
        assertTrue(names.indexOf("newer.txt") >= 0 && names.indexOf("newer.txt") + 1 == names.indexOf("older.txt"));

        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        menu.performIdentifierAction(18, 0);
        page.fileTypeDialog.checkBox.performClick();
        page.fileTypeDialog.adapter.listener.onItemClick(0);
        page.fileTypeDialog.okButton.performClick();
        names = recentNames(page);
        assertEquals(List.of("a.jpg", "b.jpg", "c.png", "k.jpg"), names.stream().sorted().collect(java.util.stream.Collectors.toList()));
        menu.performIdentifierAction(19, 0);
        for (int i = 0; i < 250 && !page.apksLoaded; i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("com.test.keeper", ((RecentFileSelectTypeItem) page.primaryApks.get(0)).key);
        page.apkSourceDialog.checkBox.performClick();
        page.apkSourceDialog.okButton.performClick();
        assertEquals(List.of("k.jpg"), recentNames(page));

        menu.performIdentifierAction(17, 0);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        page.adapter.allItems.add(null);
        for (int i = 0; i < 50 && !page.adapter.allItems.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, page.getItemCount());
    }

    /** The toolbar's history lists the visited folders newest first, then the other windows (its Close all closes them), and opens the one tapped. */
    @Test
    public void visitHistoryReturnsTheTappedFolder() {
        String a = sd + "/A", b = sd + "/B";
        assertTrue(new File(a).mkdirs() && new File(b).mkdirs());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity main = controller.get();
        main.openPath(a, true);
        main.openPath(b, true);
        shadowOf(Looper.getMainLooper()).idle();
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        menu.performIdentifierAction(22, 0);
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        AceVisitHistoryActivity history = Robolectric.buildActivity(AceVisitHistoryActivity.class, asked).setup().get();
        ListView list = history.findViewById(R.id.listview_history);
        List<Object> rows = rows(list);
        assertEquals(rows.indexOf(b) + 1, rows.indexOf(a));
        // Three windows: the other two end the list, until Close all closes them.
        assertEquals(a, rows.get(rows.size() - 1));
        shadowOf(history).clickMenuItem(R.id.action_close_all_window);
        assertEquals(1, main.getWindowList().size());
        assertEquals(rows.size() - 2, rows(list).size());
        list.performItemClick(null, rows(list).indexOf(a), 0);
        assertEquals(a, shadowOf(history).getResultIntent().getStringExtra("history_activity_result_path"));
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(history).getResultIntent());
        assertEquals(a, main.getCurrentPath());

        PrefsUtil.getPreferences(app).edit().putBoolean("key_clean_history_exit", true).commit();
        main.finish();
        controller.pause().stop().destroy();
        assertTrue(HistoryManager.visitHistory.isEmpty());
    }

    private static List<Object> rows(ListView list) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i));
        }
        return rows;
    }
}
