package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.content.pm.ProviderInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceUsbActivity;
import com.vallenix.fileexplorer.feature.activity.AdbGuideActivity;
import com.vallenix.fileexplorer.feature.binder.ParceledListSlice;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.vallenix.fileprovider.impl.local.adbshell.AdbFileService;
import com.vallenix.fileprovider.impl.local.adbshell.AdbShellManager;
import com.vallenix.fileprovider.impl.local.adbshell.ParcelableAdbShellFile;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

/** Where files are read besides the internal storage. */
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
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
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
        Thread.sleep(1100);
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(sd)));
        settle(() -> inStorageGroup(main, sd.getPath()));
        ((DrawerLayout) main.rootView).openDrawer(main.drawerHelper.startPanel, false);
        ((android.widget.ExpandableListView) main.navigationMenu.listView).expandGroup(0);
        assertTrue(shot(main.getWindow().getDecorView(), "drawer-sd-mounted").contains("SD card"));
        ((DrawerLayout) main.rootView).closeDrawer(main.drawerHelper.startPanel, false);
        assertTrue(shot(main.getWindow().getDecorView(), "home-sd-mounted").contains("SD card"));

        shadowOf(storage).resetStorageVolumeList();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(1100); // VolumeScanner takes a new scan at most once a second
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.fromFile(sd)));
        settle(() -> !inStorageGroup(main, sd.getPath()));
        assertFalse(shot(main.getWindow().getDecorView(), "home-sd-removed").contains("SD card"));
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
        assertTrue(shot(main.getWindow().getDecorView(), "android-data").contains("com.two"));
    }

    /** Extracting into Android/data offers the ADB helper; once connected, the extraction goes on and the folder lists through it. */
    @Test
    public void extractingIntoAndroidDataConnectsTheAdbHelper() throws Exception {
        File files = new File(ClipboardLabel.getRootPath(), "Android/data/com.one/files");
        files.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(files, "z.zip")))) {
            zip.putNextEntry(new ZipEntry("A.txt"));
        }
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ActivityResultSink page = (ActivityResultSink) main.openPath(files.getPath());
            BrowseTest.row(page, "z.zip").performClick();
            BrowseTest.row(main.getCurrentFragment(), "A.txt").performLongClick();
            BrowseTest.action(main, R.string.aii);
            DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
            MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shot(choice.getWindow().getDecorView(), "android-data-access-choice").contains("ADB helper (recommended)"));
            DialogActionExtKt.getActionButton(choice, WhichButton.NEUTRAL).performClick();
            MaterialDialog request = (MaterialDialog) ShadowDialog.getLatestDialog();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shot(request.getWindow().getDecorView(), "adb-helper-request").contains("Connect"));
            DialogActionExtKt.getActionButton(request, WhichButton.POSITIVE).performClick();
            settle(() -> new File(files, "A.txt").exists() && FileTask.tasks.isEmpty());
            main.openPath(files.getParent(), false);
            settle(() -> main.getCurrentFragment().fileList.size() == 1);
            assertEquals(2, ((FileEntry) main.getCurrentFragment().fileList.get(0)).getAttribute("child_count"));
            assertTrue(shot(main.getWindow().getDecorView(), "adb-helper-list").contains("files"));
        } finally {
            AdbShellManager.connected = false;
        }
    }

    @Test
    public void theHelperRequestOpensTheGuideAndItsCancelRunsTheDeniedPath() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean[] ran = new boolean[2];
        InputDialogs.showInput(main, ClipboardLabel.getRootPath() + "/Android/data/com.one", () -> ran[0] = true, () -> ran[1] = true);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.NEUTRAL).performClick();
        MaterialDialog request = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(request, WhichButton.NEUTRAL).performClick();
        assertEquals(AdbGuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        DialogActionExtKt.getActionButton(request, WhichButton.NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!ran[0] && ran[1] && !AdbShellManager.isAvailable());
    }

    /** A FAT32 volume: A.TXT ("hello") and "long name.txt" in its root folder, labelled USBDISK. */
    static File fat32Image() throws Exception {
        ByteBuffer disk = ByteBuffer.allocate(26624).order(ByteOrder.LITTLE_ENDIAN);
        disk.put(0, new byte[]{(byte) 0xeb, 0x58, (byte) 0x90}).putShort(11, (short) 512).put(13, (byte) 1).putShort(14, (short) 32)
                .put(16, (byte) 2).putInt(36, 8).putInt(44, 2).putShort(48, (short) 1).put(71, "USBDISK    FAT32   ".getBytes())
                .put(510, (byte) 0x55).put(511, (byte) 0xaa).putInt(512, 0x41615252).putInt(996, 0x61417272).putInt(1000, 1020);
        for (int fat : new int[]{32 * 512, 40 * 512}) {
            disk.putInt(fat, 0x0ffffff8).putInt(fat + 4, 0x0fffffff).putInt(fat + 8, 0x0fffffff).putInt(fat + 12, 0x0fffffff);
        }
        int root = 48 * 512;
        disk.put(root, "USBDISK    ".getBytes()).put(root + 11, (byte) 0x08);
        disk.put(root + 32, "A       TXT".getBytes()).put(root + 43, (byte) 0x20).putShort(root + 58, (short) 3).putInt(root + 60, 5);
        byte[] name = "long name.txt".getBytes(StandardCharsets.UTF_16LE);
        disk.put(root + 64, (byte) 0x41).put(root + 75, (byte) 0x0f).put(root + 65, name, 0, 10).put(root + 78, name, 10, 12).put(root + 92, name, 22, 4);
        disk.put(root + 96, "LONGNA~1TXT".getBytes()).put(root + 107, (byte) 0x20);
        disk.put(root + 512, "hello".getBytes());
        File image = File.createTempFile("usb", ".img");
        Files.write(image.toPath(), disk.array());
        return image;
    }

    @Test
    public void usbStorageMountsIntoTheDrawerAndListsItsFat32Volume() throws Exception {
        UsbDevice stick = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0781, 0x5581, 8, 6, 80, "Maker", "Stick", "1.0",
                new UsbConfiguration[0], "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(stick, true);
        Intent attached = new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, stick);
        Intent launch = new Intent(attached).setComponent(app.getPackageManager().queryIntentActivities(attached, 0).get(0).activityInfo.getComponentName());
        Intent main = shadowOf(Robolectric.buildActivity(AceUsbActivity.class, launch).setup().get()).getNextStartedActivity();
        MainActivity window = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        String drive = "usb://" + stick.getDeviceId() + "/";
        // the attach that started the window: no medium, so the mount fails and the "Loading" entry goes
        settle(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(sent -> sent.getAction().endsWith("MOUNTED_FAILED")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(inStorageGroup(window, "usbfake://") || inStorageGroup(window, drive));

        UsbBlockDevices.images.put(stick.getDeviceName(), fat32Image());
        app.sendBroadcast(attached);
        settle(() -> inStorageGroup(window, drive) && !inStorageGroup(window, "usbfake://"));
        ((DrawerLayout) window.rootView).openDrawer(window.drawerHelper.startPanel, false);
        ((android.widget.ExpandableListView) window.navigationMenu.listView).expandGroup(0);
        assertTrue(shot(window.getWindow().getDecorView(), "usb-drawer").contains("USBDISK"));
        LeftMenuAdapter menu = window.navigationMenu.menuAdapter;
        ((LeftMenuGroup) menu.groups.get(menu.indexOfGroup(0))).children.stream().filter(item -> drive.equals(((LeftMenuItem) item).path))
                .forEach(item -> ((LeftMenuItem) item).action.onClick(null));
        settle(() -> window.getCurrentFragment().fileList.size() == 2);
        String texts = shot(window.getWindow().getDecorView(), "usb-fat32");
        assertTrue(texts, texts.startsWith("USBDISK\nUSBDISK\n") && texts.contains("A.TXT") && texts.contains("long name.txt"));

        window.openPath("usb://" + (stick.getDeviceId() + 1) + "/", false);
        settle(() -> app.getString(R.string.q4).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A mounted storage takes the USB placeholder's place in the drawer, above the system folder. */
    @Test
    public void mountedStorageTakesThePlaceholdersPlace() {
        NavigationMenu drawer = Robolectric.buildActivity(MainActivity.class).setup().get().navigationMenu;
        drawer.showEntry(new StorageEntry("usbfake://"));
        drawer.showEntry(new StorageEntry("/storage/USBDISK", "USBDISK"));
        List<?> storage = ((LeftMenuGroup) drawer.menuAdapter.groups.get(drawer.menuAdapter.indexOfGroup(0))).children;
        assertEquals(Arrays.asList("/storage/USBDISK", android.os.Environment.getRootDirectory().getPath(), "/"),
                storage.subList(storage.size() - 3, storage.size()).stream().map(item -> ((LeftMenuItem) item).path).collect(Collectors.toList()));
    }

    @Test
    public void adbHelperListsAFolderOverBinder() throws Exception {
        File folder = new File(app.getFilesDir(), "restricted");
        for (String name : new String[]{"sub/.hidden", "sub/shown", "a.txt"}) {
            new File(folder, name).getParentFile().mkdirs();
            new File(folder, name).createNewFile();
        }
        for (int i = 0; i < 1500; i++) {
            new File(folder, "many/file-with-a-long-name-" + i).getParentFile().mkdirs();
            new File(folder, "many/file-with-a-long-name-" + i).createNewFile();
        }
        IFileService helper = AdbFileService.getInstance();
        assertEquals(1500, parcelled(helper.listFile(folder + "/many")).size());
        List<ParcelableAdbShellFile> files = parcelled(helper.listFile(folder.getPath()));
        assertEquals(3, files.size());
        TypeValueMap count = new TypeValueMap();
        count.put("countChildren", true);
        ParcelableAdbShellFile sub = files.stream().filter(f -> f.name.equals("sub")).findFirst().get();
        assertEquals(1, sub.toFileEntry(null, count).getAttribute("child_count"));
        PrefsUtil.getPreferences(app).edit().putBoolean("key_hidden_files", true).commit();
        assertEquals(2, sub.toFileEntry(null, count).getAttribute("child_count"));
    }

    /** An entry the ADB helper lists carries its modified time, and leaves its folder kind to no later entry. */
    @Test
    public void adbHelperEntryKeepsItsTimeAndKind() {
        ParcelableAdbShellFile folder = new ParcelableAdbShellFile();
        folder.path = "/data/sub";
        folder.isDirectory = true;
        folder.lastModified = 1000L;
        folder.changeTime = 2000L;
        assertEquals(1000L, folder.toFileEntry(null, null).lastModified());
        assertFalse(FileSystem.fromPath("ftp://host/a.txt").getAttributes().directory);
    }

    /** The list as the other side of the binder reads it. */
    private static List<ParcelableAdbShellFile> parcelled(ParceledListSlice slice) {
        Parcel parcel = Parcel.obtain();
        slice.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return ParceledListSlice.CREATOR.createFromParcel(parcel, ParcelableAdbShellFile.class.getClassLoader()).getList();
    }
}
