package app.core;

import android.content.Context;
import android.content.ContextWrapper;

/** A context that answers the given package name (the split-install code's own package). */
public final class PackageContext extends ContextWrapper {
    public final String packageName;

    public PackageContext(Context base, String packageName) {
        super(base);
        this.packageName = packageName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }
}
