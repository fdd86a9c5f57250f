/*
 * Keeps a preference flag in step with whether any dashboard widget is placed, shows a toast on a
 * custom add-widget broadcast, and hands each update to a background executor through
 * WidgetUpdater.
 */
package com.vallenix.fileexplorer.feature.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.caldevia.file.manager.R;

import app.core.WidgetUpdateTask;
import app.core.WidgetUpdater;
import app.core.AppExecutors;
import app.core.PrefsManager;
import app.core.ToastUtils;

public final class DashboardAppWidgetProvider extends AppWidgetProvider {
	@Override
	public final void onDisabled(Context context) {
		super.onDisabled(context);
		// The platform calls onDisabled when the last instance is removed and onEnabled when the
		// first is added, so this flag tracks whether one or more instances exist.
		PrefsManager.getInstance().putBoolean("key_dash_board_widget_enable", false);
	}

	@Override
	public final void onEnabled(Context context) {
		super.onEnabled(context);
		PrefsManager.getInstance().putBoolean("key_dash_board_widget_enable", true);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);

		if ("action_auto_add_widget".equals(intent.getAction())) {
			ToastUtils.show(R.string.am7);
		}
	}

	@Override
	public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		WidgetUpdater updater = WidgetUpdater.getInstance();
		AppExecutors.execute(new WidgetUpdateTask(updater, context, 0));
	}
}
