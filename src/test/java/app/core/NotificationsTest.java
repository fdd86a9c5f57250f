package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.caldevia.file.manager.R;
import com.github.bravotix.AceStorageService;
import com.github.bravotix.NotifyScene;
import com.github.lorvono.space.AceTrashCleanActivity;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.PackageReceiverManager;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;
import com.vallenix.fileexplorer.ui.notification.AceNotificationBindService;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowService;

/** The storage notification switched in Settings; the operation notifications' foreground slot; the cleaner/analysis reminders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storageNotificationFollowsItsSetting() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LeftMenuAdapter menu = main.navigationMenu.menuAdapter;
        menu.getGroupView(menu.indexOfGroup(9), false, null, null).performClick();
        AceSettingActivity screen = Robolectric.buildActivity(AceSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((SettingsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container)).findPreference("key_pref_notification").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationSettingsFragment page = (NotificationSettingsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

        page.findPreference("key_show_sd_notification").performClick();
        assertEquals(AceStorageService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        page.findPreference("key_show_sd_notification").performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(AceStorageService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(AceStorageService.class, start).create().startCommand(0, 1);
        Notification shown = null;
        for (int i = 0; i < 300 && shown == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            shown = notifications.getNotification(36230413);
        }
        assertNotNull(shown);
    }

    @Test
    public void taskNotificationsHoldTheForegroundSlotThenStop() {
        AceNotificationBindService service = Robolectric.buildService(AceNotificationBindService.class).create().get();
        NotificationBinder binder = (NotificationBinder) service.onBind(new Intent());
        ShadowService shadow = shadowOf(binder.service);
        assertEquals(16146277, shadow.getLastForegroundNotificationId());

        Notification copy = new Notification.Builder(app, "notification_file").setSmallIcon(R.drawable.ic_baseline_sync_24).build();
        service.postNotification(copy, 1);
        service.postNotification(copy, 2);
        assertEquals(1, shadow.getLastForegroundNotificationId());
        service.cancelNotificationById(1);
        assertEquals(16146277, shadow.getLastForegroundNotificationId());
        service.cancelNotificationById(2);
        assertFalse(shadow.isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shadow.isStoppedBySelf());
    }

    /** Sends the broadcast, then waits for the reminder whose tap opens the screen. */
    private Notification reminder(Intent broadcast, Class screen) throws Exception {
        app.sendBroadcast(broadcast);
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Notification shown = notifications.getNotification(39560000);
            if (shown != null && shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName().equals(screen.getName())) {
                return shown;
            }
        }
        return null;
    }

    private MainActivity startWithNewFile() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        try (FileOutputStream out = new FileOutputStream(new java.io.File(Environment.getExternalStorageDirectory(), "new.txt"))) {
            out.write(new byte[2048]);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The package receiver is a process-wide singleton: an earlier test's window may still hold it registered.
        PackageReceiverManager.INSTANCE.onDestroy(main);
        PackageReceiverManager.INSTANCE.onStart(main);
        return main;
    }

    @Test
    public void remindersOpenTheAnalysisAndTheCleaner() throws Exception {
        startWithNewFile();
        Intent install = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.x"));
        Intent open = shadowOf(reminder(install, AceAnalyzeActivity.class).contentIntent).getSavedIntent();
        BrowseTest.shot(Robolectric.buildActivity(AceAnalyzeActivity.class, open).setup().get().getWindow(), "reminder-analysis");

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4000;
        memory.availMem = 1000;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        assertNotNull(reminder(new Intent(Intent.ACTION_USER_PRESENT), AceTrashCleanActivity.class));
    }

    @Test
    public void reminderSwitchedOffInSettingsIsNotShown() throws Exception {
        startWithNewFile();
        AceSettingActivity screen = Robolectric.buildActivity(AceSettingActivity.class).setup().get();
        ((SettingsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container)).findPreference("key_pref_notification").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((NotificationSettingsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container)).findPreference("key_sys_optimize_notification").performClick();
        assertEquals(null, reminder(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.x")), AceAnalyzeActivity.class));
        // The reminder was made and counted as shown, but the switch kept it from the notification bar.
        assertTrue(app.getSharedPreferences("scene_prefs", 0).getLong("analysislast_show_time", 0) > 0);
    }

    @Test
    public void reminderRulesDayIntervalAndMemoryUse() {
        CleanerNotificationItem analysis = new CleanerNotificationItem(app, 0);
        assertTrue(analysis.isEnabled());
        new MultiCallbackHandler((com.vallenix.fileexplorer.App) app).recordShow(NotifyScene.SCENE_ANALYSIS);
        assertFalse(analysis.isEnabled());
        assertTrue(new CleanerNotificationItem(app, 1).isEnabled());

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4000;
        memory.availMem = 1000;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        CleanupNotificationTask lowMemory = new CleanupNotificationTask(app, 3);
        assertTrue(lowMemory.isAvailable());
        assertEquals("25% of memory is free", lowMemory.getText().toString());
        memory.availMem = 1640;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        assertFalse(new CleanupNotificationTask(app, 3).isAvailable());
    }
}
