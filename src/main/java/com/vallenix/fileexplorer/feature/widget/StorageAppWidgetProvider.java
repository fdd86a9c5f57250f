/*
 * Follows the same flow as the dashboard widget provider, but for the storage widget: its own
 * preference flag, the same add-widget toast, and updates sent with 1 instead of 0 as
 * WidgetUpdateTask's last argument.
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

public final class StorageAppWidgetProvider extends AppWidgetProvider {
	public static final int initialType = 0;

	@Override
	public final void onDisabled(Context context) {
		super.onDisabled(context);
		PrefsManager.getInstance().putBoolean("key_storage_widget_enable", false);
	}

	@Override
	public final void onEnabled(Context context) {
		super.onEnabled(context);
		PrefsManager.getInstance().putBoolean("key_storage_widget_enable", true);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// super.onReceive still dispatches the standard widget broadcasts such as onUpdate; only
		// the custom action adds the toast.
		if ("action_auto_add_widget".equals(intent.getAction())) {
			ToastUtils.show(R.string.am7);
		}
	}

	@Override
	public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		WidgetUpdater updater = WidgetUpdater.getInstance();
		// The update work leaves the broadcast thread, which has to return quickly.
		AppExecutors.execute(new WidgetUpdateTask(updater, context, 1));
	}

}
