package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** archive.db remembers where an archive was unpacked and whether that finished. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveDatabaseTest {

    @Test
    public void findsArchiveByPath() {
        ArchiveDatabase db = ArchiveDatabase.getInstance();
        db.execSql("INSERT INTO archive_lists (archive_path, unzip_path, zip_status) VALUES ('/sdcard/a''s.zip', '/tmp/a', 1)");
        db.execSql("INSERT INTO archive_lists (archive_path, unzip_path) VALUES ('/sdcard/b.zip', '/tmp/b')");
        ArchiveRecord a = db.findArchive("/sdcard/a's.zip");
        assertEquals("/tmp/a", a.unzipPath);
        assertTrue(a.extracted);
        assertFalse(db.findArchive("/sdcard/b.zip").extracted);
        assertNull(db.findArchive("/sdcard/c.zip"));
    }
}
