package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.vallenix.fileexplorer.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/** Jobs 9-17: browsing and the file operations of the main window's file lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BrowseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File dir;

    @Before
    public void folder() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        dir = new File(Environment.getExternalStorageDirectory(), "t");
        new File(dir, "c").mkdirs();
        for (String name : new String[]{"b.txt", "A.txt", ".hidden"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(name.getBytes());
            }
        }
    }

    static void shot(android.app.Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1233, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2673, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1233, 2673);
        Bitmap bitmap = Bitmap.createBitmap(1233, 2673, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private MainActivity mainWindow() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
    }

    private static List<String> names(ActivityResultSink page) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (Object item : page.fileList) {
            names.add(((DataBuffer) item).getName());
        }
        return names;
    }

    private static void layout(MainActivity main) {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Job 9: folders first, then files by name; hidden files once shown; back returns to the scrolled place. */
    @Test
    public void browseFolder() throws Exception {
        MainActivity main = mainWindow();
        ActivityResultSink page = (ActivityResultSink) main.openPath(dir.getPath());
        assertEquals(Arrays.asList("c", "A.txt", "b.txt"), names(page));
        shot(main, "job9-list");
        new SettingsCheckedListener(1).onCheckedChanged(null, true);
        assertEquals(Arrays.asList("c", ".hidden", "A.txt", "b.txt"), names(page));

        for (int i = 10; i < 50; i++) {
            new File(dir, "d" + i).mkdir();
        }
        page.refreshList(true);
        names(page);
        layout(main);
        page.recyclerView.scrollToPosition(40);
        layout(main);
        int first = page.layoutManager.findFirstVisibleItemPosition();
        assertTrue(first > 20);
        page.recyclerView.findViewHolderForAdapterPosition(first).itemView.performClick();
        assertEquals(new File(dir, "d" + (first + 9)).getPath(), page.getCurrentPath());
        main.getOnBackPressedDispatcher().onBackPressed();
        names(page);
        layout(main);
        assertEquals(dir.getPath(), page.getCurrentPath());
        shot(main, "job9-back");
        assertEquals(first, page.layoutManager.findFirstVisibleItemPosition(), 1);
    }
}
