/*
 * A data fetcher that produces an app's icon Drawable from a ResolveInfo and a PackageManager. The
 * same pair also acts as its identity through equals and hashCode. Loading runs synchronously and
 * always reports success. Because nothing stays open between calls, cancel and cleanup do nothing,
 * and the data source is always reported as LOCAL.
 */
package app.core;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.util.Objects;

public final class AppIconFetcher extends StringFormatter implements DataFetcher<Drawable> {
    public final ResolveInfo resolveInfo;
    public final PackageManager packageManager;

    public AppIconFetcher(ResolveInfo resolveInfo, PackageManager packageManager) {
        this.resolveInfo = resolveInfo;
        this.packageManager = packageManager;
    }

    @Override
    public Class<Drawable> getDataClass() {
        return Drawable.class;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Drawable> callback) {
        // loadIcon runs on the calling thread. There is no failure callback, so its result goes
        // straight to onDataReady.
        callback.onDataReady(resolveInfo.loadIcon(packageManager));
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AppIconFetcher) {
            AppIconFetcher appKey = (AppIconFetcher) obj;
            // Compares both fields with Objects.equals, which accepts nulls. This matches the
            // fields that hashCode combines.
            return Objects.equals(resolveInfo, appKey.resolveInfo) && Objects.equals(packageManager, appKey.packageManager);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computes 31 times the hash of resolveInfo plus the hash of packageManager; a null field
        // contributes 0.
        return Objects.hashCode(resolveInfo) * 31 + Objects.hashCode(packageManager);
    }

    @Override
    public String toString() {
        Object[] values = {resolveInfo, packageManager};
        // The labels "a" and "b" match the order of values, giving output like
        // AppIconFetcher[a=..., b=...].
        String[] fieldNames = "a;b".split(";");
        StringBuilder result = new StringBuilder();
        result.append(AppIconFetcher.class.getSimpleName()).append("[");
        for (int i = 0; i < fieldNames.length; i++) {
            result.append(fieldNames[i]).append("=").append(values[i]);
            // A separator is written after every pair except the last.
            if (i != fieldNames.length - 1) {
                result.append(", ");
            }
        }
        result.append("]");
        return result.toString();
    }
}
