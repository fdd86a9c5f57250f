package app.core;

import com.github.lorvono.trash.ApkFileItem;

/** A result row for one APK file; its title is the app's name when the package could be read. */
public final class ApkNode extends TrashItemNode {
    public final ApkFileItem apkItem;

    public ApkNode(ApkFileItem item, TrashGroup parent) {
        super(item, parent);
        this.apkItem = item;
        if (item.appName != null) {
            this.title = item.appName;
        }
    }
}
