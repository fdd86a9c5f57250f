package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import org.junit.Test;

/** Zip entry rules (name length limit, clones own their extra bytes). */
public class ZipReaderEntryTest {

    @Test
    public void nameLongerThan16BitsIsRefused() {
        try {
            new ZipReaderEntry("x", 70000);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("name length is 70000", e.getMessage());
        }
    }

    @Test
    public void cloneCopiesExtraBytes() {
        ZipReaderEntry entry = new ZipReaderEntry("d/x.txt", 7);
        entry.extra = new byte[]{1, 2};
        ZipReaderEntry copy = (ZipReaderEntry) entry.clone();
        copy.extra[0] = 9;
        assertNotSame(entry.extra, copy.extra);
        assertEquals(1, entry.extra[0]);
        assertEquals("d/x.txt", copy.toString());
    }
}
