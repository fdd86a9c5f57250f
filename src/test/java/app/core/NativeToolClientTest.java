package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.caldevia.file.manager.R;
import android.widget.Switch;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileprovider.error.NativeFileProviderException;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Root mode and the native helper tool on the loopback port of the setting. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class NativeToolClientTest {

    private static NativeToolServer tool(int version) throws Exception {
        NativeToolServer tool = NativeToolServer.start(0, version);
        PrefsUtil.getPreferences(App.instance).edit().putInt("key_native_tool_port", tool.getPort()).commit();
        return tool;
    }

    @Test
    public void drawerRootSwitchGoesBackOffWithoutRoot() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DrawerLayout) main.rootView).openDrawer(main.drawerHelper.startPanel, false);
        ExpandableListView list = main.navigationMenu.listView;
        list.expandGroup(main.navigationMenu.menuAdapter.indexOfGroup(4));
        StorageSourcesTest.shot(main.getWindow().getDecorView(), "drawer-tools");
        Switch root = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof LinearLayout && ((LinearLayout) row).getChildAt(1) instanceof Switch
                    && ((TextView) ((LinearLayout) row).getChildAt(0)).getText().equals(main.getText(R.string.ta))) {
                root = (Switch) ((LinearLayout) row).getChildAt(1);
            }
        }
        root.performClick();
        Switch rootSwitch = root;
        StorageSourcesTest.settle(() -> !rootSwitch.isChecked());
        assertFalse(PrefsUtil.getPreferences(App.instance).getBoolean("key_root_enable", false));
    }

    @Test
    public void talksToTheRunningTool() throws Exception {
        NativeToolServer tool = tool(NativeToolServer.VERSION);
        File file = File.createTempFile("tool", ".txt");
        assertTrue(NativeToolClient.verifyFileAccess(file.getParent() + "//x/../" + file.getName()));
        try {
            NativeToolClient.verifyFileAccess(file.getPath() + ".gone");
            throw new AssertionError("a missing file must throw");
        } catch (NativeFileProviderException e) {
            assertEquals(DialogFactory.errorMessage(2), e.getMessage());
        }
        tool.close();
        // another version is a tool to restart, which needs root
        tool = tool(1);
        assertNull(NativeToolClient.connectToNativeTool(false));
        tool.close();
    }
}
