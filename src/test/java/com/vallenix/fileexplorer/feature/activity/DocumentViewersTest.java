package com.vallenix.fileexplorer.feature.activity;

import static com.vallenix.fileexplorer.feature.activity.MediaViewers.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;


import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.vallenix.fileexplorer.feature.markdown.MarkdownViewerActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 49-52: a document tapped in a file list opens in the app's viewer for its type, as picked in the chooser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class DocumentViewersTest {

    /** Writes name into Documents, taps it in the file list and opens the viewer of the app that the chooser offers. */
    static <T extends Activity> T tap(String name, byte[] content, Class<T> viewer) throws Exception {
        File dir = MediaViewers.folder("Documents/" + name.replace('.', '_'));
        Files.write(new File(dir, name).toPath(), content);
        Intent intent = MediaViewers.tapInFileList(dir, 0);
        List<String> offered = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)) {
            offered.add(info.activityInfo.name);
        }
        assertTrue(offered.toString(), offered.contains(viewer.getName()));
        return Robolectric.buildActivity(viewer, new Intent(intent).setClass(RuntimeEnvironment.getApplication(), viewer)).setup().get();
    }

    /** Lets the viewer work until done holds (at most 20 s). */
    static void until(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(1);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void markdownShowsItsTextSearchAndOutline() throws Exception {
        String text = "# Title\n\nfoo bar foo\n\n## Part\n\nbaz\n\n### End\n";
        MarkdownViewerActivity viewer = tap("a.md", text.getBytes(StandardCharsets.UTF_8), MarkdownViewerActivity.class);
        until(() -> viewer.markdownContent.length() > 0);
        assertTrue(viewer.markdownContent.getText().toString().contains("foo bar foo"));
        viewer.toolbar.search.performClick();
        viewer.toolbar.queryEdit.setText("foo");
        viewer.toolbar.queryListener.onQueryTextSubmit("foo");
        idle(10);
        assertEquals(2, viewer.getMatches().size());
        assertEquals("1/2", viewer.toolbar.hintView.getText().toString());
        viewer.toolbar.btnSearchForward.performClick();
        assertEquals("2/2", viewer.toolbar.hintView.getText().toString());
        MediaViewers.screenshot(viewer.getWindow().getDecorView(), "markdown-viewer");

        viewer.toolbar.btnClear.performClick();
        viewer.toolbar.btnOutline.performClick();
        Dialog outline = ShadowDialog.getLatestDialog();
        RecyclerView headings = ((MaterialDialog) outline).getView().getContentLayout().getRecyclerView();
        assertEquals(3, headings.getAdapter().getItemCount());
    }
}
