package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.file.manager.R;
import com.github.lorvono.space.AceTrashCleanActivity;
import com.github.lorvono.space.BaseTrashCleanFragment;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeResultActivity;
import com.vallenix.fileexplorer.feature.activity.AceHideActivity;
import com.vallenix.fileexplorer.feature.activity.notifypages.AceCompleteView;
import com.vallenix.fileexplorer.feature.activity.notifypages.AceResultPageActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The tools reached from the drawer's tool group, the home tiles and the tools page. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    private File storage;
    private MainActivity main;

    @Before
    public void mainWindow() {
        ShadowEnvironment.addExternalDir("emulated");
        storage = Environment.getExternalStorageDirectory();
        PathUtils.rescanStorages();
        AppUtils2.storageRoots = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private File write(String path, int size) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /** Taps the drawer's tool entry at index (LeftMenuAdapter.toolPaths) and builds the screen it starts. */
    private <T extends Activity> T drawerTool(int index, Class<T> screen) {
        LeftMenuAdapter menu = main.navigationMenu.menuAdapter;
        menu.getChildView(menu.indexOfGroup(4), index, false, null, null).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Lets the main looper and the worker threads run until done holds (at most 10 s). */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The drawer's analyzer records its time, clears its notification and shows the sizes of the files found; a card lists its files, which can be deleted there, and the analyzer then loads again. */
    @Test
    public void analyzerShowsSizesAndListsACardsFiles() throws Exception {
        write("DCIM/a.jpg", 1 << 20);
        write("DCIM/b.jpg", 2 << 20);
        File video = write("Movies/big.mp4", 10 << 20);
        NotificationManager notifications = main.getSystemService(NotificationManager.class);
        notifications.notify(39560000, new Notification.Builder(main, "analysis").build());
        AceAnalyzeActivity analyzer = drawerTool(5, AceAnalyzeActivity.class);
        assertTrue(PrefsManager.getInstance().getLong("key_last_analysis_time", 0L) > 0L);
        assertNull(shadowOf(notifications).getNotification(39560000));
        RecyclerView rows = analyzer.recyclerView;
        await(() -> analyzer.loadingDone && rows.findViewHolderForAdapterPosition(1) instanceof CleanerSummaryCard
                && ((CleanerSummaryCard) rows.findViewHolderForAdapterPosition(1)).photoSizeView.length() > 0);
        assertEquals(10, rows.getAdapter().getItemCount());
        CleanerSummaryCard summary = (CleanerSummaryCard) rows.findViewHolderForAdapterPosition(1);
        assertEquals("Photos:3 MB", summary.photoSizeView.getText().toString());
        assertEquals("Videos:10 MB", summary.videoSizeView.getText().toString());
        assertEquals(2, summary.analysisView.percentages.stream().filter(share -> (Float) share > 0).count());

        rows.scrollToPosition(2);
        await(() -> rows.findViewHolderForAdapterPosition(2) != null);
        AnalysisCategoryCard largeFiles = (AnalysisCategoryCard) rows.findViewHolderForAdapterPosition(2);
        assertEquals("1 item, 10 MB", largeFiles.sizeText.getText().toString());
        largeFiles.itemView.performClick();
        Intent opened = shadowOf(analyzer).getNextStartedActivity();
        AceAnalyzeResultActivity list = Robolectric.buildActivity(AceAnalyzeResultActivity.class, opened).setup().get();
        RecyclerView files = list.findViewById(R.id.analysis_detail_list);
        await(() -> files.getChildCount() == 1);
        files.getChildAt(0).performLongClick();
        list.findViewById(R.id.analysis_detail_action).performClick();
        await(() -> !video.exists() && files.getAdapter().getItemCount() == 0);
        assertEquals(6, shadowOf(list).getResultIntent().getIntExtra("analysis_result_card_key", -1));

        // Back on the analyzer the card's path is analysed again, and the earlier load's adapter stops hearing subscription changes.
        AnalyzeAdapter earlier = analyzer.analysisPresenter.adapter;
        shadowOf(analyzer).receiveResult(opened, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        await(() -> analyzer.analysisPresenter.adapter != earlier);
        assertFalse(SubscriptionManager.getInstance().listeners.contains(earlier));
    }

    /** The cleaner finds the cache file and the stray APK, removes them when the user cleans and shows the size cleaned on its result card; no result card is blank. */
    @Test
    public void cleanerRemovesTheJunkFound() throws Exception {
        File cache = write("Download/cache/x.tmp", 1024);
        File apk = write("Download/old.apk", 4096);
        AceTrashCleanActivity cleaner = drawerTool(6, AceTrashCleanActivity.class);
        assertTrue(PrefsManager.getInstance().getLong("key_last_clean_time", 0L) > 0L);
        BaseTrashCleanFragment scan = cleaner.currentFragment;
        await(() -> scan.scanRunning);
        assertEquals(2, scan.adapter.groups.size());
        assertEquals(5120L, scan.scanner.result.getSelectedSize());

        scan.bottomButton.performClick();
        await(() -> !cache.exists() && !apk.exists());
        assertTrue(CoroutineRunner.getPrefs(App.instance).getLong("trash_cleaed_size_quick", 0L) >= 1024L);
        TextView card = scan.pullZoomLayout.cardLayout.rootView.findViewById(R.id.tv_cleaner_size);
        await(() -> scan.pullZoomLayout.getVisibility() == View.VISIBLE);
        assertEquals("Cleaned 5.00 KB", card.getText().toString());
        assertEquals("5 KB scanned", ((CleanItem) scan.pullZoomLayout.cardLayout.adapter.items.get(0)).summary.toString());
        // Opened from the analyzer's app cache card, the cleaner's result cards hold no blank one (the cleaner's own has no line).
        assertTrue(CleanItem.ofKey("from_analysis_result_card").stream().allMatch(item -> item.summary.length() > 0));
    }

    /** The result page draws its check mark for 600 ms, then shows the recommended tools, each card opening its own tool. */
    @Test
    public void resultPageShowsCheckMarkThenCards() {
        Intent intent = new Intent(main, AceResultPageActivity.class).putExtra("form_type_key", "type_clean");
        AceResultPageActivity page = Robolectric.buildActivity(AceResultPageActivity.class, intent).create().get();
        AceCompleteView checkMark = (AceCompleteView) page.animContent.getChildAt(0);
        assertEquals(View.VISIBLE, page.animContent.getVisibility());
        assertEquals(View.GONE, page.cardContent.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2f, checkMark.progress, 0f);
        assertEquals(View.GONE, page.animContent.getVisibility());
        assertEquals(View.VISIBLE, page.cardContent.getVisibility());
        assertEquals(4, page.adapter.getItemCount());
        RecyclerView cards = page.findViewById(R.id.result_recyclerview);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);
        cards.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("cleaner_camouflage_video://", shadowOf(page).getNextStartedActivity().getStringExtra("path"));
    }

    /** The drawer's Encrypted entry lists the media index's encrypt table, its empty text while that holds nothing. */
    @Test
    public void encryptedPageListsTheIndexRows() throws Exception {
        LeftMenuAdapter menu = main.navigationMenu.menuAdapter;
        menu.getChildView(menu.indexOfGroup(4), 2, false, null, null).performClick();
        ActivityResultSink page = main.getCurrentFragment();
        await(() -> !page.isLoading() && page.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("encrypt://", page.getCurrentPath());
        assertEquals(main.getString(R.string.aek), page.emptyText.getText().toString());
        for (String name : new String[]{"a.enc", "b.enc"}) {
            DatabaseProvider.database.getWritableDatabase().execSQL("insert into encrypt values (?, 1)", new Object[]{write(name, 1).getPath()});
        }
        page.refreshList(true);
        await(() -> BrowseTest.row(page, "a.enc") != null && BrowseTest.row(page, "b.enc") != null);
    }

    /** Hidden pictures leave their folder for the hidden list, opened from the tools page's tile; restored, they are back in place. */
    @Test
    public void hiddenPicturesAreListedAndRestored() throws Exception {
        File picture = write("DCIM/a.jpg", 2048);
        write("DCIM/b.jpg", 2048);
        write("DCIM/c.jpg", 2048);
        ActivityResultSink page = (ActivityResultSink) main.openPath(picture.getParent());
        BrowseTest.row(page, "a.jpg").performLongClick();
        BrowseTest.row(page, "b.jpg").performClick();
        BrowseTest.action(main, R.string.add);
        await(() -> BrowseTest.row(page, "a.jpg") == null && BrowseTest.row(page, "b.jpg") == null && BrowseTest.row(page, "c.jpg") != null);
        assertTrue(picture.exists());

        LeftMenuAdapter menu = main.navigationMenu.menuAdapter;
        menu.getChildView(menu.indexOfGroup(4), 4, false, null, null).performClick();
        HomeScreensTest.tile((ToolsFragment) main.currentPage(), 3, 4).performClick();
        AceHideActivity hidden = Robolectric.buildActivity(AceHideActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> hidden.fileGridView.fileList.size() == 2);
        // A phone shows the actions in the bar at the bottom, not in the toolbar.
        assertTrue(hidden.getMSelecteAllItem().view.performClick());
        assertTrue(hidden.getMSelectRestore().view.performClick());
        await(() -> hidden.fileGridView.fileList.isEmpty());
        TaskProgressDialog progress = (TaskProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, progress.getProgressBar().getMax());
        assertEquals(2, progress.getProgressBar().getProgress());
        assertFalse(progress.isShowing());
        assertFalse(hidden.fileGridView.selecting);
        ActivityResultSink back = (ActivityResultSink) main.openPath(picture.getParent());
        await(() -> BrowseTest.row(back, "a.jpg") != null && BrowseTest.row(back, "b.jpg") != null);
    }
}
