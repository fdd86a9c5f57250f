package com.vallenix.fileexplorer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import app.core.ActivityResultSink;
import app.core.DataBuffer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Package change events reach each listener once, while the observed lifecycle lives; the apps page follows them. */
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

    @Test
    public void installedAppJoinsAppsPage() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated");
        Intent show = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("action", "show_app");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, show).setup().get();
        PackageReceiverManager.INSTANCE.onDestroy(main);
        PackageReceiverManager.INSTANCE.onStart(main);
        ActivityResultSink page = main.getCurrentFragment();
        assertEquals(List.of(), appNames(page, 0));

        PackageInfo info = new PackageInfo();
        info.packageName = "com.test.fresh";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = "/data/app/com.test.fresh/base.apk";
        info.applicationInfo.nonLocalizedLabel = "Fresh";
        shadowOf(main.getPackageManager()).installPackage(info);
        send(main, Intent.ACTION_PACKAGE_ADDED, "com.test.fresh");
        send(main, Intent.ACTION_PACKAGE_ADDED, "com.test.fresh");
        assertEquals(List.of("Fresh"), appNames(page, 1));
    }

    /** The page's apps other than this program, once its background load holds count of them. */
    private static List<String> appNames(ActivityResultSink page, int count) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 250 && names.size() != count | page.isLoading(); i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
            names.clear();
            for (Object item : page.fileList == null ? List.of() : page.fileList) {
                if (!"My Files".equals(((DataBuffer) item).getName())) {
                    names.add(((DataBuffer) item).getName());
                }
            }
        }
        return names;
    }
}
