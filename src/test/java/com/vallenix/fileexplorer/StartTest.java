package com.vallenix.fileexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.feature.activity.AceFirstActivity;

import java.io.File;
import java.time.Duration;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.core.BrowserTab;
import app.core.HomePage;
import app.core.PermissionState;
import app.core.PrefsManager;

/**
 * The splash started as Android's launcher starts it, the storage and notification
 * permission gate, and the main window's launch routing and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final int LAUNCH_FLAGS = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // The permission flow's state and the launch counter are process-wide and outlive a test
        // in Robolectric's sandbox: each test starts as the first launch of a new process.
        PermissionState.getInstance().state = 0;
        // A device always has its primary external storage; Robolectric's has none until added.
        ShadowEnvironment.addExternalDir("emulated");
        PrefsManager.getInstance().prefs.edit().putInt("key_main_launch_times", 0).commit();
        // The privacy consent of the first run was given.
        app.getSharedPreferences("privacy_prefs", Context.MODE_PRIVATE).edit().putBoolean("key_agree_privacy", true).commit();
    }

    /** All-files access (what storage access means from Android 11 on) is an app-op. */
    private void storageAccess(boolean granted) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, AceFirstActivity.class);
    }

    private Intent startedAfterSplash(Activity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchOpensMainWindow() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AceFirstActivity splash = Robolectric.buildActivity(AceFirstActivity.class, launcher()).setup().get();
        Intent main = startedAfterSplash(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("show_app", main.getStringExtra("splash"));
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags() & LAUNCH_FLAGS);
        assertTrue(splash.isFinishing());
        assertEquals(1, PermissionState.getInstance().state);
        assertTrue(ShadowLog.getLogsForTag("AceEvent").stream().anyMatch(log -> "first_act_from=launch".equals(log.msg)));
        // With no saved windows the main window starts on the home page.
        assertTrue(Robolectric.buildActivity(MainActivity.class, main).setup().get().currentPage() instanceof HomePage);
    }

    @Test
    public void extraBundleReachesMainWindow() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Bundle extras = new Bundle();
        extras.putString("action", "open_tab_recycle");
        AceFirstActivity splash = Robolectric.buildActivity(AceFirstActivity.class,
                launcher().putExtra("key_extra_bundle", extras)).setup().get();
        Intent main = startedAfterSplash(splash);
        assertEquals("open_tab_recycle", main.getStringExtra("action"));
        assertNull(main.getStringExtra("splash"));
        assertEquals(LAUNCH_FLAGS, main.getFlags() & LAUNCH_FLAGS);
    }

    /** A screen without storage access sends the user to the permission screen and comes back recreated. */
    @Test
    public void screenWithoutStorageAsksThePermissionScreen() {
        storageAccess(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        ShadowActivity.IntentForResult request = shadowOf(first).peekNextStartedActivityForResult();
        assertEquals(4148, request.requestCode);
        assertEquals("com.action.permission.ace.need", request.intent.getAction());
        assertEquals("key_permission", request.intent.getStringExtra("key_from"));
        assertEquals(AceFirstActivity.class.getName(),
                app.getPackageManager().resolveActivity(request.intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        storageAccess(true);
        shadowOf(first).receiveResult(request.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, controller.get());
    }

    /** The permission screen asks, and once access is given it only answers its caller. */
    @Test
    public void permissionScreenAnswersItsCaller() {
        storageAccess(false);
        Intent asked = new Intent("com.action.permission.ace.need").setPackage(app.getPackageName())
                .putExtra("key_from", "key_permission").setClass(app, AceFirstActivity.class);
        ActivityController<AceFirstActivity> controller = Robolectric.buildActivity(AceFirstActivity.class, asked).setup();
        AceFirstActivity screen = controller.get();
        assertTrue(screen.permissionDialog.isShowing());
        assertFalse(screen.isFinishing());

        storageAccess(true);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        controller.pause().resume();
        assertFalse(screen.permissionDialog != null && screen.permissionDialog.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertNull(startedAfterSplash(screen));
    }

    /** With storage granted, POST_NOTIFICATIONS (API 33+) is asked once, then the start goes on. */
    @Test
    public void notificationPermissionIsAskedOnce() {
        ActivityController<AceFirstActivity> controller = Robolectric.buildActivity(AceFirstActivity.class, launcher()).setup();
        AceFirstActivity splash = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(105, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        assertEquals(0, PermissionState.getInstance().state);

        splash.onRequestPermissionsResult(105, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(app.getSharedPreferences("prefs_runtime", Context.MODE_PRIVATE).getBoolean("key_has_req_post_notification_perm", false));
        controller.pause().resume();
        assertSame(request, shadowOf(splash).getLastRequestedPermission());
        assertEquals(1, PermissionState.getInstance().state);
        assertEquals(MainActivity.class.getName(), startedAfterSplash(splash).getComponent().getClassName());
    }

    /** The recycle-bin launch action opens recycle://, listing the deleted entries, and that window is saved at exit. */
    @Test
    public void recycleBinLaunchAndExit() throws Exception {
        File deleted = new File(Environment.getExternalStorageDirectory(), ".expp/recycle/1700/a.txt");
        assertTrue(deleted.getParentFile().mkdirs() && deleted.createNewFile());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().setClass(app, MainActivity.class).putExtra("action", "open_tab_recycle")).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("recycle://", main.getCurrentPath());
        assertEquals(1, main.getCurrentFragment().fileList.size());

        main.finish();
        controller.pause().stop().destroy();
        JSONArray saved = new JSONArray(app.getSharedPreferences("cached_windows", Context.MODE_PRIVATE).getString("key_windows", null));
        assertEquals(1, saved.length());
        assertEquals("recycle://", saved.getJSONObject(0).getString("key_window_path"));
    }

    @Test
    public void viewDownloadsOpensDownloadFolder() {
        Intent downloads = new Intent("android.intent.action.VIEW_DOWNLOADS").setPackage(app.getPackageName());
        assertNotNull(app.getPackageManager().resolveActivity(downloads, PackageManager.MATCH_DEFAULT_ONLY));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, downloads.setClass(app, MainActivity.class)).setup().get();
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), main.getCurrentPath());
    }

    /** A window's tab shows its page by the name the app gives it, not its virtual path; a web page by its title. */
    @Test
    public void tabShowsThePageName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openPath("tools://", false);
        TextView tab = main.tabBar.tabStrip.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.txt_name);
        assertEquals(app.getString(R.string.bm), tab.getText().toString());
        BrowserTab web = (BrowserTab) main.openPath("https://example.com/a.html", false);
        web.updateTitle("Example");
        assertEquals("Example", tab.getText().toString());
    }
}
