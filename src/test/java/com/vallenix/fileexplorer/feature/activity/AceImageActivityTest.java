package com.vallenix.fileexplorer.feature.activity;

import static com.vallenix.fileexplorer.feature.activity.MediaViewers.click;
import static com.vallenix.fileexplorer.feature.activity.MediaViewers.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.fileexplorer.feature.image.gallery.RemoteSerialImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.core.FileSystem;

/** A picture tapped in a file list opens in the image viewer, with its folder's pictures and menu; a closed viewer leaves the picture cache working. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class AceImageActivityTest {

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getView().getButtonsLayout().getActionButtons()[0].performClick();
    }

    private static void menu(AceImageActivity viewer, String entry) {
        viewer.menuButton.performClick();
        click(viewer.menuScrollView.menuHolder.contentLayout, entry);
    }

    @Test
    public void tappedPictureShowsWithItsFolder() throws Exception {
        File dir = MediaViewers.folder("DCIM");
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            picture.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "abc".charAt(i) + ".jpg"))) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        AceImageActivity viewer = (AceImageActivity) MediaViewers.open(MediaViewers.tapInFileList(dir, 1));
        assertTrue(viewer instanceof AceRemoteImageActivity);
        idle(30);
        assertEquals("2 / 3", viewer.dirText.getText().toString());
        assertEquals("b.jpg", viewer.nameText.getText().toString());
        MediaViewers.screenshot(viewer.getWindow().getDecorView(), "image-viewer");

        // Slideshow at 1 s: the next picture after 1 s and the 800 ms turn; the show ends at the last.
        menu(viewer, "Slideshow");
        confirm();
        idle(17);
        assertEquals("2 / 3", viewer.dirText.getText().toString());
        idle(10);
        assertEquals("3 / 3", viewer.dirText.getText().toString());
        idle(20);
        assertFalse(viewer.viewerController.playing);

        // Each property's value stands beside its label.
        menu(viewer, "Properties");
        idle(5);
        android.widget.TextView size = ShadowDialog.getLatestDialog().findViewById(com.caldevia.file.manager.R.id.details_file_size_value);
        assertEquals("Size", ((android.widget.TextView) ((android.view.ViewGroup) size.getParent()).getChildAt(0)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        menu(viewer, "Rotate");
        idle(2);
        View page = ((RecyclerView) viewer.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(viewer.currentIndex).itemView;
        assertEquals(90f, page.getRotation(), 0f);

        menu(viewer, "Delete");
        confirm();
        idle(10);
        assertFalse(new File(dir, "c.jpg").exists());
        assertEquals("2 / 2", viewer.dirText.getText().toString());
        assertEquals("b.jpg", viewer.nameText.getText().toString());
    }

    /** The viewer closes, and leaves the remote-picture cache working for the next one: a picture still copies in. */
    @Test
    public void closedViewerLeavesPictureCacheWorking() throws Exception {
        File dir = MediaViewers.folder("Pictures");
        File picture = new File(dir, "remote.jpg");
        Files.write(picture.toPath(), "picture bytes".getBytes());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(picture)).setClass(RuntimeEnvironment.getApplication(), AceImageActivity.class);
        Robolectric.buildActivity(AceImageActivity.class, intent).setup().pause().stop().destroy();

        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "remote.jpg");
        File loaded = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                RemoteSerialImageLoader.Companion.cacheImageToLocalBlockingTask(cache, picture.getPath(), FileSystem.getInstance(), continuation));
        assertEquals(cache, loaded);
        assertEquals("picture bytes", new String(Files.readAllBytes(cache.toPath())));
    }
}
