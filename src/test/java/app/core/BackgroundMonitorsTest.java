package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.vallenix.access.service.FileObserveService;
import com.vallenix.access.service.FileScanService;
import com.vallenix.access.service.UriObserveService;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.activity.AceFirstActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/** The file observer service and the media change job see the files that appear on the storage. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundMonitorsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final Uri[] OBSERVED = {MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Files.getContentUri("external")};

    @Before
    public void storage() {
        ShadowEnvironment.addExternalDir("emulated");
        // The storage roots and media folders are read once per process; this test's storage is a new one.
        PathUtils.rescanStorages();
        AppUtils2.storageRoots = null;
        AppUtils2.mediaDirectories = null;
        MediaStoreRows.install();
    }

    private void storageAccess(boolean granted) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void observerServiceReportsNewFileToScanner() throws Exception {
        storageAccess(true);
        String download = Environment.getExternalStorageDirectory() + "/Download";
        new File(download).mkdirs();
        FileScanService scanner = Robolectric.buildService(FileScanService.class).create().get();
        Intent scan = new Intent(app, FileScanService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(scan, new ComponentName(app, FileScanService.class), scanner.onBind(scan));
        FileObserveService observer = Robolectric.buildService(FileObserveService.class).create().get();
        assertEquals(1, observer.onStartCommand(new Intent(app, FileObserveService.class), 0, 1));
        for (int i = 0; i < 300 && (observer.messenger == null || shadowOf(app.getContentResolver()).getContentObservers(OBSERVED[3]).isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (Uri uri : OBSERVED) {
            assertEquals(uri.toString(), 1, shadowOf(app.getContentResolver()).getContentObservers(uri).size());
        }

        String path = MediaStoreRows.add(OBSERVED[3], download + "/new.txt").getPath();
        app.getContentResolver().notifyChange(OBSERVED[3], null);
        java.util.Set<String> scanned = ShadowMediaScannerConnection.getSavedPaths();
        for (int i = 0; i < 100 && !scanned.contains(path); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            scanned = ShadowMediaScannerConnection.getSavedPaths();
        }
        assertTrue(scanned.toString(), scanned.contains(path));
    }

    @Test
    public void withoutStorageAccessNothingIsObserved() {
        storageAccess(false);
        FileObserveService observer = Robolectric.buildService(FileObserveService.class).create().get();
        assertEquals(2, observer.onStartCommand(new Intent(app, FileObserveService.class), 0, 1));
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(OBSERVED[3]).isEmpty());
    }

    /** The start schedules the media change job on content://media/, and each run of it schedules it again. */
    @Test
    public void startSchedulesTheMediaJobAndItsRunRenewsIt() throws Exception {
        // A first start of a new process: the permission flow's state and the start's work are process-wide.
        PermissionState.getInstance().state = 0;
        App.initialized = false;
        storageAccess(true);
        app.getSharedPreferences("privacy_prefs", Context.MODE_PRIVATE).edit().putBoolean("key_agree_privacy", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(AceFirstActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        for (int i = 0; i < 1000 && jobs.getPendingJob(2) == null; i++) {
            Thread.sleep(10);
        }
        for (int run = 0; run < 2; run++) {
            JobInfo next = jobs.getPendingJob(2);
            assertEquals(UriObserveService.class.getName(), next.getService().getClassName());
            assertEquals(UriObserveService.MEDIA_URI, next.getTriggerContentUris()[0].getUri());
            jobs.cancelAll();
            UriObserveService job = Robolectric.buildService(UriObserveService.class).create().get();
            assertTrue(job.onStartJob(Shadow.newInstanceOf(JobParameters.class)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
    }
}
