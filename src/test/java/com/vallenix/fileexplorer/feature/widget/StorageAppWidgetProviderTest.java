package com.vallenix.fileexplorer.feature.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.WidgetAddActivity;
import com.vallenix.fileexplorer.feature.activity.WidgetAddGuideActivity;

import app.core.LeftMenuAdapter;
import app.core.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/** The storage widget keeps its enabled flag, shows used / total storage and confirms a pin; the widget screen pins one. */
@RunWith(RobolectricTestRunner.class)
public class StorageAppWidgetProviderTest {

    @Test
    public void placedWidgetShowsStorageAndFlags() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StorageAppWidgetProvider provider = new StorageAppWidgetProvider();
        provider.onEnabled(context);
        assertTrue(PrefsManager.getInstance().prefs.getBoolean("key_storage_widget_enable", false));

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(StorageAppWidgetProvider.class, R.layout.appwidget_device_storage);
        TextView text = widgets.getViewFor(id).findViewById(R.id.widget_storage_text);
        for (int i = 0; i < 200 && !text.getText().toString().contains(" / "); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            text = widgets.getViewFor(id).findViewById(R.id.widget_storage_text);
        }
        assertTrue(text.getText().toString(), text.getText().toString().matches(".+ / .+"));

        provider.onReceive(context, new Intent("action_auto_add_widget"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.am7), ShadowToast.getTextOfLatestToast());

        provider.onDisabled(context);
        assertFalse(PrefsManager.getInstance().prefs.getBoolean("key_storage_widget_enable", true));
    }

    /** The drawer's widgets entry opens the widget screen and loses its red dot for good. */
    @Test
    public void widgetScreenPinsDashboard() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LeftMenuAdapter menu = main.navigationMenu.menuAdapter;
        View row = menu.getGroupView(menu.indexOfGroup(7), false, null, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.v_red_dot).getVisibility());
        row.performClick();
        assertEquals(View.GONE, row.findViewById(R.id.v_red_dot).getVisibility());
        assertEquals(View.GONE, menu.getGroupView(menu.indexOfGroup(7), false, null, null).findViewById(R.id.v_red_dot).getVisibility());
        WidgetAddActivity screen = Robolectric.buildActivity(WidgetAddActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        widgets.setRequestPinAppWidgetSupported(false);
        screen.findViewById(R.id.tv_widget_layout_dashboard_add).performClick();
        assertEquals(context.getString(R.string.dj), ShadowToast.getTextOfLatestToast());

        widgets.setRequestPinAppWidgetSupported(true);
        screen.findViewById(R.id.tv_widget_layout_dashboard_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new android.content.ComponentName(context, DashboardAppWidgetProvider.class)).length);
        assertEquals(context.getString(R.string.am7), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.tv_widget_tutorial).performClick();
        assertEquals(WidgetAddGuideActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
