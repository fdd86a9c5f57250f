package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.vallenix.fileexplorer.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Jobs 18-24: the library pages, opened from the home tiles and the drawer, over real rows. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String sd;

    @Before
    public void mediaStore() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        sd = Environment.getExternalStorageDirectory().getPath();
        MediaStoreRows.install();
        MediaStoreRows.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sd + "/DCIM/Camera/a.jpg");
        MediaStoreRows.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sd + "/DCIM/Camera/b.jpg");
        MediaStoreRows.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sd + "/Pictures/c.png");
        MediaStoreRows.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, sd + "/Music/one.mp3");
        MediaStoreRows.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, sd + "/Download/two.mp3");
        MediaStoreRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, sd + "/Movies/v1.mp4");
        MediaStoreRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, sd + "/DCIM/Camera/v2.mp4");
    }

    /** The main window with the home page, its tile for path tapped. */
    private MainActivity tapHomeTile(String path) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        HomePage home = (HomePage) main.openPath("#home_page#");
        for (View view : (List<View>) home.section.createViews()) {
            if (view.getTag() instanceof HomeIconItem && path.equals(((HomeIconItem) view.getTag()).path)) {
                view.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(path, main.getCurrentPath());
        return main;
    }

    /** Taps the row of the page's list at position, as laid out on a phone. */
    private static void tapRow(ActivityResultSink page, int position) {
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 1920);
        page.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(ActivityResultSink page) {
        List<String> names = new ArrayList<>();
        for (Object item : page.fileList) {
            names.add(((DataBuffer) item).getName() + (((DataBuffer) item).getExtra("item_count") == null ? "" : " " + ((DataBuffer) item).getExtra("item_count")));
        }
        return names;
    }

    /** Job 18: the Images tile shows the picture folders with their counts; a picture opens in a viewer. */
    @Test
    public void imageTileListsBucketsAndOpensPicture() {
        MainActivity main = tapHomeTile("gallery://local/buckets/");
        ActivityResultSink page = main.getCurrentFragment();
        assertTrue(page instanceof MediaListPage);
        assertEquals(List.of("Camera 2", "Pictures 1"), names(page));

        tapRow(page, 0);
        assertEquals(List.of("a.jpg", "b.jpg"), names(page));
        tapRow(page, 1);
        Intent view = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(sd + "/DCIM/Camera/b.jpg", view.getData().getPath());
        assertEquals("image/jpeg", view.getType());
    }
}
