/*
 * Glide model loader factory that turns ResolveInfo models into Drawable icons through a
 * PackageIconLoader bound to one PackageManager. Equality and hashing depend only on that manager.
 */
package app.core;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.util.Objects;

public final class PackageIconLoaderFactory extends HelperBase implements ModelLoaderFactory<ResolveInfo, Drawable> {
    public final PackageManager packageManager;

    public PackageIconLoaderFactory(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    @Override
    public final ModelLoader<ResolveInfo, Drawable> build(MultiModelLoaderFactory model) {
        // Each call builds a new loader that shares the stored manager; the
        // MultiModelLoaderFactory argument is not used.
        return new PackageIconLoader(this.packageManager);
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof PackageIconLoaderFactory)) {
            return false;
        }
        PackageIconLoaderFactory packageIconLoaderFactory = (PackageIconLoaderFactory) other;
        // Objects.equals also treats two null managers as equal.
        return Objects.equals(this.packageManager, packageIconLoaderFactory.packageManager);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.packageManager);
    }

    @Override
    public final String toString() {
        Object[] values = {this.packageManager};
        // Splitting "a" gives the single name "a", so the output has the form
        // PackageIconLoaderFactory[a=<packageManager>].
        String[] names = "a".length() == 0 ? new String[0] : "a".split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(PackageIconLoaderFactory.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]);
            sb.append("=");
            sb.append(values[i]);
            if (i != names.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
