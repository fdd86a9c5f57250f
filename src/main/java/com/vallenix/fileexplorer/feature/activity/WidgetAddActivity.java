/*
 * Offers two home-screen widgets and asks the launcher to pin one when its add button is tapped;
 * the screen also has a back button and a tutorial link. requestPinWidget checks the API level and
 * launcher support. It builds a broadcast to the widget provider as the result callback, plus a
 * RemoteViews preview. It shows a toast when pinning is unavailable or the request is refused.
 * applyTheme picks a dark or light style from the current theme setting.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.vallenix.fileexplorer.base.BaseActivity;
import com.vallenix.fileexplorer.feature.widget.DashboardAppWidgetProvider;
import com.vallenix.fileexplorer.feature.widget.StorageAppWidgetProvider;
import com.caldevia.file.manager.R;

import java.util.HashSet;

import app.core.WidgetRegistry;
import app.core.AppSettings4;
import app.core.ToastUtils;

public class WidgetAddActivity extends BaseActivity
        implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Preview layouts indexed by requestPinWidget: 0 is storage and 1 is dashboard. onClick passes
     * the matching index with each provider.
     */
    public final int[] widgetLayouts = new int[]{
            R.layout.appwidget_device_storage,
            R.layout.appwidget_device_dashboard};

    @Override
    public final void applyTheme() {
        // Only the exact string "Dark" selects the dark style; any other value, including null,
        // selects the other one.
        if ("Dark".equals(AppSettings4.currentTheme)) {
            setTheme(R.style.e7);
        } else {
            setTheme(R.style.e9);
        }
    }

    /**
     * layoutIndex must be 0 or 1, since it indexes widgetLayouts.
     */
    public final void requestPinWidget(int layoutIndex, Class<?> providerCls) {
        // Pinning requires API 26 (Android O); older versions only get a toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ToastUtils.showMessage(R.string.di);
            return;
        }
        AppWidgetManager appWidgetManager = getSystemService(AppWidgetManager.class);
        boolean isRequestPinAppWidgetSupported = appWidgetManager.isRequestPinAppWidgetSupported();

        if (!isRequestPinAppWidgetSupported) {
            ToastUtils.showMessage(R.string.dj);
            return;
        }

        ComponentName componentName = new ComponentName(this, providerCls);

        Intent intent = new Intent(this, providerCls);
        // The provider receives this action through the PendingIntent when the launcher reports
        // that the widget was added.
        intent.setAction("action_auto_add_widget");
        HashSet pendingWidgets = WidgetRegistry.pending;
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
        // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent with request code 0 and the same
        // provider intent.
        PendingIntent callbackPendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Bundle extraBundle = new Bundle();
        RemoteViews preview = new RemoteViews(getPackageName(), widgetLayouts[layoutIndex]);
        // The launcher may show this preview in its confirmation UI.
        extraBundle.putParcelable(AppWidgetManager.EXTRA_APPWIDGET_PREVIEW, preview);
        // false means the request could not be made. A true result does not mean the user
        // accepted.
        boolean result = appWidgetManager.requestPinAppWidget(componentName, extraBundle, callbackPendingIntent);

        if (!result) {
            ToastUtils.showMessage(R.string.dk);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // Goes through the dispatcher so any registered back callbacks run.
            getOnBackPressedDispatcher().onBackPressed();
        } else if (id == R.id.tv_widget_layout_dashboard_add) {
            requestPinWidget(1, DashboardAppWidgetProvider.class);
        } else if (id == R.id.tv_widget_layout_storage_add) {
            requestPinWidget(0, StorageAppWidgetProvider.class);
        } else if (id == R.id.tv_widget_tutorial) {
            startActivity(new Intent(this, WidgetAddGuideActivity.class));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar colour is set directly, which needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS so
        // the window paints it.
        int statusBarColor = Color.parseColor("#FF0583F4");

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);

        setContentView(R.layout.aj);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_widget_layout_dashboard_add).setOnClickListener(this);
        findViewById(R.id.tv_widget_layout_storage_add).setOnClickListener(this);
        findViewById(R.id.tv_widget_tutorial).setOnClickListener(this);
    }
}
