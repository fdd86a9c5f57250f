package app.core;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

/** Loads an app's icon for a ResolveInfo through AppIconFetcher; PackageIconLoaderFactory builds it. */
public final class PackageIconLoader implements ModelLoader<ResolveInfo, Drawable> {
    public final PackageManager packageManager;

    public PackageIconLoader(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    @Override
    public LoadData<Drawable> buildLoadData(ResolveInfo model, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(model), new AppIconFetcher(model, packageManager));
    }

    @Override
    public boolean handles(ResolveInfo model) {
        return true;
    }
}
