package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.caldevia.file.manager.R;
import com.github.bravotix.AceStorageService;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;
import com.vallenix.fileexplorer.ui.notification.AceNotificationBindService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowService;

/** Job 69: the storage notification switched in Settings; the operation notifications' foreground slot. */
@RunWith(RobolectricTestRunner.class)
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
        SettingsFragment2 page = (SettingsFragment2) screen.getSupportFragmentManager().findFragmentById(R.id.container);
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
}
