package app.core;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.widget.RemoteViews;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.feature.widget.DashboardAppWidgetProvider;
import com.vallenix.fileexplorer.feature.widget.StorageAppWidgetProvider;

/**
 * Redraws the placed home-screen widgets: kind 0 the dashboard, kind 1 the storage widget with the
 * used and total space of the internal storage.
 */
public final class WidgetUpdater {
    private static final WidgetUpdater INSTANCE = new WidgetUpdater();

    public static WidgetUpdater getInstance() {
        return INSTANCE;
    }

    public void update(Context context, int kind) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        boolean storage = kind == 1;
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, storage ? StorageAppWidgetProvider.class : DashboardAppWidgetProvider.class));
        if (ids == null || ids.length == 0) {
            return;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), storage ? R.layout.appwidget_device_storage : R.layout.appwidget_device_dashboard);
        if (storage) {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            long total = stat.getTotalBytes();
            views.setTextViewText(R.id.widget_storage_text, Formatter.formatShortFileSize(context, total - stat.getAvailableBytes())
                    + " / " + Formatter.formatShortFileSize(context, total));
        }
        manager.updateAppWidget(ids, views);
    }
}
