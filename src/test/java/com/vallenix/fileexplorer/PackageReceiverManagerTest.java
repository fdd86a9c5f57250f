package com.vallenix.fileexplorer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 71: package change events reach each listener once, while the observed lifecycle lives. */
@RunWith(RobolectricTestRunner.class)
public class PackageReceiverManagerTest {

    @Test
    public void deliversPackageEventsUntilDestroy() {
        List<String> seen = new ArrayList<>();
        PackageReceiverManager.PackageChangeListener listener = intent -> seen.add(intent.getData().getSchemeSpecificPart());
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        ComponentActivity activity = controller.get();
        // The manager is a process-wide singleton: an earlier test's window may still hold it registered.
        PackageReceiverManager.INSTANCE.onDestroy(activity);
        PackageReceiverManager manager = PackageReceiverManager.INSTANCE.init(activity);
        manager.addCallback(listener);
        manager.addCallback(listener);
        activity.getLifecycle().addObserver(manager);

        send(activity, Intent.ACTION_PACKAGE_ADDED, "com.x");
        assertEquals(List.of("com.x"), seen);

        controller.pause().stop();
        send(activity, Intent.ACTION_PACKAGE_REMOVED, "com.y");
        assertEquals(List.of("com.x", "com.y"), seen);

        controller.destroy();
        send(activity, Intent.ACTION_PACKAGE_ADDED, "com.z");
        assertEquals(2, seen.size());
        manager.removeCallback(listener);
    }

    private static void send(ComponentActivity activity, String action, String pkg) {
        activity.getApplicationContext().sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
