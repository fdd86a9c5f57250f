package com.vallenix.fileexplorer.feature.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vallenix.fileexplorer.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import app.core.ActivityResultSink;

/** What the media viewers' tests share: a storage folder, a tap in its file list, the viewer that answers. */
final class MediaViewers {
    private MediaViewers() {
    }

    static File folder(String name) {
        ShadowEnvironment.addExternalDir("emulated");
        // The storage roots are read once a process; Robolectric's sandbox outlives a test.
        app.core.PathUtils.rescanStorages();
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        dir.mkdirs();
        return dir;
    }

    /** Taps the entry at position in the main window's list of dir; answers the VIEW intent the app sends. */
    static Intent tapInFileList(File dir, int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.openPath(dir.getPath());
        idle(10);
        ActivityResultSink page = main.getCurrentFragment();
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 1920);
        page.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Starts the app's activity that answers intent, as the chooser would. */
    static Activity open(Intent intent) throws Exception {
        List<ResolveInfo> infos = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        // The transfer screen also takes any content uri; the viewer is the other one
        infos.removeIf(info -> info.activityInfo.name.equals(AceFileTransferActivity.class.getName()));
        assertEquals(1, infos.size());
        Intent explicit = new Intent(intent).setClassName(RuntimeEnvironment.getApplication(), infos.get(0).activityInfo.name);
        return Robolectric.buildActivity(Class.forName(infos.get(0).activityInfo.name).asSubclass(Activity.class), explicit).setup().get();
    }

    /** Lets the main looper and the app's worker threads run for steps tenths of a second. */
    static void idle(int steps) {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Draws a window (its decor view) at a phone's size into target/name.png (needs GraphicsMode NATIVE). */
    static void screenshot(View root, String name) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2160);
        Bitmap shot = Bitmap.createBitmap(1080, 2160, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Clicks the row of a menu panel or list that shows label. */
    static void click(android.view.ViewGroup rows, String label) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof TextView && label.contentEquals(((TextView) row).getText())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }
}
