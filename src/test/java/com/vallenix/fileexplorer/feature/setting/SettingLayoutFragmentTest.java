package com.vallenix.fileexplorer.feature.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.CheckBoxPreference;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Settings › layout reopens the main window on its all-tools tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingLayoutFragmentTest {

    @Test
    public void toolsLayoutOpensAllToolsTab() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        SettingLayoutFragment fragment = new SettingLayoutFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        CheckBoxPreference twoRows = fragment.findPreference("key_toolbar_layout_double");
        twoRows.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(App.instance.getDefaultPreferences().getBoolean("key_toolbar_layout_double", false));

        fragment.findPreference("key_all_tools_layout").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("open_tab_all_tools", started.getStringExtra("action"));
        assertTrue(activity.isFinishing());
    }
}
