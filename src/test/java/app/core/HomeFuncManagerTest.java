package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.util.Pair;

import com.vallenix.fileexplorer.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tile catalogue behind the home page and the tools page. */
@RunWith(RobolectricTestRunner.class)
public class HomeFuncManagerTest {

    @Test
    public void catalogueHasFourSections() {
        CommonAppUtils.initIconKeys();
        CommonAppUtils.initIconKeys();
        List<Pair<Integer, List<HomeIconItem>>> sections = HomeFuncManager.funcList;
        int[] sizes = {4, 4, 8, 7};
        assertEquals(4, sections.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(sizes[i], sections.get(i).second.size());
            for (HomeIconItem item : sections.get(i).second) {
                assertNotNull(item);
            }
        }
        assertEquals("gallery://local/buckets/", sections.get(0).second.get(0).path);
        assertEquals("Tools", App.instance.getString(sections.get(2).first));
        assertEquals("tools://", ((HomeIconItem) HomeFuncManager.funcMap.get("all_tools")).path);
    }

    @Test
    public void homeTilesFollowSavedOrder() {
        CommonAppUtils.initIconKeys();
        ArrayList<HomeIconItem> tiles = HomeFuncManager.getHomeFuncs(true);
        assertEquals(16, tiles.size());
        assertEquals("icon_key_image", tiles.get(0).key);
        assertEquals("all_tools", tiles.get(15).key);

        PrefsUtil.getPreferences(App.instance).edit().putString("key_home_func_sort", "wlan,nothing,recycle").commit();
        tiles = HomeFuncManager.getHomeFuncs(false);
        assertEquals(2, tiles.size());
        assertEquals("smb://", tiles.get(0).path);
        assertEquals("recycle://", tiles.get(1).path);

        PrefsUtil.getPreferences(App.instance).edit().putString("key_home_func_sort", "").commit();
        assertEquals(0, HomeFuncManager.getHomeFuncs(true).size());
    }
}
