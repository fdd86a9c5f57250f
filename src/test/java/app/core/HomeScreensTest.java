package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.caldevia.file.manager.R;
import com.github.lorvono.space.AceTrashCleanActivity;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.billing.verification.PremiumEntitlementState;
import com.vallenix.fileexplorer.billing.verification.PremiumHistoryState;
import com.vallenix.fileexplorer.billing.verification.PremiumLifecycleState;
import com.vallenix.fileexplorer.billing.verification.PremiumPlanType;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.vallenix.fileexplorer.feature.activity.AceCamouflageActivity;
import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;
import com.vallenix.fileexplorer.ui.homepage.ItemDragHelperCallback;
import com.vallenix.fileexplorer.ui.navigation.AceMultiWindowActivity;
import com.vallenix.fileexplorer.utils.entity.BookmarkData;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main window's own screens: home tiles, the all-tools page and its layout editing,
 * the drawer's premium header, the window list and the toolbar menu.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The billing stand-in answers unpaid; these tests alone set the membership they need. */
    @Implements(PremiumRepository.class)
    public static class TestPremiumRepository {
        static PremiumStatus status;

        @Implementation
        protected static PremiumStatus currentStatus() {
            return status;
        }
    }

    @Before
    public void primaryStorage() {
        // A device always has its primary external storage; Robolectric's has none until added.
        ShadowEnvironment.addExternalDir("emulated");
    }

    private MainActivity mainWindow(String action) {
        Intent intent = new Intent(app, MainActivity.class);
        if (action != null) {
            intent.putExtra("action", action);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static ToolsFragment toolsPage(MainActivity main) {
        PageType page = main.currentPage();
        assertTrue("open_tab_all_tools shows the tools page", page instanceof ToolsFragment);
        return (ToolsFragment) page;
    }

    /**
     * The grid of a tools-page section (0 is the chosen tools, then the catalogue's sections),
     * scrolled into view and laid out on a phone-sized screen.
     */
    private static RecyclerView grid(ToolsFragment tools, int section) {
        RecyclerView list = tools.funcList;
        list.scrollToPosition(section);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(section).itemView.findViewById(R.id.rv);
    }

    /** A tile of the first row of a section. */
    static View tile(ToolsFragment tools, int section, int position) {
        return grid(tools, section).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_view);
    }

    /** The main window's options menu, as the toolbar shows it for the current page. */
    private static MenuBuilder menu(MainActivity main) {
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        return menu;
    }

    private static List<String> events(String name) {
        return ShadowLog.getLogsForTag("AceEvent").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(name + "=")).collect(Collectors.toList());
    }

    /** A home tile opens its tool's screen; a network tile browses its path; a bookmark whose folder is gone says so. */
    @Test
    public void homeTilesOpenTheirScreens() throws Exception {
        BookmarkManager.createBookmark("Gone", new File(Environment.getExternalStorageDirectory(), "Gone").getPath());
        MainActivity main = mainWindow(null);
        HomePage home = (HomePage) main.openPath("#home_page#");
        home.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        home.recyclerView.layout(0, 0, 1080, 1920);
        assertEquals(5, home.recyclerView.getChildCount());
        List<View> views = home.section.createViews();
        View cleaner = null;
        View lan = null;
        for (View view : views) {
            if (view.getTag() instanceof BookmarkData && "Gone".equals(((BookmarkData) view.getTag()).shortcutName)) {
                view.performClick();
                assertEquals("Not found", ShadowToast.getTextOfLatestToast());
            }
            if (view.getTag() instanceof HomeIconItem) {
                String path = ((HomeIconItem) view.getTag()).path;
                cleaner = "filecleaner".equals(path) ? view : cleaner;
                lan = "smb://".equals(path) ? view : lan;
            }
        }
        cleaner.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AceTrashCleanActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("home_category", started.getStringExtra("key_from"));

        lan.performClick();
        assertEquals("smb://", main.getCurrentPath());
    }

    /** A destroyed main window's home page leaves none of its listeners on the shared lists. */
    @Test
    public void destroyedHomePageDropsItsListeners() {
        ActivityController<MainActivity> window = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        HomeBookmarkPage section = ((HomePage) window.get().openPath("#home_page#")).section;
        window.destroy();
        assertFalse(BookmarkManager.listeners.contains(section.themeListener));
        assertFalse(HomeFuncManager.instance.listeners.contains(section.reloadListener));
    }

    /** A dragged order, confirmed, becomes the home tiles. */
    @Test
    public void draggedToolOrderIsSaved() {
        ToolsFragment tools = toolsPage(mainWindow("open_tab_all_tools"));
        assertEquals(View.VISIBLE, tools.optionsLayout.getVisibility());
        RecyclerView chosen = grid(tools, 0);
        new ItemDragHelperCallback().onMove(chosen, chosen.findViewHolderForAdapterPosition(1), chosen.findViewHolderForAdapterPosition(3));
        ((View) tools.rootView).findViewById(R.id.tv_sure).performClick();
        assertTrue(PrefsUtil.getPreferences(App.instance).getString("key_home_func_sort", "")
                .startsWith("icon_key_image,icon_key_music,icon_key_app,icon_key_video,icon_key_cleaner,"));
        assertEquals(View.GONE, tools.optionsLayout.getVisibility());
    }

    /** Editing keeps between 7 and 15 chosen tools. */
    @Test
    public void toolEditingKeepsSevenToFifteen() {
        MainActivity main = mainWindow("open_tab_all_tools");
        ToolsFragment tools = toolsPage(main);
        grid(tools, 0);
        tile(tools, 3, 2).performClick();
        assertEquals(main.getString(R.string.gd), ShadowToast.getTextOfLatestToast());
        assertEquals(15, tools.adapter.getSelectedNames().size());

        PrefsUtil.getPreferences(App.instance).edit().putString("key_home_func_sort",
                "icon_key_image,icon_key_video,icon_key_music,icon_key_app,icon_key_cleaner,log_view,recycle").commit();
        tools = toolsPage(mainWindow("open_tab_all_tools"));
        tile(tools, 0, 0).performClick();
        assertEquals(main.getString(R.string.gc), ShadowToast.getTextOfLatestToast());
        assertEquals(7, tools.adapter.getSelectedNames().size());
    }

    /** The no-media cleaner is a paid tool; an unpaid user is offered the subscription. */
    @Test
    public void unpaidNoMediaCleanerOffersSubscription() {
        MainActivity main = mainWindow("open_tab_all_tools");
        ToolsFragment tools = toolsPage(main);
        ((View) tools.rootView).findViewById(R.id.tv_cancel).performClick();
        tile(tools, 2, 3).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AceSubscriptionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("from_clean_no_media", started.getStringExtra("extra_from"));
    }

    /** The cleaner tool opens the cleaner only; the window keeps its page. */
    @Test
    public void cleanerToolOpensOnlyTheCleaner() {
        MainActivity main = mainWindow("open_tab_all_tools");
        ToolsFragment tools = toolsPage(main);
        ((View) tools.rootView).findViewById(R.id.tv_cancel).performClick();
        tile(tools, 0, 4).performClick();
        assertEquals(AceTrashCleanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertSame(tools, main.currentPage());
    }

    /** A member's no-media tile opens the finder, which lists the .nomedia folders; Restore takes a selected folder's .nomedia away. */
    @Test
    public void memberNoMediaTileOpensTheFinder() throws Exception {
        File music = new File(Environment.getExternalStorageDirectory(), "Music/x/.nomedia");
        File download = new File(Environment.getExternalStorageDirectory(), "Download/y/.nomedia");
        for (File file : new File[]{music, download}) {
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        MainActivity main = mainWindow("open_tab_all_tools");
        PrefsManager.getInstance().putString("key_p_encrypt_st", "ex_vip_year_20260908");
        PrefsManager.getInstance().putString("key_p_encrypt_token", "token");
        ToolsFragment tools = toolsPage(main);
        ((View) tools.rootView).findViewById(R.id.tv_cancel).performClick();
        tile(tools, 2, 3).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AceCamouflageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cleaner_no_media://", started.getStringExtra("path"));
        AceCamouflageActivity finder = Robolectric.buildActivity(AceCamouflageActivity.class, started).setup().get();
        assertEquals(main.getString(R.string.ac5), finder.getTitle().toString());
        NetworkSharesTest.await(() -> finder.adapter.getItemCount() == 2);
        restoreFirstRow(finder);
        NetworkSharesTest.await(() -> finder.adapter.getItemCount() == 1 && music.exists() != download.exists());
    }

    /** Restore starts selecting on the finder's page, its first row is tapped, and Restore acts on it. */
    private static void restoreFirstRow(AceCamouflageActivity screen) {
        View restore = ((android.view.ViewGroup) screen.contentView.getParent()).getChildAt(2);
        restore.performClick();
        screen.contentView.measure(0, 0);
        screen.contentView.layout(0, 0, 1000, 1000);
        screen.contentView.findViewHolderForAdapterPosition(0).itemView.performClick();
        restore.performClick();
    }

    /** Restore starts selecting, a tapped file is selected, and Restore hands it back to Pictures. */
    @Test
    public void camouflagedPictureIsRestored() throws Exception {
        File hidden = new File(Environment.getExternalStorageDirectory(), ".camouflage/picture/a.jpg");
        hidden.getParentFile().mkdirs();
        Files.write(hidden.toPath(), new byte[]{1});
        AceCamouflageActivity screen = Robolectric.buildActivity(AceCamouflageActivity.class, new Intent(RuntimeEnvironment.getApplication(), AceCamouflageActivity.class)
                .putExtra("path", "cleaner_camouflage_picture://")).setup().get();
        NetworkSharesTest.await(() -> screen.adapter.getItemCount() == 1);
        restoreFirstRow(screen);
        File back = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "a.jpg");
        NetworkSharesTest.await(() -> back.exists() && !hidden.exists() && !screen.editing);
    }

    private static void openDrawer(MainActivity main) {
        ((DrawerLayout) main.rootView).openDrawer(main.drawerHelper.startPanel, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An active yearly membership reads as such, in colour, with no attention animation; the network and media-type groups read Network and Type. */
    @Test
    @Config(shadows = TestPremiumRepository.class)
    public void drawerHeaderShowsActiveMembership() {
        TestPremiumRepository.status = new PremiumStatus(PremiumEntitlementState.ACTIVE, PremiumPlanType.YEAR,
                PremiumHistoryState.CURRENT, PremiumLifecycleState.ACTIVE);
        NavigationMenu.attentionShown = false;
        MainActivity main = mainWindow(null);
        NavigationMenu drawer = main.navigationMenu;
        assertEquals(main.getString(R.string.t5) + " \u00b7 " + main.getString(R.string.w7), drawer.premiumStatusText.getText().toString());
        assertNull(drawer.premiumIcon.getColorFilter());
        openDrawer(main);
        assertEquals("Type", ((LeftMenuGroup) drawer.menuAdapter.groups.get(drawer.menuAdapter.indexOfGroup(3))).title.toString());
        assertEquals(Arrays.asList("premium_header=show_member"), events("premium_header"));
        assertEquals("Network", ((LeftMenuGroup) drawer.menuAdapter.groups.get(drawer.menuAdapter.indexOfGroup(1))).title.toString());
    }

    /** A lapsed membership reads as lapsed, greyed, and the header draws attention once. */
    @Test
    @Config(shadows = TestPremiumRepository.class)
    public void drawerHeaderShowsLapsedMembership() {
        TestPremiumRepository.status = new PremiumStatus(PremiumEntitlementState.INACTIVE, PremiumPlanType.NONE,
                PremiumHistoryState.LAPSED, PremiumLifecycleState.EXPIRED);
        NavigationMenu.attentionShown = false;
        MainActivity main = mainWindow(null);
        NavigationMenu drawer = main.navigationMenu;
        assertEquals(main.getString(R.string.ace), drawer.premiumStatusText.getText().toString());
        assertNotNull(drawer.premiumIcon.getColorFilter());
        openDrawer(main);
        drawer.trackHeaderState();
        assertEquals(Arrays.asList("premium_header=show_lapsed", "premium_header=attention"), events("premium_header"));
    }

    /** The window list, titled Windows, shows the main window's windows; "close all" keeps only the current one. */
    @Test
    public void windowListClosesAllButCurrent() {
        app.getSharedPreferences("cached_windows", Context.MODE_PRIVATE).edit().putString("key_windows",
                "[{\"key_window_path\":\"/sdcard\"},{\"key_window_path\":\"/sdcard/Music\"},{\"key_window_path\":\"/sdcard/Download\"}]").commit();
        MainActivity main = mainWindow(null);
        menu(main).performIdentifierAction(27, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        AceMultiWindowActivity windows = Robolectric.buildActivity(AceMultiWindowActivity.class, started).setup().get();
        assertEquals("Windows", windows.getTitle().toString());
        assertEquals(3, windows.windowList.getAdapter().getItemCount());

        assertTrue(shadowOf(windows).clickMenuItem(R.id.action_close_all_window));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.getWindowList().size());
        assertEquals("/sdcard", main.getWindowList().get(0).path);
    }

    /** "new" on a local folder offers one three-item choice, however often it is tapped. */
    @Test
    public void newOnLocalFolderShowsOneChoice() {
        MainActivity main = mainWindow(null);
        main.openPath(Environment.getExternalStorageDirectory().getPath());
        MenuBuilder menu = menu(main);
        assertTrue(menu.performIdentifierAction(21, 0));
        Dialog choice = main.menuController.choiceDialog;
        assertTrue(choice.isShowing());
        assertEquals(3, DialogListExtKt.getListAdapter((MaterialDialog) choice).getItemCount());
        menu.performIdentifierAction(21, 0);
        assertSame(choice, main.menuController.choiceDialog);
    }

    /** "analyze" opens the analyzer on the current folder. */
    @Test
    public void analyzeOpensTheCurrentFolder() {
        MainActivity main = mainWindow(null);
        main.openPath(Environment.getExternalStorageDirectory().getPath());
        menu(main).performIdentifierAction(14, 0);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(4150, started.requestCode);
        assertEquals(AceAnalyzeActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(main.getCurrentPath(), started.intent.getStringExtra("extra_analysis_path"));
        assertEquals("sub_path", started.intent.getStringExtra("key_from"));
    }

    /** "sort" on a folder opens the sort popup (Name, Type, Size, Date); each item, tapped again, sorts the other way. */
    @Test
    public void sortPopupSortsAFolder() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Sorted");
        folder.mkdirs();
        String[][] files = {{"a.mp3", "10", "2000"}, {"b.txt", "30", "1000"}, {"c.doc", "20", "3000"}};
        for (String[] file : files) {
            File made = new File(folder, file[0]);
            Files.write(made.toPath(), new byte[Integer.parseInt(file[1])]);
            made.setLastModified(Long.parseLong(file[2]) * 1000000);
        }
        MainActivity main = mainWindow(null);
        main.openPath(folder.getAbsolutePath());
        shadowOf(Looper.getMainLooper()).idle();
        // Name is selected at first, so its first tap turns it round; another item keeps the direction.
        // Type orders by extension (doc, mp3, txt), Date by modification date.
        String[] orders = {"cba", "abc", "cab", "bac", "bca", "acb", "bac", "cab"};
        int[] grids = {R.id.sort_grid1, R.id.sort_grid2, R.id.sort_grid3, R.id.sort_grid4};
        for (int item = 0; item < 8; item++) {
            menu(main).performIdentifierAction(0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            SortPopupMenu popup = main.menuController.sortPopup;
            assertTrue(popup.showing);
            assertEquals("NameTypeSizeDate", Arrays.stream(grids).mapToObj(grid ->
                    ((TextView) popup.sortRow.findViewById(grid).findViewById(R.id.label)).getText()).collect(Collectors.joining()));
            popup.sortRow.findViewById(grids[item / 2]).performClick();
            popup.popupView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder names = new StringBuilder();
            for (Object file : main.getCurrentFragment().adapter.items) {
                names.append(((DataBuffer) file).getName().charAt(0));
            }
            assertEquals(orders[item], names.toString());
        }
    }
}
