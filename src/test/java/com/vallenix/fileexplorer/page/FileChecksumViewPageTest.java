package com.vallenix.fileexplorer.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caldevia.file.manager.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The checksum page of the properties dialog. */
@RunWith(RobolectricTestRunner.class)
public class FileChecksumViewPageTest {

    private FileChecksumViewPage run(String path) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FileChecksumViewPage page = new FileChecksumViewPage(context, new FrameLayout(context), true);
        page.filePath = path;
        page.md5View = new TextView(context);
        page.sha1View = new TextView(context);
        page.sha256View = new TextView(context);
        page.calculateChecksum();
        for (int i = 0; i < 500 && !page.calculation.isCompleted(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(page.calculation.isCompleted());
        return page;
    }

    @Test
    public void showsDigestsOfFile() throws Exception {
        File file = File.createTempFile("hello", ".txt");
        Files.write(file.toPath(), "hello".getBytes("UTF-8"));
        FileChecksumViewPage page = run(file.getPath());
        assertEquals("5d41402abc4b2a76b9719d911017c592", page.md5View.getText().toString());
        assertEquals("aaf4c61ddcc5e8a2dabede0f3b482cd9aea9434d", page.sha1View.getText().toString());
        assertEquals("2cf24dba5fb0a30e26e83b2ac5b9e29e1b161e5c1fa7425e73043362938b9824", page.sha256View.getText().toString());
    }

    @Test
    public void unreadableFileShowsFailureInAllViews() throws Exception {
        FileChecksumViewPage page = run("/no/such/file");
        String failure = page.context.getString(R.string.fl);
        assertEquals(failure, page.md5View.getText().toString());
        assertEquals(failure, page.sha1View.getText().toString());
        assertEquals(failure, page.sha256View.getText().toString());
    }
}
