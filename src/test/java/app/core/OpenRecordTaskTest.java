package app.core;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The open-with chooser records each choice per extension in openRecomm.db. */
@RunWith(RobolectricTestRunner.class)
public class OpenRecordTaskTest {

    @Test
    public void recordsEveryChoice() {
        RecommDbHelper helper = RecommDbHelper.INSTANCE;
        new OpenRecordTask(helper, "com.x", "com.x.View", "pdf", 1).run();
        new OpenRecordTask(helper, "com.x", "com.x.View", "pdf", 2).run();
        helper.open();
        Cursor cursor = helper.database.rawQuery("SELECT max(count) FROM openRecCount WHERE extension = ?", new String[]{"pdf"});
        cursor.moveToFirst();
        assertEquals(2, cursor.getInt(0));
        cursor.close();
        helper.closeDatabase();
    }
}
