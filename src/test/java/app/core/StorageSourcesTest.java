package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.ProviderInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.vallenix.fileexplorer.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

/** Jobs 26-30: where files are read besides the internal storage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StorageSourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void primaryStorage() {
        ShadowEnvironment.addExternalDir("emulated");
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // the storage roots of the process (this test's primary storage)
        PathUtils.rescanStorages();
    }

    /** Runs the main looper (and so the background scans' results) until done holds. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lays the view out at phone size, draws it to target/NAME.png and gives its visible texts. */
    static String shot(View root, String name) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(1233, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2673, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1233, 2673);
        Bitmap bitmap = Bitmap.createBitmap(1233, 2673, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        texts(root, texts);
        return texts.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static boolean inStorageGroup(MainActivity main, String path) {
        LeftMenuAdapter menu = main.navigationMenu.menuAdapter;
        return ((LeftMenuGroup) menu.groups.get(menu.indexOfGroup(0))).children.stream()
                .anyMatch(item -> PathUtils.samePath(((LeftMenuItem) item).path, path));
    }

    @Test
    public void sdCardMountAndRemovalReachDrawerAndHomePage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openPath("#home_page#", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        File sd = new File(app.getFilesDir(), "storage/1234-5678");
        sd.mkdirs();
        StorageManager storage = app.getSystemService(StorageManager.class);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("1234-5678", sd, "SD card", Process.myUserHandle(), "mounted")
                .setIsRemovable(true).build());
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(sd)));
        settle(() -> inStorageGroup(main, sd.getPath()));
        ((DrawerLayout) main.rootView).openDrawer(main.drawerHelper.startPanel, false);
        ((android.widget.ExpandableListView) main.navigationMenu.listView).expandGroup(0);
        assertTrue(shot(main.getWindow().getDecorView(), "job26-drawer-sd-mounted").contains("SD card"));
        ((DrawerLayout) main.rootView).closeDrawer(main.drawerHelper.startPanel, false);
        assertTrue(shot(main.getWindow().getDecorView(), "job26-home-sd-mounted").contains("SD card"));

        shadowOf(storage).resetStorageVolumeList();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.fromFile(sd)));
        settle(() -> !inStorageGroup(main, sd.getPath()));
        assertFalse(shot(main.getWindow().getDecorView(), "job26-home-sd-removed").contains("SD card"));
    }

    @Test
    public void androidDataListsThroughTheDocumentsTree() throws Exception {
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.android.externalstorage.documents";
        info.exported = info.grantUriPermissions = true;
        info.readPermission = info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(ExternalStorageDocumentsProvider.class).create(info);
        File data = new File(ClipboardLabel.getRootPath(), "Android/data");
        for (String folder : new String[]{"com.one/files", "com.one/cache", "com.two"}) {
            new File(data, folder).mkdirs();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openPath(data.getPath(), false);
        settle(() -> main.getCurrentFragment().fileList.size() >= 2);
        for (Object row : main.getCurrentFragment().fileList) {
            SafDirectoryEntry entry = (SafDirectoryEntry) row;
            assertEquals(entry.getName().equals("com.one") ? 2 : new File(data, entry.getName()).list().length, entry.getExtra("child_count"));
        }
        assertTrue(shot(main.getWindow().getDecorView(), "job27-android-data").contains("com.two"));
    }
}
