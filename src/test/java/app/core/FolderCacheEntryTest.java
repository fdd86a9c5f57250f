package app.core;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A folder of the media scanner's folder cache lists its children. */
@RunWith(RobolectricTestRunner.class)
public class FolderCacheEntryTest {

    @Test
    public void fileChildKeepsItsPath() throws Exception {
        File folder = Files.createTempDirectory("cache").toFile();
        File file = new File(folder, "a.txt");
        Files.write(file.toPath(), "abc".getBytes());
        List<FileItem> children = new FolderCacheEntry(new ConcurrentHashMap(), folder.getPath(), 1, 0, 0L).getChildren();
        assertEquals(file.getPath(), children.get(0).getPath());
    }
}
