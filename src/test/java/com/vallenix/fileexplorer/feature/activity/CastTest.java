package com.vallenix.fileexplorer.feature.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.ModuleUnavailableException;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.ui.notification.AceNotificationBindService;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.DynamicHolder;
import app.core.NotificationHelper;
import app.core.PlayerManager;

/**
 * The Cast framework finds the app's options (only the device's Cast module is missing here), and
 * the queue the image viewer hands a session (prepareCastMedia) names media server URLs that serve the files.
 */
@RunWith(RobolectricTestRunner.class)
public class CastTest {

    @Test
    public void castQueueUrlsServeTheFiles() throws Exception {
        try {
            CastContext.getSharedInstance(RuntimeEnvironment.getApplication());
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), e.getCause() instanceof ModuleUnavailableException);
        }
        File picture = new File(MediaViewers.folder("DCIM"), "a b.jpg");
        Files.write(picture.toPath(), "picture bytes".getBytes());
        // The main window starts the media server at launch.
        Robolectric.buildActivity(MainActivity.class).setup();

        MediaInfo media = PlayerManager.buildQueueItems(0, Arrays.asList(picture.getPath()))[0].getMedia();
        assertTrue(media.getContentUrl(), media.getContentUrl().matches("http://[0-9.]+:436(09|1[0-3])/.*/DCIM/a%20b\\.jpg"));
        assertEquals("image/jpeg", media.getContentType());
        HttpURLConnection connection = (HttpURLConnection) new URL(media.getContentUrl()).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            assertEquals("picture bytes", new String(in.readAllBytes()));
        }
    }

    /** The cast notification's controls reach the service's receiver: next and previous move 30 s, close takes it away. */
    @Test
    public void notificationControlsSeekAndClose() {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(AceNotificationBindService.class).create();
        PlayerManager manager = PlayerManager.getInstance();
        manager.restore(null, "a.mp3", 60000);
        app.sendBroadcast(new Intent("com.vallenix.action.chromecast.control.next"));
        MediaViewers.idle(1);
        assertEquals(90000, manager.getPosition());
        app.sendBroadcast(new Intent("com.vallenix.action.chromecast.control.preview"));
        MediaViewers.idle(1);
        assertEquals(60000, manager.getPosition());

        NotificationHelper notification = new NotificationHelper(app, true);
        notification.setSmallIcon(android.R.drawable.stat_notify_more);
        notification.notifyUpdate();
        DynamicHolder.getInstance().tertiary = notification;
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).size());
        app.sendBroadcast(new Intent("com.vallenix.action.chromecast.control.close"));
        MediaViewers.idle(1);
        assertEquals(0, shadowOf(notifications).size());
    }
}
