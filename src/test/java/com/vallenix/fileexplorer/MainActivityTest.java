package com.vallenix.fileexplorer;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The main window starts with the windows saved at the last exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void savedWindowsAreRestored() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("emulated");
        context.getSharedPreferences("cached_windows", Context.MODE_PRIVATE).edit()
                .putString("key_windows", "[{\"key_window_path\":\"/sdcard\"}]").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, activity.getWindowList().size());
        assertEquals("/sdcard", activity.getWindowList().get(0).path);
    }
}
