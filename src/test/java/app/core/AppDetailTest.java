package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;
import com.google.android.material.tabs.TabLayout;
import com.vallenix.apk.libchecker.BaseDetailFragment;
import com.vallenix.apk.libchecker.ListUpdaterKt;
import com.vallenix.apk.libchecker.NativeLibFragment;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceAppDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** An app's details from the apps page, and an APK file's from another app's VIEW intent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void layout(android.app.Activity activity) throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The rows of the tab's list now shown. */
    private static String rows(AceAppDetailActivity screen) throws InterruptedException {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 100 && rows.length() == 0; i++) {
            layout(screen);
            BaseDetailFragment tab = (BaseDetailFragment) screen.getSupportFragmentManager().findFragmentByTag("f" + screen.viewpager.getCurrentItem());
            RecyclerView list = tab == null ? null : tab.recyclerView;
            for (int row = 0; list != null && row < list.getChildCount(); row++) {
                rows.append(((TextView) list.getChildAt(row).findViewById(R.id.title)).getText()).append(' ')
                        .append(((TextView) list.getChildAt(row).findViewById(R.id.detail)).getText()).append(';');
            }
        }
        return rows.toString();
    }

    private PackageInfo example(File apk, String... abis) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String abi : abis) {
                zip.putNextEntry(new ZipEntry("lib/" + abi + "/libx.so"));
                zip.write(new byte[2048]);
            }
        }
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.app";
        info.versionName = "1.2";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.nonLocalizedLabel = "Example";
        ActivityInfo activity = new ActivityInfo();
        activity.name = "com.example.app.MainActivity";
        activity.packageName = info.packageName;
        activity.applicationInfo = info.applicationInfo;
        info.activities = new ActivityInfo[]{activity};
        info.requestedPermissions = new String[]{"android.permission.INTERNET"};
        return info;
    }

    @Test
    public void appFromTheAppsPageAndApkFileShowTheirParts() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        File apk = new File(app.getCacheDir(), "example.apk");
        shadowOf(app.getPackageManager()).installPackage(example(apk, "arm64-v8a", "armeabi-v7a"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ActivityResultSink page = (ActivityResultSink) main.openPath("app://");
        int row = -1;
        for (int i = 0; i < 100 && row < 0; i++) {
            layout(main);
            for (int j = 0; j < page.fileList.size(); j++) {
                row = "com.example.app".equals(((SmbDirectoryItem) page.fileList.get(j)).packageName) ? j : row;
            }
        }
        page.recyclerView.scrollToPosition(row);
        layout(main);
        page.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals("package:com.example.app", details.getDataString());

        AceAppDetailActivity screen = Robolectric.buildActivity(AceAppDetailActivity.class, details).setup().get();
        assertEquals("com.example.app.MainActivity ;", rows(screen));
        assertEquals("Example", screen.appInfoView.tvAppName.getText().toString());
        assertEquals(6, screen.tabLayout.getTabCount());
        assertEquals(app.getString(R.string.ps, "1"), screen.tvComponentCount.getText().toString());
        BrowseTest.shot(screen.getWindow(), "app-details");
        screen.tabLayout.getTabAt(1).select();
        rows(screen);
        TabLayout abis = ((NativeLibFragment) screen.getSupportFragmentManager().findFragmentByTag("f1")).tabLayout;
        for (int i = 0; i < 100 && abis.getSelectedTabPosition() < 0; i++) {
            layout(screen);
        }
        assertEquals(View.VISIBLE, abis.getVisibility());
        assertEquals("arm64-v8a armeabi-v7a", abis.getTabAt(0).getText() + " " + abis.getTabAt(1).getText());
        String abi = abis.getTabAt(abis.getSelectedTabPosition()).getText().toString();
        assertEquals(abi + "/libx.so 2 KB;", rows(screen));
        abis.getTabAt(1 - abis.getSelectedTabPosition()).select();
        assertTrue(rows(screen).matches("arm.*/libx.so 2 KB;") && !rows(screen).startsWith(abi));
        BrowseTest.shot(screen.getWindow(), "app-details-abis");

        File one = new File(app.getCacheDir(), "one.apk");
        PackageInfo x86 = example(one, "x86");
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(one), "application/vnd.android.package-archive");
        assertTrue(app.getPackageManager().queryIntentActivities(view, 0).stream().anyMatch(r -> AceAppDetailActivity.class.getName().equals(r.activityInfo.name)));
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(one.getPath(), x86);
        AceAppDetailActivity file = Robolectric.buildActivity(AceAppDetailActivity.class, view.setClass(app, AceAppDetailActivity.class)).setup().get();
        assertEquals("com.example.app", file.appInfoView.tvPackageName.getText().toString());
        file.tabLayout.getTabAt(1).select();
        assertEquals("x86/libx.so 2 KB;", rows(file));
        assertEquals(View.GONE, ((NativeLibFragment) file.getSupportFragmentManager().findFragmentByTag("f1")).tabLayout.getVisibility());
    }

    /** An empty library list after a full one leaves no library rows behind. */
    @Test
    public void emptyLibraryListClearsTheRows() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        File one = new File(app.getCacheDir(), "one.apk");
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(one.getPath(), example(one, "x86"));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(one), "application/vnd.android.package-archive");
        AceAppDetailActivity file = Robolectric.buildActivity(AceAppDetailActivity.class, view.setClass(app, AceAppDetailActivity.class)).setup().get();
        file.tabLayout.getTabAt(1).select();
        assertEquals("x86/libx.so 2 KB;", rows(file));
        NativeLibFragment libs = (NativeLibFragment) file.getSupportFragmentManager().findFragmentByTag("f1");
        ListUpdaterKt.updateList(libs, Collections.emptyList());
        assertEquals(0, libs.adapter.getItemCount());
    }

    /** An APK's properties, from its row in a file list, show the MD5 of its signing certificate. */
    @Test
    public void apkPropertiesShowTheSignatureMd5() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        PathUtils.rescanStorages();
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "apks");
        dir.mkdirs();
        File apk = new File(dir, "signed.apk");
        PackageInfo info = example(apk);
        byte[] certificate = "a signing certificate".getBytes();
        info.signatures = new Signature[]{new Signature(certificate)};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ActivityResultSink page = (ActivityResultSink) main.openPath(dir.getPath());
        BrowseTest.row(page, "signed.apk").performLongClick();
        BrowseTest.action(main, R.string.is);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.md_text_message);
        for (int i = 0; i < 100 && !text.getText().toString().contains("MD5"); i++) {
            layout(main);
        }
        BrowseTest.shot(dialog.getWindow(), "apk-signature-md5");
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(certificate)) {
            md5.append(String.format("%02x", b));
        }
        assertTrue(text.getText().toString().endsWith("\nSignature MD5: " + md5));
    }
}
