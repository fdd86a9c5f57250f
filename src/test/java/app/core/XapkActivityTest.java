package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;

import com.caldevia.file.manager.R;
import com.github.selledor.XapkActivity;
import com.vallenix.fileexplorer.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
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
import org.robolectric.shadows.ShadowToast;


/** A package file installed from the file list through the install screen's PackageInstaller session. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class XapkActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity listOf(File dir) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ActivityResultSink page = (ActivityResultSink) main.openPath(dir.getPath());
        for (int i = 0; i < 100 && (page.isLoading() || page.fileList.isEmpty()); i++) {
            idle();
        }
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 1920);
        return main;
    }

    @Test
    public void xapkFromTheSelectionBarInstallsItsSplitApks() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        PathUtils.rescanStorages();
        File dir = new File(Environment.getExternalStorageDirectory(), "a");
        dir.mkdirs();
        File xapk = new File(dir, "game.xapk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(xapk))) {
            for (String name : new String[]{"base.apk", "config.arm64_v8a.apk", "manifest.json"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes());
            }
        }
        MainActivity main = listOf(dir);
        ActivityResultSink page = main.getCurrentPage();
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Menu menu = ((ActionMode) main.selectionPanel.state.actionMode).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (app.getString(R.string.wn).equals(menu.getItem(i).getTitle().toString())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(xapk.getPath(), start.getStringExtra("apk_path"));

        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        XapkActivity installer = Robolectric.buildActivity(XapkActivity.class, start).setup().get();
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.file_name);
        assertEquals("game.xapk", name.getText().toString());
        BrowseTest.shot(ShadowDialog.getLatestDialog().getWindow(), "apk-install");
        PackageInstaller packageInstaller = app.getPackageManager().getPackageInstaller();
        Intent status = null;
        // The system answers on the session's status receiver, which exists once the session is committed.
        for (int i = 0; i < 200 && status == null; i++) {
            idle();
            List<PackageInstaller.SessionInfo> sessions = packageInstaller.getAllSessions();
            if (installer.committed && sessions.size() == 1) {
                try {
                    shadowOf(packageInstaller).setSessionSucceeds(sessions.get(0).getSessionId());
                    status = shadowOf(app).getNextStartedActivity();
                } catch (NullPointerException notCommittedYet) {
                }
            }
        }
        assertNotNull(status);
        List<String> unpacked = Arrays.asList(new File(AppDirs.apkDir + "/tmp/game").list());
        assertTrue(unpacked.containsAll(Arrays.asList("base.apk", "config.arm64_v8a.apk")) && unpacked.size() == 2);

        installer.onNewIntent(status.putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS));
        assertEquals(app.getString(R.string.amg), ShadowToast.getTextOfLatestToast());
        assertTrue(installer.isFinishing());
    }
}
