package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import com.caldevia.file.manager.R;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.ui.notification.AceNotificationBindService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Browsing and the file operations of the main window's file lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BrowseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File dir;

    @Before
    public void folder() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        PathUtils.rescanStorages();
        dir = new File(Environment.getExternalStorageDirectory(), "t");
        new File(dir, "c").mkdirs();
        for (String name : new String[]{"b.txt", "A.txt", ".hidden"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(name.getBytes());
            }
        }
    }

    static void shot(android.view.Window window, String name) throws Exception {
        View root = window.getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1233, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2673, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1233, 2673);
        Bitmap bitmap = Bitmap.createBitmap(1233, 2673, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private MainActivity mainWindow() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
    }

    private static List<String> names(ActivityResultSink page) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && page.isLoading(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        for (Object item : page.fileList) {
            names.add(((DataBuffer) item).getName());
        }
        return names;
    }

    private static void layout(MainActivity main) {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Folders first, then files by name, each with its type icon; hidden files once shown; back returns to the scrolled place. */
    @Test
    public void browseFolder() throws Exception {
        MainActivity main = mainWindow();
        ActivityResultSink page = (ActivityResultSink) main.openPath(dir.getPath());
        assertEquals(Arrays.asList("c", "A.txt", "b.txt"), names(page));
        shot(main.getWindow(), "file-list");
        for (String name : new String[]{"c", "A.txt"}) {
            assertTrue(((TextView) row(page, name).findViewById(android.R.id.text1)).getCompoundDrawablesRelative()[0] != null);
        }
        new SettingsCheckedListener(1).onCheckedChanged(null, true);
        assertEquals(Arrays.asList("c", ".hidden", "A.txt", "b.txt"), names(page));

        for (int i = 10; i < 50; i++) {
            new File(dir, "d" + i).mkdir();
        }
        page.refreshList(true);
        names(page);
        layout(main);
        page.recyclerView.scrollToPosition(40);
        layout(main);
        int first = page.layoutManager.findFirstVisibleItemPosition();
        assertTrue(first > 20);
        page.recyclerView.findViewHolderForAdapterPosition(first).itemView.performClick();
        assertEquals(new File(dir, "d" + (first + 9)).getPath(), page.getCurrentPath());
        main.getOnBackPressedDispatcher().onBackPressed();
        names(page);
        layout(main);
        assertEquals(dir.getPath(), page.getCurrentPath());
        shot(main.getWindow(), "file-list-back");
        assertEquals(first, page.layoutManager.findFirstVisibleItemPosition(), 1);
    }

    private static void waitFor(File file, boolean exists) throws InterruptedException {
        for (int i = 0; i < 100 && (file.exists() != exists || !FileTask.tasks.isEmpty()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(ActivityResultSink page, String name) {
        layoutPage(page);
        for (int i = 0; i < page.adapter.getItemCount(); i++) {
            if (name.equals(((DataBuffer) page.adapter.getItem(i)).getName())) {
                return page.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    private static void layoutPage(ActivityResultSink page) {
        shadowOf(Looper.getMainLooper()).idle();
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 1920);
    }

    /** Selection bar's action by its title. */
    static void action(MainActivity main, int title) {
        Menu menu = ((androidx.appcompat.view.ActionMode) main.selectionPanel.state.actionMode).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (main.getString(title).equals(menu.getItem(i).getTitle().toString())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                return;
            }
        }
        throw new AssertionError("no action " + main.getString(title));
    }

    /** The toolbar's action (28: paste). */
    private static void menu(MainActivity main, int action) {
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        assertTrue(menu.performIdentifierAction(action, 0));
    }

    /** Types text into the latest prompt and presses its OK. */
    private static MaterialDialog enter(String text) {
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) DialogCustomViewExtKt.getCustomView(prompt)).getChildAt(0)).setText(text);
        DialogActionExtKt.getActionButton(prompt, WhichButton.POSITIVE).performClick();
        return prompt;
    }

    /** Copy and cut through the selection bar, paste in another folder, a name clash asks first. */
    @Test
    public void copyCutPaste() throws Exception {
        File dst = new File(dir.getParentFile(), "dst");
        dst.mkdirs();
        MainActivity main = mainWindow();
        ActivityResultSink page = (ActivityResultSink) main.openPath(dir.getPath());
        row(page, "A.txt").performLongClick();
        row(page, "b.txt").performClick();
        shot(main.getWindow(), "selection-bar");
        assertEquals("2/3", ((TextView) main.selectionPanel.state.selectedInfo).getText().toString());
        action(main, R.string.ap);
        assertNull(main.selectionPanel.state);
        main.openPath(dst.getPath());
        menu(main, 28);
        waitFor(new File(dst, "b.txt"), true);
        assertEquals("A.txt", new String(java.nio.file.Files.readAllBytes(new File(dst, "A.txt").toPath())));
        assertTrue(new File(dir, "A.txt").exists());

        main.openPath(dir.getPath());
        row(page, "A.txt").performLongClick();
        action(main, R.string.menu_cut);
        main.openPath(dst.getPath());
        menu(main, 28);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog clash = ShadowAlertDialog.getLatestAlertDialog();
        shot(clash.getWindow(), "paste-name-clash");
        clash.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(new File(dir, "A.txt"), false);
        assertFalse(new File(dir, "A.txt").exists());

        row(page, "A.txt").performLongClick();
        row(page, "A.txt").performClick();
        action(main, R.string.menu_cut);
        assertEquals(main.getString(R.string.p5), ShadowToast.getTextOfLatestToast());
        main.selectionPanel.state.selectAllView.performClick();
        assertEquals("2/2", main.selectionPanel.state.selectedInfo.getText().toString());
    }

    /** Copy/paste of a folder into its own subfolder is refused, and nothing is written there. */
    @Test
    public void folderPastedIntoItsOwnSubfolderIsRefused() throws Exception {
        File sub = new File(dir, "c/d");
        sub.mkdirs();
        MainActivity main = mainWindow();
        ActivityResultSink page = (ActivityResultSink) main.openPath(dir.getPath());
        row(page, "c").performLongClick();
        action(main, R.string.ap);
        main.openPath(sub.getPath());
        menu(main, 28);
        for (int i = 0; i < 100 && !main.getString(R.string.j0).equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(main.getString(R.string.j0), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(sub, "c").exists());
    }

    private static void chooseFolder(MainActivity main, int action, File folder, String shot) throws Exception {
        action(main, action);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) DialogCustomViewExtKt.getCustomView(dialog)).setText(folder.getPath());
        if (shot != null) {
            shot(dialog.getWindow(), shot);
        }
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
    }

    /** "Copy to" opens the folder typed with the copy ready to paste, "Move to" moves at once; a notification shows the progress. */
    @Test
    public void copyToAndMoveTo() throws Exception {
        File dst = new File(dir.getParentFile(), "dst");
        dst.mkdirs();
        AceNotificationBindService service = Robolectric.setupService(AceNotificationBindService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AceNotificationBindService.class), service.binder);
        MainActivity main = mainWindow();
        ActivityResultSink page = (ActivityResultSink) main.openPath(dir.getPath());
        row(page, "A.txt").performLongClick();
        chooseFolder(main, R.string.ab, dst, "copy-to");
        assertEquals(dst.getPath(), page.getCurrentPath());
        menu(main, 28);
        waitFor(new File(dst, "A.txt"), true);
        assertTrue(new File(dir, "A.txt").exists());
        assertEquals(NotificationHelper.nextId.get() - 1, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(shadowOf(service).isForegroundStopped());

        main.openPath(dir.getPath());
        row(page, "A.txt").performLongClick();
        row(page, "b.txt").performClick();
        chooseFolder(main, R.string.a2, dst, null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(new File(dir, "b.txt"), false);
        assertFalse(new File(dir, "A.txt").exists());
        assertEquals("b.txt", new String(java.nio.file.Files.readAllBytes(new File(dst, "b.txt").toPath())));
        shot(main.getWindow(), "move-to");
    }

    private static void deleteSelected(MainActivity main) throws Exception {
        action(main, R.string.ae);
        shadowOf(Looper.getMainLooper()).idle();
        shot(ShadowDialog.getLatestDialog().getWindow(), "delete-prompt");
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    }

    /** A deleted file goes to the recycle bin, recycle:// lists it, "restore all" puts it back. */
    @Test
    public void deleteToRecycleBinAndRestore() throws Exception {
        File bin = new File(Environment.getExternalStorageDirectory(), ".expp/recycle");
        new File(bin, "abc").mkdirs();
        MainActivity main = mainWindow();
        ActivityResultSink page = (ActivityResultSink) main.openPath(dir.getPath());
        row(page, "A.txt").performLongClick();
        deleteSelected(main);
        waitFor(new File(dir, "A.txt"), false);
        assertEquals(Arrays.asList("c", "b.txt"), names(page));
        File[] entries = bin.listFiles(f -> !f.getName().equals("abc"));
        assertEquals(1, entries.length);
        assertTrue(new File(entries[0], "A.txt").isFile());

        ActivityResultSink recycle = (ActivityResultSink) main.openPath("recycle://");
        assertEquals(Arrays.asList("A.txt"), names(recycle));
        shot(main.getWindow(), "recycle-bin");
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        menu.performIdentifierAction(13, 0);
        assertTrue(new File(dir, "A.txt").isFile());
        assertEquals(Arrays.asList(), names(recycle));

        PrefsUtil.getPreferences(app).edit().putBoolean("key_enable_recycle", false).commit();
        main.openPath(dir.getPath());
        row(page, "b.txt").performLongClick();
        deleteSelected(main);
        waitFor(new File(dir, "b.txt"), false);
        assertEquals(1, bin.listFiles().length);

        // Delete on the bin's page removes the entry (it went into the bin again).
        PrefsUtil.getPreferences(app).edit().putBoolean("key_enable_recycle", true).commit();
        row(page, "A.txt").performLongClick();
        deleteSelected(main);
        waitFor(new File(dir, "A.txt"), false);
        main.openPath("recycle://");
        names(recycle);
        row(recycle, "A.txt").performLongClick();
        deleteSelected(main);
        waitFor(new File(dir, "A.txt"), false);
        assertEquals(Arrays.asList(), names(recycle));
    }

    /** Where the bin cannot be made (a file holds its folder's name), a delete to the bin ends failed, says so and keeps the file. */
    @Test
    public void deleteWhereNoRecycleBinCanBeMadeFails() throws Exception {
        new File(Environment.getExternalStorageDirectory(), ".expp").createNewFile();
        MainActivity main = mainWindow();
        ActivityResultSink page = (ActivityResultSink) main.openPath(dir.getPath());
        row(page, "A.txt").performLongClick();
        deleteSelected(main);
        waitFor(new File(dir, "A.txt"), false);
        assertTrue(FileTask.tasks.isEmpty());
        assertTrue(new File(dir, "A.txt").isFile());
        assertEquals(main.getString(R.string.a1_), ShadowToast.getTextOfLatestToast());
    }

    private static void renameTo(MainActivity main, ActivityResultSink page, String name, String newName, String shot) throws Exception {
        row(page, name).performLongClick();
        action(main, R.string.b2);
        // The dialog's window is attached, with its Cancel and OK laid out, once the main thread runs.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) ((ViewGroup) DialogCustomViewExtKt.getCustomView(dialog)).getChildAt(3);
        input.setText(newName);
        if (shot != null) {
            shot(dialog.getWindow(), shot);
        }
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
    }

    /** A name as long as the old extension is taken ("b.txt" becomes "note"). */
    @Test
    public void renameToNameAsLongAsTheExtension() throws Exception {
        MainActivity main = mainWindow();
        renameTo(main, (ActivityResultSink) main.openPath(dir.getPath()), "b.txt", "note", null);
        assertTrue(new File(dir, "note").isFile());
    }

    /** Rename keeps an .apk's extension; "new" makes a folder in the folder shown. */
    @Test
    public void renameAndNewFolder() throws Exception {
        new File(dir, "x.apk").createNewFile();
        MainActivity main = mainWindow();
        ActivityResultSink page = (ActivityResultSink) main.openPath(dir.getPath());
        renameTo(main, page, "x.apk", "y", "rename");
        renameTo(main, page, "A.txt", "z.txt", null);
        assertEquals(Arrays.asList("c", "b.txt", "y.apk", "z.txt"), names(page));

        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        menu.performIdentifierAction(21, 0);
        MaterialDialog choice = (MaterialDialog) main.menuController.choiceDialog;
        RecyclerView list = DialogListExtKt.getRecyclerView(choice);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) shadowOf(prompt).getView();
        name.setText("N");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(dir, "N").isDirectory());
        assertEquals(Arrays.asList("c", "N", "b.txt", "y.apk", "z.txt"), names(page));

        // Rename several: a prefix renames both, the selection ends, the list shows the new names.
        new File(dir, "alpha.txt").createNewFile();
        new File(dir, "gamma.md").createNewFile();
        page.refreshList(true);
        names(page);
        row(page, "alpha.txt").performLongClick();
        row(page, "gamma.md").performClick();
        action(main, R.string.menu_batch_rename);
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog batch = (MaterialDialog) ShadowDialog.getLatestDialog();
        batch.findViewById(R.id.batch_rename_prefix).performClick();
        ((EditText) batch.findViewById(R.id.batch_rename_prefix_input)).setText("old_");
        batch.getWindow().getDecorView().jumpDrawablesToCurrentState();
        shot(batch.getWindow(), "rename-several-form");
        DialogActionExtKt.getActionButton(batch, WhichButton.POSITIVE).performClick();
        waitFor(new File(dir, "old_gamma.md"), true);
        assertTrue(new File(dir, "old_alpha.txt").isFile() && !new File(dir, "alpha.txt").exists());
        assertNull(main.selectionPanel.state);
        assertEquals(Arrays.asList("c", "N", "b.txt", "old_alpha.txt", "old_gamma.md", "y.apk", "z.txt"), names(page));
        shot(main.getWindow(), "rename-several");
    }

    /** Share hands the file to other apps through the app's provider; properties offer its checksums. */
    @Test
    public void shareAndChecksums() throws Exception {
        java.nio.file.Files.write(new File(dir, "h.txt").toPath(), "hello".getBytes());
        MainActivity main = mainWindow();
        ActivityResultSink page = (ActivityResultSink) main.openPath(dir.getPath());
        row(page, "h.txt").performLongClick();
        action(main, R.string.ba);
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content://com.caldevia.file.manager.files" + new File(dir, "h.txt").getPath(),
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        action(main, R.string.is);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.NEUTRAL).performClick();
        MaterialDialog checksums = (MaterialDialog) ShadowDialog.getLatestDialog();
        TextView sha256 = checksums.findViewById(R.id.checksum_sha256);
        for (int i = 0; i < 200 && sha256.getText().length() != 64; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shot(checksums.getWindow(), "checksums");
        assertEquals("2cf24dba5fb0a30e26e83b2ac5b9e29e1b161e5c1fa7425e73043362938b9824", sha256.getText().toString());
        assertEquals("5d41402abc4b2a76b9719d911017c592", ((TextView) checksums.findViewById(R.id.checksum_md5)).getText().toString());
    }

    /** A tapped file leaves the app as the provider's content uri with the read grant; a resolver reads it, the app's viewer for its type takes it. */
    @Test
    public void tappedFileOpensThroughTheProvider() throws Exception {
        String[][] files = {{"b.txt", "com.rennenia.editor.v2.ui.NoteEditorActivity"}, {"d.pdf", "com.github.solvolix.ui.book.read.PdfActivity"},
                {"e.jpg", "com.vallenix.fileexplorer.feature.activity.AceRemoteImageActivity"}};
        for (String[] file : files) {
            java.nio.file.Files.write(new File(dir, file[0]).toPath(), file[0].getBytes());
        }
        MainActivity main = mainWindow();
        ActivityResultSink page = (ActivityResultSink) main.openPath(dir.getPath());
        for (String[] file : files) {
            row(page, file[0]).performClick();
            Intent chooser = shadowOf(main).getNextStartedActivity();
            assertTrue((chooser.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("content://com.caldevia.file.manager.files" + new File(dir, file[0]).getPath(), view.getData().toString());
            try (java.io.InputStream in = app.getContentResolver().openInputStream(view.getData())) {
                assertEquals(file[0], new String(in.readAllBytes()));
            }
            assertTrue(app.getPackageManager().queryIntentActivities(view, 0).stream().anyMatch(r -> file[1].equals(r.activityInfo.name)));
        }
    }

    /** Entries added to the favorites from the selection bar make up favorite://. */
    @Test
    public void favoritesPage() throws Exception {
        MainActivity main = mainWindow();
        ActivityResultSink page = (ActivityResultSink) main.openPath(dir.getPath());
        row(page, "b.txt").performLongClick();
        row(page, "c").performClick();
        action(main, R.string.bs);
        for (int i = 0; i < 100 && FavoriteManager.getInstance().getFavorites().size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("c", "b.txt"), names((ActivityResultSink) main.openPath("favorite://")));
    }

    /** The selection bar bookmarks entries (home page's Bookmarks, favorite://) and pins a shortcut that opens the folder. */
    @Test
    public void bookmarksAndShortcut() throws Exception {
        MainActivity main = mainWindow();
        ActivityResultSink page = (ActivityResultSink) main.openPath(dir.getPath());
        row(page, "A.txt").performLongClick();
        row(page, "A.txt").performClick();
        action(main, R.string.it);
        assertEquals(main.getString(R.string.p5), ShadowToast.getTextOfLatestToast());
        row(page, "A.txt").performLongClick();
        action(main, R.string.it);
        shot(ShadowDialog.getLatestDialog().getWindow(), "bookmark");
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        row(page, "c").performLongClick();
        action(main, R.string.it);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // An entry of the recycle bin is refused, and no bookmark is saved for it.
        row(page, "b.txt").performLongClick();
        deleteSelected(main);
        waitFor(new File(dir, "b.txt"), false);
        ActivityResultSink recycle = (ActivityResultSink) main.openPath("recycle://");
        names(recycle);
        row(recycle, "b.txt").performLongClick();
        shot(main.getWindow(), "recycle-bin-selected");
        action(main, R.string.it);
        assertEquals("Can't create bookmake at this position !", ShadowToast.getTextOfLatestToast());
        List<String> shown = new ArrayList<>();
        for (Object view : ((HomePage) main.openPath("#home_page#")).section.createViews()) {
            shown.add(((TextView) ((View) view).findViewById(R.id.name_home)).getText().toString());
        }
        shot(main.getWindow(), "home-bookmarks");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("A.txt", "c")));
        assertEquals(Arrays.asList("c", "A.txt"), names((ActivityResultSink) main.openPath("favorite://")));
        shot(main.getWindow(), "favorites");

        page = (ActivityResultSink) main.openPath(dir.getPath());
        names(page);
        row(page, "c").performLongClick();
        action(main, R.string.menu_shortcut);
        Intent open = app.getSystemService(android.content.pm.ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        // A file's shortcut opens the open-with dialog.
        row(page, "A.txt").performLongClick();
        action(main, R.string.menu_shortcut);
        Intent file = app.getSystemService(android.content.pm.ShortcutManager.class).getPinnedShortcuts().stream()
                .filter(s -> "A.txt".contentEquals(s.getShortLabel())).findFirst().get().getIntent();
        assertEquals(com.vallenix.fileexplorer.feature.activity.AceSelectActivity.class.getName(), app.getPackageManager().resolveActivity(file, 0).activityInfo.name);
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new File(dir, "c").getPath(), opened.getCurrentPath().replaceAll("/$", ""));
    }

    private static android.app.Dialog dialogShown(Class<?> kind) throws InterruptedException {
        for (int i = 0; i < 100 && !(kind.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Compress from the selection bar, a tap browses into the archive, extract it elsewhere; other apps hand archives in. */
    @Test
    public void compressBrowseExtract() throws Exception {
        java.nio.file.Files.write(new File(dir, "c/y.txt").toPath(), "y".getBytes());
        MainActivity main = mainWindow();
        ActivityResultSink page = (ActivityResultSink) main.openPath(dir.getPath());
        row(page, "A.txt").performLongClick();
        row(page, "c").performClick();
        action(main, R.string.menu_compress);
        MaterialDialog compress = (MaterialDialog) dialogShown(MaterialDialog.class);
        ((EditText) ((ViewGroup) DialogCustomViewExtKt.getCustomView(compress)).getChildAt(0)).setText("z");
        shot(compress.getWindow(), "compress");
        DialogActionExtKt.getActionButton(compress, WhichButton.POSITIVE).performClick();
        for (int i = 0; i < 100 && !"z.zip".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(names(page).contains("z.zip"));

        String sizeAndDate = ((TextView) row(page, "A.txt").findViewById(android.R.id.text2)).getText().toString();
        row(page, "z.zip").performClick();
        page = main.getCurrentFragment();
        assertEquals(Arrays.asList("c", "A.txt"), names(page));
        // An entry shows the size and date its file had (not 1/1/70).
        assertEquals(sizeAndDate, ((TextView) row(page, "A.txt").findViewById(android.R.id.text2)).getText().toString());
        shot(main.getWindow(), "archive-page");
        // A tapped entry is extracted, then opened.
        row(page, "A.txt").performClick();
        shot(ShadowDialog.getLatestDialog().getWindow(), "archive-entry-extracting");
        java.util.Map copies = ((PlayerHost) page).extractedFiles;
        for (int i = 0; i < 100 && copies.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("A.txt", new String(java.nio.file.Files.readAllBytes(((File) copies.get("archive://" + dir + "/z.zip/A.txt")).toPath())));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        row(page, "c").performClick();
        assertEquals(Arrays.asList("y.txt"), names(page));
        main.getOnBackPressedDispatcher().onBackPressed();
        row(page, "A.txt").performLongClick();
        action(main, R.string.aii);
        MaterialDialog extract = (MaterialDialog) dialogShown(MaterialDialog.class);
        extract.findViewById(R.id.radio_assign_path).performClick();
        File out = new File(dir.getParentFile(), "out");
        ((EditText) ((ViewGroup) DialogCustomViewExtKt.getCustomView(extract)).getChildAt(3)).setText(out.getPath());
        shot(extract.getWindow(), "archive-extract");
        DialogActionExtKt.getActionButton(extract, WhichButton.POSITIVE).performClick();
        waitFor(new File(out, "c/y.txt"), true);
        assertEquals("A.txt", new String(java.nio.file.Files.readAllBytes(new File(out, "A.txt").toPath())));

        File zip = new File(dir, "z.zip");
        com.vallenix.fileexplorer.feature.activity.AceZipActivity other = Robolectric.buildActivity(com.vallenix.fileexplorer.feature.activity.AceZipActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.fromFile(zip), "application/zip")).setup().get();
        Intent handed = null;
        for (int i = 0; i < 100 && (handed = shadowOf(other).getNextStartedActivity()) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        main.onNewIntent(handed);
        assertEquals("archive://" + zip.getPath() + "/", main.getCurrentPath());
        assertEquals(Arrays.asList("c", "A.txt"), names(main.getCurrentFragment()));

        other = Robolectric.buildActivity(com.vallenix.fileexplorer.feature.activity.AceZipActivity.class, new Intent()).setup().get();
        for (int i = 0; i < 100 && !app.getString(R.string.yd).equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(app.getString(R.string.yd), ShadowToast.getTextOfLatestToast());
        assertTrue(other.isFinishing());
    }

    /** The archive page's toolbar: "new" adds a folder to the zip, options extract it beside it; back leaves it, and closes the window of an archive handed in as a temporary copy. */
    @Test
    public void archivePageToolbarAndBack() throws Exception {
        File zip = new File(dir, "z.zip");
        ArchiveSource.compress(zip, Arrays.asList(new File(dir, "A.txt")));
        MainActivity main = mainWindow();
        ActivityResultSink page = (ActivityResultSink) main.openPath(dir.getPath());
        row(page, "z.zip").performClick();
        page = main.getCurrentFragment();
        menu(main, 21);
        enter("n");
        assertEquals(Arrays.asList("n", "A.txt"), names(page));
        menu(main, 23);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(new File(dir, "z/n"), true);
        assertTrue(new File(dir, "z/A.txt").isFile());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(dir.getPath(), main.getCurrentPath());

        File copy = new File(AppPaths.tmpPath, "cache/t.zip");
        copy.getParentFile().mkdirs();
        java.nio.file.Files.copy(zip.toPath(), copy.toPath());
        int windows = main.getTabManager().size();
        main.onNewIntent(new Intent(app, MainActivity.class).putExtra("archive_file_name", copy.getPath()));
        assertEquals(windows + 1, main.getTabManager().size());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(windows, main.getTabManager().size());
        assertEquals(dir.getPath(), main.getCurrentPath());
        assertEquals(dir.getPath(), ((TextView) main.findViewById(R.id.main_path_bar)).getText().toString());
        // The 7z format (LZMA2) packs and lists too.
        ArchiveSource.compress(new File(dir, "s.7z"), Arrays.asList(new File(dir, "A.txt")), "-t7z");
        assertEquals(Arrays.asList("A.txt"), names((ActivityResultSink) main.openPath("archive://" + dir + "/s.7z/")));
    }

    /** An encrypted entry asks for its password; a wrong one asks again, the right one extracts it. */
    @Test
    public void encryptedEntryAsksForPassword() throws Exception {
        File zip = new File(dir, "e.zip");
        net.lingala.zip4j.model.ZipParameters encrypted = new net.lingala.zip4j.model.ZipParameters();
        encrypted.setEncryptFiles(true);
        encrypted.setEncryptionMethod(net.lingala.zip4j.model.enums.EncryptionMethod.AES);
        new net.lingala.zip4j.ZipFile(zip, "pw".toCharArray()).addFile(new File(dir, "A.txt"), encrypted);
        // A copy out of the archive reads the entry's bytes: they fail to read, rather than coming out empty.
        org.junit.Assert.assertThrows(java.io.IOException.class, () -> FileSystem.getInstance().openStream("archive://" + zip + "/A.txt", 0L, null));
        MainActivity main = mainWindow();
        PlayerHost page = (PlayerHost) main.openPath("archive://" + zip + "/");
        row(page, "A.txt").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shot(ShadowDialog.getLatestDialog().getWindow(), "archive-password");
        enter("no");
        for (int i = 0; i < 100 && !page.extractDialog.needsPassword; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.extractedFiles.isEmpty());
        enter("pw");
        for (int i = 0; i < 100 && page.extractedFiles.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("A.txt", new String(java.nio.file.Files.readAllBytes(((File) page.extractedFiles.get("archive://" + zip + "/A.txt")).toPath())));
    }

    /** The tab bar's search opens finder:// on the folder shown; a part of a name, or a pattern, lists the matches below it. */
    @Test
    public void searchByName() throws Exception {
        java.nio.file.Files.write(new File(dir, "c/ab.txt").toPath(), "ab".getBytes());
        MainActivity main = mainWindow();
        main.openPath(dir.getPath());
        main.findViewById(R.id.home_tab_search_btn).performClick();
        SearchPage page = (SearchPage) main.getCurrentFragment();
        TextView field = page.headerView.findViewById(androidx.appcompat.R.id.search_src_text);
        field.setText("B");
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("ab.txt", "b.txt"), names(page));
        shot(main.getWindow(), "search");
        field.setText("*.txt");
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("A.txt", "ab.txt", "b.txt"), names(page));
    }

    /** A file's home-screen shortcut opens the open-with dialog; the app picked gets the file through the app's provider, and the pick is counted for the extension. */
    @Test
    public void openWithDialog() throws Exception {
        File pdf = new File(dir, "a.pdf");
        pdf.createNewFile();
        for (String pkg : new String[]{"com.test.one", "com.test.two"}) {
            android.content.ComponentName viewer = new android.content.ComponentName(pkg, pkg + ".View");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
            android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("content");
            filter.addDataType("application/pdf");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        }
        Intent shortcut = BookmarkManager.buildViewIntent(app, android.net.Uri.fromFile(pdf));
        android.app.Activity dialog = Robolectric.buildActivity(com.vallenix.fileexplorer.feature.activity.AceSelectActivity.class, shortcut).setup().get();
        android.widget.ListView list = dialog.findViewById(R.id.open_recommend_open_list);
        shot(dialog.getWindow(), "open-with");
        // The two viewers are listed (beside this app's own screen for received files).
        int at = list.getAdapter().getCount() - 1;
        while (!((AppEntry) list.getAdapter().getItem(at)).packageName.startsWith("com.test.")) {
            at--;
        }
        assertTrue(((AppEntry) list.getAdapter().getItem(at - 1)).packageName.startsWith("com.test."));
        String picked = ((AppEntry) list.getAdapter().getItem(at)).packageName;
        list.performItemClick(null, at, at);
        dialog.findViewById(R.id.open_recommend_once_txt).performClick();
        Intent started = shadowOf(dialog).getNextStartedActivity();
        assertEquals(picked, started.getComponent().getPackageName());
        assertEquals("content://com.caldevia.file.manager.files" + pdf.getPath(), started.getData().toString());
        shadowOf(Looper.getMainLooper()).idle();
        RecommDbHelper.INSTANCE.open();
        try (android.database.Cursor count = RecommDbHelper.INSTANCE.database.rawQuery("SELECT count FROM openRecCount WHERE pkgName = ? AND extension = '.pdf'", new String[]{picked})) {
            assertTrue(count.moveToFirst());
            assertEquals(1, count.getInt(0));
        } finally {
            RecommDbHelper.INSTANCE.closeDatabase();
        }
    }

    /** The filter panel opens over the main window and its Cancel closes it. */
    @Test
    public void filterPanelOpensAndCloses() {
        MainActivity main = mainWindow();
        new ManagerHub(23).showFilterPopup(main, "filter");
        View cancel = main.findViewById(R.id.filter_bottom_cancel);
        assertTrue(cancel.isShown());
        cancel.performClick();
        assertNull(main.findViewById(R.id.filter_bottom_cancel));
    }
}
